/*
 * Owns the app's one SQLite database, "app.db", through OrmLite. A single lazily created instance,
 * built on the App singleton's context, creates the seven entity tables when the file is first
 * made and hands out one typed Dao per entity. Each Dao getter caches its result in a field, so
 * the DAO singletons in the dao package, which reach this helper through getInstance, share the
 * same Dao objects. The getters pass SQLException on to their callers.
 */
package com.allalix.jphero.model.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.allalix.jphero.App;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.model.db.entity.UserContactEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.model.db.entity.UserNoticeEntity;

import java.sql.SQLException;

public class InfoDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "app.db";
    /**
     * Given to the open helper as the schema version. Android calls onCreate when the file has no
     * stored version yet, and onUpgrade when this number is higher than the stored one.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each Dao field starts as null and is filled by its getter on first use.
     */
    Dao<AppBannerEntity, Integer> appBannerDao;
    Dao<ArticleEntity, Integer> articleDao;
    Dao<ArticleCommentEntity, Integer> articleCommentDao;
    Dao<UserInfoEntity, Integer> userInfoDao;
    Dao<UserContactEntity, Integer> userContactDao;
    Dao<ChatMessageDetailEntity,Integer> chatMessageDetailDao;
    Dao<UserNoticeEntity,Integer> userNoticeDao;

    private static InfoDbHelper sInfoDbHelper;

    /**
     * Private, so instances come only from getInstance; the null argument selects the default
     * cursor factory.
     */
    private InfoDbHelper() {
        super(App.getInstance(), DB_NAME, null, DATABASE_VERSION);
    }

    public static InfoDbHelper getInstance() {
        // Creates the helper on the first call and returns that same object afterwards;
        // App.getInstance() must already be available by then.
        if (sInfoDbHelper == null) {
            sInfoDbHelper = new InfoDbHelper();
        }
        return sInfoDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        // The tables are created in this order inside one try. If one createTable throws, the
        // tables after it are not created and the error is only printed; a failure on
        // UserInfoEntity, for example, leaves the contact, chat detail and notice tables
        // uncreated.
        try {
            TableUtils.createTable(connectionSource, AppBannerEntity.class);
            TableUtils.createTable(connectionSource, ArticleEntity.class);
            TableUtils.createTable(connectionSource, ArticleCommentEntity.class);
            TableUtils.createTable(connectionSource, UserInfoEntity.class);
            TableUtils.createTable(connectionSource,UserContactEntity.class);
            TableUtils.createTable(connectionSource,ChatMessageDetailEntity.class);
            TableUtils.createTable(connectionSource,UserNoticeEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the existing tables as they are when the version rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource source, int oldVersion, int newVersion) {

    }

    public Dao<AppBannerEntity, Integer> getAppBannerDao() throws SQLException {
        // Resolves the Dao once and reuses it; the getters below follow the same pattern.
        if (appBannerDao == null) {
            appBannerDao = getDao(AppBannerEntity.class);
        }
        return appBannerDao;
    }

    public Dao<ArticleEntity, Integer> getArticleDao() throws SQLException {
        if (articleDao == null) {
            articleDao = getDao(ArticleEntity.class);
        }
        return articleDao;
    }

    public Dao<ArticleCommentEntity, Integer> getArticleCommentDao() throws SQLException {
        if (articleCommentDao == null) {
            articleCommentDao = getDao(ArticleCommentEntity.class);
        }
        return articleCommentDao;
    }
    public Dao<UserInfoEntity, Integer> getUserInfoDao() throws SQLException {
        if (userInfoDao == null) {
            userInfoDao = getDao(UserInfoEntity.class);
        }
        return userInfoDao;
    }
    public Dao<UserContactEntity,Integer> getUserContactDao() throws SQLException{
        if (userContactDao == null) {
            userContactDao = getDao(UserContactEntity.class);
        }
        return userContactDao;
    }
    public Dao<ChatMessageDetailEntity,Integer> getChatMessageDetailDao()throws SQLException{
        if (chatMessageDetailDao == null) {
            chatMessageDetailDao = getDao(ChatMessageDetailEntity.class);
        }
        return chatMessageDetailDao;

    }
    public Dao<UserNoticeEntity,Integer> getUserNoticeDao()throws SQLException{
        if (userNoticeDao == null) {
            userNoticeDao = getDao(UserNoticeEntity.class);
        }
        return userNoticeDao;
    }
}
