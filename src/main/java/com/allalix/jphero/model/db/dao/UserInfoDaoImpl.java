/*
 * Stores and retrieves user info through one shared instance whose Dao comes from InfoDbHelper. It
 * adds a save that updates an existing row or inserts a new one.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;

public class UserInfoDaoImpl extends BaseDaoImpl<UserInfoEntity> {
    private Dao<UserInfoEntity, Integer> mDao;

    private static UserInfoDaoImpl mDaoIMpl;
    static String TAG = "UserInfoDaoImpl";
    public static UserInfoDaoImpl getInstance() {
        if (mDaoIMpl == null) {
            mDaoIMpl = new UserInfoDaoImpl();
        }
        return mDaoIMpl;
    }

    public UserInfoDaoImpl() {
        try {
            // A failure here is logged and leaves mDao null for every later call.
            mDao = InfoDbHelper.getInstance().getUserInfoDao();
        } catch (SQLException e) {
            LogUtil.d(TAG, e + "");
        }
    }
    @Override
    public Class getOrmModel() {
        return UserInfoEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }
    public void saveOrUpdate(UserInfoEntity userInfoEntity) {
        // Decides by calling findById on the entity's id. An SQLException from the lookup or from
        // the write is printed, and the method returns normally.
        try {
            if (findById(userInfoEntity.getId()) != null) {
                update(userInfoEntity);
            } else {
                insert(userInfoEntity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
