/*
 * One home-page banner as ORMLite stores it in the appBanner table. The COLUMN_ constants name
 * every column, so queries can refer to them without repeating strings. All fields are read-only
 * from outside and are filled either by ORMLite or by reflection.
 */
package com.allalix.jphero.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页广告图: image_url is a wrapped storage value; type and article_id say which article a tap
 * opens.
 */
@DatabaseTable(tableName = AppBannerEntity.TABLE_NAME)
public class AppBannerEntity {

    public static final String TABLE_NAME = "appBanner";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_ARTICLE_ID = "article_id";

    /**
     * id = true makes the server's banner id the primary key as given, not a generated one.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    @DatabaseField(columnName = COLUMN_IMAGE_URL)
    private String image_url;

    @DatabaseField(columnName = COLUMN_TYPE)
    private int type;

    @DatabaseField(columnName = COLUMN_ARTICLE_ID)
    private int article_id;

    /**
     * ORMLite builds rows through this no-argument constructor when reading.
     */
    public AppBannerEntity() {
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getType() {
        return type;
    }

    public int getArticle_id() {
        return article_id;
    }
}
