package com.pritalia.datas.bean;

/**
 * The connected customer, stored as JSON.
 */
public class User {

    private String id;

    public String getId() {
        return id;
    }
}
