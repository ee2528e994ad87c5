/*
 * Shared access point for stored article comments: getInstance returns one lazily made instance
 * whose Dao is fetched once from InfoDbHelper, and saveOrUpdate writes a single comment.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;

public class ArticleCommentDaoImpl extends BaseDaoImpl<ArticleCommentEntity>{
    private Dao<ArticleCommentEntity, Integer> mDao;
    private static ArticleCommentDaoImpl mDaoIMpl;
    static String TAG = "ArticleCommentDaoImpl";
    public static ArticleCommentDaoImpl getInstance() {
        if (mDaoIMpl == null) {
            mDaoIMpl = new ArticleCommentDaoImpl();
        }
        return mDaoIMpl;
    }
    /**
     * The constructor is public, so callers can also build separate instances; each one asks
     * InfoDbHelper for the same cached Dao.
     */
    public ArticleCommentDaoImpl() {
        try {
            mDao = InfoDbHelper.getInstance().getArticleCommentDao();
        } catch (SQLException e) {
            LogUtil.d(TAG, e + "");
        }
    }

    @Override
    public Class getOrmModel() {
        return ArticleCommentEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }
    public void saveOrUpdate(ArticleCommentEntity entity) {
        // No row for the comment's id means insert, otherwise update; an SQLException is printed
        // and not passed on.
        try {
            if (findById(entity.getId()) == null) {
                insert(entity);
            } else {
                update(entity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
