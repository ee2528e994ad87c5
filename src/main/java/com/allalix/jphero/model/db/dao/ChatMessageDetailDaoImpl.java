/*
 * Exposes stored chat message details only through the inherited BaseDaoImpl operations. It does
 * this via one lazily created shared instance whose Dao is taken from InfoDbHelper.
 */
package com.allalix.jphero.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.utils.LogUtil;

import java.sql.SQLException;

public class ChatMessageDetailDaoImpl extends BaseDaoImpl<ChatMessageDetailEntity>{
    private Dao<ChatMessageDetailEntity,Integer> mDao;
    private static ChatMessageDetailDaoImpl mDaoIMpl;
    static String TAG="ChatMesageDetailDaoImpl";
    public static ChatMessageDetailDaoImpl getInstance(){
        if(mDaoIMpl==null){
            mDaoIMpl=new ChatMessageDetailDaoImpl();
        }
        return mDaoIMpl;
    }
    public ChatMessageDetailDaoImpl(){
        try {
            // A failed lookup is logged under TAG and leaves mDao null, which every inherited
            // operation then receives from getDao.
            mDao=InfoDbHelper.getInstance().getChatMessageDetailDao();
        }catch (SQLException e){
            LogUtil.d(TAG, e + "");
        }
    }
    @Override
    public Class getOrmModel() {
        return ChatMessageDetailEntity.class;
    }

    @Override
    public Dao getDao() {
        return mDao;
    }

}
