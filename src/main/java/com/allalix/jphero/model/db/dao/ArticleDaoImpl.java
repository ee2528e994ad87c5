/*
 * Lets code read and write stored articles through one shared instance backed by the article Dao
 * from InfoDbHelper. saveOrUpdate chooses insert or update by article id.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;

public class ArticleDaoImpl extends BaseDaoImpl<ArticleEntity> {
    private Dao<ArticleEntity, Integer> mDao;

    private static ArticleDaoImpl mDaoIMpl;
    static String TAG = "ArticleDaoImpl";
    public static ArticleDaoImpl getInstance() {
        if (mDaoIMpl == null) {
            mDaoIMpl = new ArticleDaoImpl();
        }
        return mDaoIMpl;
    }
    public ArticleDaoImpl() {
        try {
            // If the Dao cannot be fetched, the failure is only logged and getDao later returns
            // null.
            mDao = InfoDbHelper.getInstance().getArticleDao();
        } catch (SQLException e) {
            LogUtil.d(TAG, e + "");
        }
    }

    @Override
    public Class getOrmModel() {
        return ArticleEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }

    public void saveOrUpdate(ArticleEntity art) {
        // These are two separate calls: findById reads by the "id" column, then insert or update
        // runs, with no transaction joining them.
        try {
            if (findById(art.getId()) == null) {
                insert(art);
            } else {
                update(art);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
