/*
 * Gives access to stored banners through one shared instance whose Dao comes from the InfoDbHelper
 * singleton. It adds a bulk save that inserts or updates each banner by its id.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;
import java.util.List;

public class AppBannerDaoImpl extends BaseDaoImpl<AppBannerEntity> {
    private Dao<AppBannerEntity, Integer> mDao;

    private static AppBannerDaoImpl mDaoIMpl;
    static String TAG = "AppBannerDaoImpl";
    public static AppBannerDaoImpl getInstance() {
        if (mDaoIMpl == null) {
            mDaoIMpl = new AppBannerDaoImpl();
        }
        return mDaoIMpl;
    }
    public AppBannerDaoImpl() {
        try {
            mDao = InfoDbHelper.getInstance().getAppBannerDao();
        } catch (SQLException e) {
            // On failure the error is logged and mDao stays null.
            LogUtil.d(TAG, e + "");
        }
    }
    @Override
    public Class getOrmModel() {
        return AppBannerEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }

    public void saveOrUpdate(List<AppBannerEntity> data) {
        // The loop sits inside the try, so an SQLException on the second of three banners leaves
        // the first saved and the third untouched.
        try {
            for(AppBannerEntity appBannerEntity : data){
                if (findById(appBannerEntity.getId()) == null) {
                    insert(appBannerEntity);
                } else {
                    update(appBannerEntity);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
