/*
 * Provides one shared object for reading and writing stored user contacts. It is built on the
 * contact Dao from InfoDbHelper and adds saveOrUpdate to the inherited operations.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.UserContactEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;

public class UserContactDaoImpl extends BaseDaoImpl<UserContactEntity> {
    private Dao<UserContactEntity, Integer> mDao;

    private static UserContactDaoImpl mDaoIMpl;
    static String TAG = "UserContactDaoImpl";
    /**
     * Made on the first call and reused after that; the helper's Dao is fetched once, in the
     * constructor.
     */
    public static UserContactDaoImpl getInstance() {
        if (mDaoIMpl == null) {
            mDaoIMpl = new UserContactDaoImpl();
        }
        return mDaoIMpl;
    }

    public UserContactDaoImpl() {
        try {
            mDao = InfoDbHelper.getInstance().getUserContactDao();
        } catch (SQLException e) {
            LogUtil.d(TAG, e + "");
        }
    }
    @Override
    public Class getOrmModel() {
        return UserContactEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }
    public void saveOrUpdate(UserContactEntity userContactEntity) {
        // Checks for an existing row by id first: if one is found it updates, otherwise it
        // inserts. Errors are printed and not rethrown.
        try {
            if (findById(userContactEntity.getId()) != null) {
                update(userContactEntity);
            } else {
                insert(userContactEntity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
