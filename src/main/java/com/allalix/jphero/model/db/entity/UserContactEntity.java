/*
 * Stores one chat conversation per row of the userContact table through ORMLite. A row holds the
 * contact's display name and avatar, the last reply and its time, a read flag, and the ids of the
 * owning user and the contact. The database generates the row key. Apart from one column, each
 * column name matches its field name. The class only holds data, through plain getters and
 * setters.
 */
package com.allalix.jphero.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 用户聊天会话
 * 注解生成表
 */
@DatabaseTable(tableName = UserContactEntity.TABLE_NAME)
public class UserContactEntity implements Serializable{

    /*会话表名*/
    public static final String TABLE_NAME = "userContact";

    public static final String COLUMN_ID = "id";

    /*联系人昵称*/
    public static final String COLUMN_CONTACTS_NICKNAME = "contacts_nickname";

    /*联系人头像*/
    public static final String COLUMN_CONTACTS_AVATAR = "contacts_avatar";

    /*最后回复*/
    public static final String COLUMN_LAST_REPLY = "last_reply";

    /*最后回复时间*/
    public static final String COLUMN_LAST_REPLY_TIME = "last_reply_time";

    /*是否已读*/
    public static final String COLUMN_IS_READ = "is_read";

    /*是否匿名*/
    public static final String COLUMN_ANONYMOUS = "anonymous";

    /**
     * Stored as the camel-case column "userId"; the other columns use underscores.
     */
    public static final String COLUMN_USER_ID = "userId";

    public static final String COLUMN_CONTACT_ID = "contact_id";

    public static final String COLUMN_TYPE = "type";


    /**
     * generatedId = true means the database assigns this key when the row is inserted.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COLUMN_CONTACTS_NICKNAME)
    private String contacts_nickname;

    @DatabaseField(columnName = COLUMN_CONTACTS_AVATAR)
    private String contacts_avatar;

    @DatabaseField(columnName = COLUMN_LAST_REPLY)
    private String last_reply;

    /**
     * A long timestamp; the code does not fix its unit.
     */
    @DatabaseField(columnName = COLUMN_LAST_REPLY_TIME)
    private long last_reply_time;

    /**
     * Stored directly as a boolean, while UserNoticeEntity keeps its read flag as an int.
     */
    @DatabaseField(columnName = COLUMN_IS_READ)
    private boolean is_read;

    @DatabaseField(columnName = COLUMN_ANONYMOUS)
    private int anonymous;

    @DatabaseField(columnName = COLUMN_USER_ID)
    private int userId;

    @DatabaseField(columnName = COLUMN_CONTACT_ID)
    private int contact_id;

    /**
     * A plain int; no constants for its values are defined.
     */
    @DatabaseField(columnName = COLUMN_TYPE)
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContacts_nickname() {
        return contacts_nickname;
    }

    public void setContacts_nickname(String contacts_nickname) {
        this.contacts_nickname = contacts_nickname;
    }

    public String getContacts_avatar() {
        return contacts_avatar;
    }

    public void setContacts_avatar(String contacts_avatar) {
        this.contacts_avatar = contacts_avatar;
    }

    public String getLast_reply() {
        return last_reply;
    }

    public void setLast_reply(String last_reply) {
        this.last_reply = last_reply;
    }

    public long getLast_reply_time() {
        return last_reply_time;
    }

    public void setLast_reply_time(long last_reply_time) {
        this.last_reply_time = last_reply_time;
    }

    /**
     * The getter is named is_read(), not isIs_read(), so code looking for the usual bean naming
     * will not find it.
     */
    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
