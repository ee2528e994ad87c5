/*
 * Holds a user profile as a row of the userInfo table, keyed by an id that the caller supplies.
 * The fields cover identity, sect and city, sign-up details, several counters, and two
 * relationship flags stored as ints. Static helpers derive an account string and a gender label
 * from an instance. Three column constants name columns whose names differ from the field they
 * store: the city id goes to "type", the phone to "summary" and the creation time to "content".
 * Queries must use the constants, not the field names.
 */
package com.allalix.jphero.model.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = UserInfoEntity.TABLE_NAME)
public class UserInfoEntity implements Serializable {

    /*用户信息表名*/
    public static final String TABLE_NAME = "userInfo";

    /*用户信息ID*/
    public static final String COLUMN_ID = "id";

    /*关注的人*/
    public static final String COLUMN_EACH = "each";

    /*用户昵称*/
    public static final String COLUMN_NICKNAME = "nickname";

    /*用户头像路径*/
    public static final String COLUMN_AVATAR = "avatar";

    /*用户备注*/
    public static final String COLUMN_MEMO = "memo";

    /*帮派ID*/
    public static final String COLUMN_SECT_ID = "sect_id";

    /*帮派标头*/
    public static final String COLUMN_SECT_TITLE = "sect_title";

    /*城市ID*/
    public static final String COLUMN_CITY_ID = "type";

    /*城市名称*/
    public static final String COLUMN_CITY_NAME = "city_name";

    /*注册类型*/
    public static final String COLUMN_SIGNUP_TYPE = "signup_type";

    /*邮箱*/
    public static final String COLUMN_EMAIL = "email";

    /*电话*/
    public static final String COLUMN_TEL = "summary";

    /*创建时间*/
    public static final String COLUMN_CREATED_ON = "content";

    /*用户性别*/
    public static final String COLUMN_GENDER = "gender";

    /*关注用户数*/
    public static final String COLUMN_CONCERNED_COUNT = "concerned_count";

    /*粉丝数*/
    public static final String COLUMN_FANS_COUNT = "fans_count";

    /*通知数*/
    public static final String COLUMN_NOTICE_COUNT = "notice_count";

    /*私信数*/
    public static final String COLUMN_MESSAGE_COUNT = "message_count";

    /*匿名聊天数*/
    public static final String COLUMN_ANONYMOUS_COUNT = "anonymous_count";

    /*已经订阅了*/
    public static final String COLUMN_HAS_CONCERNED = "has_concerned";


    /**
     * id = true, so the key is not generated; it comes from setId() or from the
     * UserInfoEntity(int) constructor.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    @DatabaseField(columnName = COLUMN_NICKNAME)
    private String nickname;

    @DatabaseField(columnName = COLUMN_AVATAR)
    private String avatar;

    @DatabaseField(columnName = COLUMN_SECT_ID)
    private String sect_id;

    @DatabaseField(columnName = COLUMN_MEMO)
    private String memo;

    /**
     * Stored under the column "type" (COLUMN_CITY_ID), not "city_id".
     */
    @DatabaseField(columnName = COLUMN_CITY_ID)
    private String city_id;

    @DatabaseField(columnName = COLUMN_CITY_NAME)
    private String city_name;

    /**
     * getAccount() reads this: 0 selects the email, and any other value selects the phone.
     */
    @DatabaseField(columnName = COLUMN_SIGNUP_TYPE)
    private int signup_type;

    @DatabaseField(columnName = COLUMN_EMAIL)
    private String email;

    /**
     * Stored under the column "summary" (COLUMN_TEL).
     */
    @DatabaseField(columnName = COLUMN_TEL)
    private String tel;

    /**
     * Stored under the column "content" (COLUMN_CREATED_ON), although it holds a long.
     */
    @DatabaseField(columnName = COLUMN_CREATED_ON)
    private long created_on;

    @DatabaseField(columnName = COLUMN_GENDER)
    private int gender;

    @DatabaseField(columnName = COLUMN_SECT_TITLE)
    private String sect_title;

    @DatabaseField(columnName = COLUMN_CONCERNED_COUNT)
    private int concerned_count;

    @DatabaseField(columnName = COLUMN_FANS_COUNT)
    private int fans_count;

    @DatabaseField(columnName = COLUMN_NOTICE_COUNT)
    private int notice_count;

    @DatabaseField(columnName = COLUMN_MESSAGE_COUNT)
    private int message_count;

    @DatabaseField(columnName = COLUMN_ANONYMOUS_COUNT)
    private int anonymous_count;

    /**
     * isHasConecrned() is true only when this equals exactly 1.
     */
    @DatabaseField(columnName = COLUMN_HAS_CONCERNED)
    private int has_concerned;

    /**
     * isEach() counts any nonzero value as true.
     */
    @DatabaseField(columnName = COLUMN_EACH)
    private int each;

    /**
     * Any nonzero value gives true, so 2 also counts, unlike isHasConecrned(), which needs exactly
     * 1.
     */
    public boolean isEach(){
        return each != 0;
    }

    public int getEach() {
        return each;
    }

    public void setEach(int each) {
        this.each = each;
    }

    /**
     * Sets only the key; every other field keeps its default, null for strings and 0 for numbers.
     */
    public UserInfoEntity(int id){
        super();
        this.id = id;
    }

    /**
     * ORMLite needs a no-argument constructor so that it can create instances when it maps query
     * results.
     */
    public UserInfoEntity(){
        super();
    }

    /**
     * The parameter has the same name as the class, so inside the body that name means the
     * parameter; a null argument throws NullPointerException. Example: signup_type 0 returns
     * getEmail(), while 1 or any other value returns getTel().
     */
    public static String getAccount(UserInfoEntity UserInfoEntity){
        return UserInfoEntity.getSignup_type() == 0 ? UserInfoEntity.getEmail() : UserInfoEntity.getTel();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSect_id() {
        return sect_id;
    }

    public void setSect_id(String sect_id) {
        this.sect_id = sect_id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getSignup_type() {
        return signup_type;
    }

    public void setSignup_type(int signup_type) {
        this.signup_type = signup_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public long getCreated_on() {
        return created_on;
    }

    public void setCreated_on(long created_on) {
        this.created_on = created_on;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Only gender 1 gives "男儿身"; 0, 2 or any other value gives "女儿身". A null argument throws
     * NullPointerException.
     */
    public static String getGender2Text(UserInfoEntity UserInfoEntity){
        return UserInfoEntity.getGender() == 1? "男儿身" : "女儿身";
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSect_title() {
        return sect_title;
    }

    public void setSect_title(String sect_title) {
        this.sect_title = sect_title;
    }

    public int getConcerned_count() {
        return concerned_count;
    }

    public void setConcerned_count(int concerned_count) {
        this.concerned_count = concerned_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(int notice_count) {
        this.notice_count = notice_count;
    }

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public int getAnonymous_count() {
        return anonymous_count;
    }

    public void setAnonymous_count(int anonymous_count) {
        this.anonymous_count = anonymous_count;
    }

    /**
     * Compares with exactly 1, so a stored 2 gives false.
     */
    public boolean isHasConecrned() {
        return has_concerned == 1;
    }

    public int getHas_concerned() {
        return has_concerned;
    }

    public void setHas_concerned(int has_concerned) {
        this.has_concerned = has_concerned;
    }
}
