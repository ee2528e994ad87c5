package com.allalix.jphero.model.db.entity;

/**
 * A tab of the home page (not stored).
 */
public class HomeNavEntity {

    /**
     * No setter: name stays null unless filled by reflection.
     */
    private String name;

    public String getName() {
        return name;
    }
}
