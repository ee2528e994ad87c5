package com.allalix.jphero.model.db.entity;

/**
 * One past issue of a daily article (not stored): its article id and the issue date text.
 */
public class ArticlePastEntity {

    /**
     * No setters: id stays 0 and date null unless filled by reflection.
     */
    private int id;
    private String date;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
