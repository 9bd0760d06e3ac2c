package com.pritalia.datas.bean;

/**
 * A store of the center, such as the cinema.
 */
public class Store {

    private final String areaLevel;

    public Store(String areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getAreaLevel() {
        return areaLevel;
    }
}
