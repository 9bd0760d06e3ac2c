/*
 * An immutable movie title, serializable so it can travel in fragment arguments.
 */
package com.pritalia.datas.bean;

import java.io.Serializable;

public class Movie implements Serializable {

    private final String title;

    public Movie(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
