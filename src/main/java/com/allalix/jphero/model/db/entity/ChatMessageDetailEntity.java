/*
 * Holds one chat message as a row of the chatMessageDetail table and as a Gson-mapped object. Each
 * message has two ids. The local msgId is generated by the database into the "id" column. The
 * server's messageId is filled from the JSON key "id" through @SerializedName and stored in its
 * own column. The constants give the allowed codes for anonymity, message type (text, photo, face)
 * and send state. The state starts as success. The me and anonymous flags are ints, each with a
 * boolean helper. The two helpers read their flags by different rules.
 */
package com.allalix.jphero.model.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 聊天界面实体类
 */
@DatabaseTable(tableName = ChatMessageDetailEntity.TABLE_NAME)
public class ChatMessageDetailEntity implements Serializable{
    /*会话表名*/
    public static final String TABLE_NAME = "chatMessageDetail";

    /*消息ID*/
    public static final String COLUMN_ID = "id";

    public static final String COLUMN_MESSAGE_ID = "messageId";

    /*是否匿名*/
    public static final String COLUMN_ANONYMOUS = "anonymous";

    /*发送用户ID*/
    public static final String COLUMN_FROM_USER_ID = "from_user_id";

    /*发送用户昵称*/
    public static final String COLUMN_FROM_NICKNAME = "from_nickname";

    /*发送用户头像*/
    public static final String COLUMN_FROM_AVATAR = "from_avatar";

    /*接收用户ID*/
    public static final String COLUMN_TO_USER_ID = "to_user_id";

    /*接收用户昵称*/
    public static final String COLUMN_TO_NICKNAME = "to_nickname";

    /*接收用户头像*/
    public static final String COLUMN_TO_AVATAR = "to_avatar";

    /*消息类型*/
    public static final String COLUMN_TYPE = "type";

    /*消息内容*/
    public static final String COLUMN_CONTENT = "content";

    /*创建时间*/
    public static final String COLUMN_CREATED_ON = "created_on";

    /*是否是我的消息*/
    public static final String COLUMN_ME = "me";

    /*是否是发送状态*/
    public static final String COLUMN_SEND = "send";

    /**
     * Holds one of the MSG_STATE_* codes: 1 success, 2 failure, 3 sending.
     */
    public static final String COLUMN_STATE = "state";

    /*普通匿名状态*/
    public static final int SESSION_NORMAL = 0;
    /**
     * Equals 1, which is one of the nonzero values that isAnonymouse() reports as anonymous.
     */
    public static final int SESSION_ANONYMOUS = 1;

    /*文字*/
    public static final int MSG_TYPE_TEXT = 0;
    /*照片*/
    public static final int MSG_TYPE_PHOTO = 1;
    /*表情*/
    public static final int MSG_TYPE_FACE = 2;

    /*发送成功*/
    public static final int MSG_STATE_SUCCESS = 1;
    /*发送失败*/
    public static final int MSG_STATE_FAIL = 2;
    /*发送中*/
    public static final int MSG_STATE_SENDING = 3;

    /**
     * 消息ID，自增
     */
    @Expose
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int msgId;

    /*后台返回的ID*/
    @SerializedName("id")
    @DatabaseField(columnName = COLUMN_MESSAGE_ID)
    private int messageId;

    /**
     * Starts at MSG_STATE_SUCCESS, so a message built or parsed without calling setState reads as
     * sent.
     */
    @DatabaseField(columnName = COLUMN_STATE)
    private int state = MSG_STATE_SUCCESS;

    /*是否匿名*/
    @DatabaseField(columnName = COLUMN_ANONYMOUS)
    private int anonymous;

    /*发送用户ID*/
    @DatabaseField(columnName = COLUMN_FROM_USER_ID)
    private int from_user_id;

    /*发送用户昵称*/
    @DatabaseField(columnName = COLUMN_FROM_NICKNAME)
    private String from_nickname;

    /*发送用户头像*/
    @DatabaseField(columnName = COLUMN_FROM_AVATAR)
    private String from_avatar;

    /*接收用户ID*/
    @DatabaseField(columnName = COLUMN_TO_USER_ID)
    private int to_user_id;

    /*接收用户昵称*/
    @DatabaseField(columnName = COLUMN_TO_NICKNAME)
    private String to_nickname;

    /*接收用户头像*/
    @DatabaseField(columnName = COLUMN_TO_AVATAR)
    private String to_avatar;

    /*消息类型*/
    @DatabaseField(columnName = COLUMN_TYPE)
    private int type;

    /*消息内容*/
    @DatabaseField(columnName = COLUMN_CONTENT)
    private String content;

    /*创建时间*/
    @DatabaseField(columnName = COLUMN_CREATED_ON)
    private long created_on;

    /**
     * Stored as an int; isMe() is true only when it equals exactly 1.
     */
    @DatabaseField(columnName = COLUMN_ME)
    private int me;

    public int getAnonymous() {
        return anonymous;
    }

    /**
     * Any nonzero value counts as anonymous, so SESSION_ANONYMOUS (1) and also 2 give true.
     */
    public boolean isAnonymouse(){
        return anonymous != 0;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getTo_avatar() {
        return to_avatar;
    }

    public void setTo_avatar(String to_avatar) {
        this.to_avatar = to_avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_on() {
        return created_on;
    }

    public void setCreated_on(long created_on) {
        this.created_on = created_on;
    }

    public int getMe() {
        return me;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the id that came from the JSON "id" key, not the local row key returned by
     * getMsgId().
     */
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns the key that the database generates on insert; an instance that has not been
     * inserted still holds 0.
     */
    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * Unlike isAnonymouse(), this compares with exactly 1, so a value of 2 gives false.
     */
    public boolean isMe(){
        return me == 1;
    }
}
