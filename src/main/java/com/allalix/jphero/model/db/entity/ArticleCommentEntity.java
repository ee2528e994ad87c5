/*
 * Maps one article comment to a row of the articleComment table through ORMLite, with each field
 * bound to one of the COLUMN_* names. Its images are kept in two forms that convert lazily into
 * each other: imageList, a comma-joined string stored in the image_list column, and image_list, an
 * array that is not stored. Each getter builds its form from the other only when its own form is
 * still null, and then caches it. The setters keep the two forms in step only in one direction.
 * Nested replies live in comment_list, which ORMLite does not store.
 */
package com.allalix.jphero.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * 文章评论实体类
 */
@DatabaseTable(tableName = ArticleCommentEntity.TABLE_NAME)
public class ArticleCommentEntity implements Serializable{

    /**********************数据库存储**********************/
    /*文章评论表名*/
    public static final String TABLE_NAME = "articleComment";

    /*评论ID*/
    public static final String COLUMN_ID = "id";

    /*评论父ID*/
    public static final String COLUMN_PARENTID = "parentId";

    /*评论文章ID*/
    public static final String COLUMN_ARTICLE_ID = "article_id";

    /*评论用户ID*/
    public static final String COLUMN_USER_ID = "user_id";

    /*评论用户昵称*/
    public static final String COLUMN_NICKNAME = "nickname";

    /*评论用户头像*/
    public static final String COLUMN_AVATAR = "avatar";

    /*评论用户备注*/
    public static final String COLUMN_MEMO = "memo";

    /*评论内容*/
    public static final String COLUMN_CONTENT = "content";

    /*点赞*/
    public static final String COLUMN_HAS_LIKE = "has_like";

    /*点赞数*/
    public static final String COLUMN_LIKE_COUNT = "like_count";

    /*评论时间*/
    public static final String COLUMN_CREATED_ON = "created_on";


    /**
     * With id = true, ORMLite uses this value as the primary key without generating it, so the
     * caller must set a distinct id before the row is created.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    /**
     * A plain int, so a comment whose parent was never set reads back as 0.
     */
    @DatabaseField(columnName = COLUMN_PARENTID)
    private int parentId;

    @DatabaseField(columnName = COLUMN_ARTICLE_ID)
    private int article_id;

    @DatabaseField(columnName = COLUMN_USER_ID)
    private int user_id;

    @DatabaseField(columnName = COLUMN_NICKNAME)
    private String nickname;

    @DatabaseField(columnName = COLUMN_AVATAR)
    private String avatar;

    @DatabaseField(columnName = COLUMN_MEMO)
    private String memo;

    @DatabaseField(columnName = COLUMN_CONTENT)
    private String content;

    /**
     * Kept as an int in the table; isHas_like() turns it into a boolean.
     */
    @DatabaseField(columnName = COLUMN_HAS_LIKE)
    private int has_like;

    @DatabaseField(columnName = COLUMN_LIKE_COUNT)
    private int like_count;

    @DatabaseField(columnName = COLUMN_CREATED_ON)
    private long created_on;

    /**
     * The annotation can refer to COLUMN_REPLY_TO and COLUMN_IMAGE_LIST before they are declared
     * because they are compile-time constants.
     */
    @DatabaseField(columnName = COLUMN_REPLY_TO)
    private String reply_to;

    /**
     * The stored comma-joined form of the image list, for example "a,b".
     */
    @DatabaseField(columnName = COLUMN_IMAGE_LIST)
    private String imageList;

    private String[] image_list;

    private List<ArticleCommentEntity> comment_list;

    /*回复对象*/
    public static final String COLUMN_REPLY_TO = "reply_to";
    /*评论图片列表，逗号分隔*/
    public static final String COLUMN_IMAGE_LIST = "image_list";

    public List<ArticleCommentEntity> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<ArticleCommentEntity> comment_list) {
        this.comment_list = comment_list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHas_like() {
        return has_like;
    }

    /**
     * Any nonzero value counts as liked, so 2 gives true and only 0 gives false.
     */
    public boolean isHas_like() {
        return has_like != 0;
    }

    public void setHas_like(int has_like) {
        this.has_like = has_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public long getCreated_on() {
        return created_on;
    }

    public void setCreated_on(long created_on) {
        this.created_on = created_on;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    /**
     * Builds the stored string from the array only when imageList is still null, then caches it;
     * setImage_list() clears it. Example: {"a","b"} gives
     * "a,b"; an empty array gives "".
     */
    public String getImageList() {
        if(imageList == null && image_list != null){
            imageList = "";
            for (String img : image_list){
                imageList = imageList + img + ",";
            }
            // Drops the trailing comma added by the loop; the length check skips this for an empty
            // array, whose joined string is "" and would otherwise reach substring(0, -1).
            if(imageList.length() > 0)
                imageList = imageList.substring(0, imageList.length() - 1);
        }
        return imageList;
    }

    public String[] getImage_list() {
        // Splits the stored string once and caches the result: "a,b" gives {"a","b"}; "" gives
        // {""}; "a,b," gives {"a","b"} because split drops trailing empty strings.
        if(image_list == null && imageList != null)
            image_list = imageList.split(",");
        return image_list;
    }

    /**
     * Does not clear image_list, so if an array was already cached, getImage_list() keeps
     * returning that array instead of splitting the new string.
     */
    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getReply_to() {
        return reply_to;
    }

    public void setReply_to(String reply_to) {
        this.reply_to = reply_to;
    }

    public void setImage_list(String[] image_list) {
        this.image_list = image_list;
        // Clearing the cached string makes the next getImageList() rebuild it from this new array.
        this.imageList = null;
    }
}
