/*
 * Gives one shared handle on stored user notices, with the Dao fetched from InfoDbHelper in the
 * constructor. It offers only the inherited BaseDaoImpl operations and has no saveOrUpdate of its
 * own.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.UserNoticeEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;

public class UserNoticeDaoImpl extends BaseDaoImpl<UserNoticeEntity> {
    private Dao<UserNoticeEntity, Integer> mDao;

    private static UserNoticeDaoImpl mDaoIMpl;
    static String TAG = "UserNoticeDaoImpl";
    public static UserNoticeDaoImpl getInstance() {
        if (mDaoIMpl == null) {
            mDaoIMpl = new UserNoticeDaoImpl();
        }
        return mDaoIMpl;
    }

    public UserNoticeDaoImpl() {
        try {
            // If this throws, the error is logged and getDao later returns null.
            mDao = InfoDbHelper.getInstance().getUserNoticeDao();
        } catch (SQLException e) {
            LogUtil.d(TAG, e + "");
        }
    }
    @Override
    public Class getOrmModel() {
        return UserNoticeEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }

}
