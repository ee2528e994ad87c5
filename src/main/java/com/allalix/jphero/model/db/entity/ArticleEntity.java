/*
 * An article as the server sends it, cached by ORMLite in the article table. Most fields map
 * straight to a column. The image list is the exception: Gson fills the array image_list, while
 * ORMLite writes and reads the string imageList through getImageList and setImageList. After a
 * database read, getImage_list rebuilds the array lazily from that string. The 0/1 has_* ints are
 * exposed as booleans.
 */
package com.allalix.jphero.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 文章实体类. Field names follow the server's JSON keys; image_url, avatar and the image_list
 * entries are wrapped storage values, created_on is in seconds, has_* flags are 0/1.
 */
@DatabaseTable(tableName = ArticleEntity.TABLE_NAME)
public class ArticleEntity {

    public static final String TABLE_NAME = "article";
    public static final String COLUMN_ID = "id";
    /*图片列表，逗号分隔*/
    public static final String COLUMN_IMAGE_LIST = "image_list";

    /**
     * The server's article id is the primary key, so a row is found by the same id the reply
     * carries.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    /**
     * Without columnName, ORMLite names each column after its field, so these column names match
     * the JSON keys.
     */
    @DatabaseField
    private int type;

    @DatabaseField
    private String title;

    @DatabaseField
    private String summary;

    @DatabaseField
    private String content;

    @DatabaseField
    private String nickname;

    @DatabaseField
    private String city_name;

    @DatabaseField
    private String image_url;

    @DatabaseField
    private String avatar;

    @DatabaseField
    private int user_id;

    @DatabaseField
    private long created_on;

    @DatabaseField
    private int comment_count;

    @DatabaseField
    private int read_count;

    @DatabaseField
    private int like_count;

    @DatabaseField
    private int collect_count;

    @DatabaseField
    private int unlike_count;

    @DatabaseField
    private int share_count;

    @DatabaseField
    private int has_like;

    @DatabaseField
    private int has_unlike;

    @DatabaseField
    private int has_collect;

    /**
     * Persisted, comma-joined form of image_list. Stored through its getter, so it always follows
     * the array Gson filled in.
     */
    @DatabaseField(columnName = COLUMN_IMAGE_LIST, useGetSet = true)
    private String imageList;

    /**
     * From the JSON reply; not a column (rebuilt from imageList after a database read).
     */
    private String[] image_list;

    public ArticleEntity() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUser_id() {
        return user_id;
    }

    public long getCreated_on() {
        return created_on;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getUnlike_count() {
        return unlike_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public boolean isLike() {
        // Any value other than 1, including the default 0 when the key was absent, reads as false.
        return has_like == 1;
    }

    public boolean isUnLike() {
        return has_unlike == 1;
    }

    public boolean isCollect() {
        return has_collect == 1;
    }

    public String[] getImage_list() {
        // The array is built only when none is held and the stored text is non-empty; "a,b" gives
        // {"a","b"}, and an empty or null text leaves the result null.
        if (image_list == null && imageList != null && imageList.length() > 0) {
            // The split array is cached, so later calls return the same array until setImageList
            // clears it.
            image_list = imageList.split(",");
        }
        return image_list;
    }

    /** "a,b" for {"a","b"}; null when there is no list. */
    public String getImageList() {
        // Without an array, the stored text is passed back unchanged, whether null, empty or a
        // list.
        if (image_list == null) {
            return imageList;
        }
        StringBuilder joined = new StringBuilder();
        // Commas go only between entries, so {"a","b","c"} joins to "a,b,c" and an empty array
        // gives "" rather than null.
        for (String image : image_list) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(image);
        }
        return joined.toString();
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
        // Dropping the array makes both getters follow the new text; otherwise a stale array from
        // Gson would keep winning in getImageList.
        this.image_list = null;
    }
}
