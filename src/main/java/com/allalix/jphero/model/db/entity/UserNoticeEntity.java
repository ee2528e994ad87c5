/*
 * Holds one user notification as a row of the userNotice table, keyed by an id that the caller
 * supplies. The action field holds a code that actionToText() turns into display text, with the
 * title inserted for some codes. Extra details about the linked comment sit in the inner
 * ExtraBean, which ORMLite does not store because the extra field has no @DatabaseField. Unlike
 * the other entities here, the class does not implement Serializable.
 */
package com.allalix.jphero.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户通知
 * 注解生成表
 */
@DatabaseTable(tableName = UserNoticeEntity.TABLE_NAME)
public class UserNoticeEntity{

    /*通知表名*/
    public static final String TABLE_NAME = "userNotice";

    /*通知ID*/
    public static final String COLUMN_ID = "id";

    /*通知标题*/
    public static final String COLUMN_TITLE = "title";

    /*通知类型*/
    public static final String COLUMN_TYPE = "type";

    /*通知用户ID*/
    public static final String COLUMN_NOTICE_USER_ID = "notice_user_id";

    /*通知用户昵称*/
    public static final String COLUMN_NOTICE_NICKNAME = "notice_nickname";

    /*通知用户头像*/
    public static final String COLUMN_NOTICE_AVATAR = "notice_avatar";

    /*通知是否阅读*/
    public static final String COLUMN_IS_READ = "is_read";

    /*创建时间*/
    public static final String COLUMN_CREATED_ON = "created_on";

    /*行为*/
    public static final String COLUMN_ACTION = "action";

    /*文章ID*/
    public static final String COLUMN_ARTICLE_ID = "article_id";


    /**
     * id = true, so the caller must supply a distinct key; the database does not generate it.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    @DatabaseField(columnName = COLUMN_TITLE)
    private String title;

    @DatabaseField(columnName = COLUMN_TYPE)
    private int type;

    @DatabaseField(columnName = COLUMN_NOTICE_USER_ID)
    private int notice_user_id;

    @DatabaseField(columnName = COLUMN_ARTICLE_ID)
    private int article_id;

    @DatabaseField(columnName = COLUMN_NOTICE_NICKNAME)
    private String notice_nickname;

    @DatabaseField(columnName = COLUMN_NOTICE_AVATAR)
    private String notice_avatar;

    /**
     * Kept as an int flag here, while UserContactEntity stores its read flag as a boolean.
     */
    @DatabaseField(columnName = COLUMN_IS_READ)
    private int is_read;

    @DatabaseField(columnName = COLUMN_CREATED_ON)
    private long created_on;

    /**
     * Holds a code that actionToText() turns into text; codes 1 to 4 have text.
     */
    @DatabaseField(columnName = COLUMN_ACTION)
    private int action;

    private ExtraBean extra;



    /**
     * Example: action 1 with title "T" gives "评论了你的文章 《T》". Codes 2 and 4 ignore the title, and
     * any code outside 1 to 4 returns "". A null title for code 1 or 3 is joined in as the text
     * "null".
     */
    public static String actionToText(int action, String title){
        String text = "";
        if(action == 1)
            text = "评论了你的文章 《" + title + "》";
        else if(action == 2)
            text = "回复了你的评论";
        else if(action == 3)
            text = "赞了你的文章 《" + title + "》";
        else if(action == 4)
            text = "赞了你的评论";
        return text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNotice_user_id() {
        return notice_user_id;
    }

    public void setNotice_user_id(int notice_user_id) {
        this.notice_user_id = notice_user_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getNotice_nickname() {
        return notice_nickname;
    }

    public void setNotice_nickname(String notice_nickname) {
        this.notice_nickname = notice_nickname;
    }

    public String getNotice_avatar() {
        return notice_avatar;
    }

    public void setNotice_avatar(String notice_avatar) {
        this.notice_avatar = notice_avatar;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public long getCreated_on() {
        return created_on;
    }

    public void setCreated_on(long created_on) {
        this.created_on = created_on;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing UserNoticeEntity
     * instance.
     */
    public class ExtraBean{
        String memo;
        String comment;
        int comment_id;
        /**
         * A plain array, with no comma-joined string form like the one in ArticleCommentEntity.
         */
        String[] image_list;

        public String[] getImage_list() {
            return image_list;
        }

        public void setImage_list(String[] image_list) {
            this.image_list = image_list;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getMemo() {
            return memo;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
