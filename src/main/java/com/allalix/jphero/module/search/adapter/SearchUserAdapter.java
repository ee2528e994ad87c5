/*
 * Feeds a RecyclerView with user search results in the same way as the article adapter. Callers
 * fill the list from getList, SearchUserViewHolder stores each user as the row tag with this
 * adapter as listener, and onClick opens that user's home screen.
 */
package com.allalix.jphero.module.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.user.UserHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends BaseRecyclerAdapter<SearchUserViewHolder> implements View.OnClickListener {


    /**
     * Callers change this same list through getList; no change notifications are issued here.
     */
    List<UserInfoEntity> list = new ArrayList<>();
    Context mContext;

    /**
     * 构造方法
     */
    public SearchUserAdapter(Context context){
        this.mContext = context;
    }

    public List<UserInfoEntity> getList(){
        return list;
    }



    @Override
    public SearchUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchUserViewHolder(LayoutInflater.from(mContext).inflate(SearchUserViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(SearchUserViewHolder holder, int position) {
        holder.onBindView(list.get(position),this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onClick(View v) {

        // Rows without a UserInfoEntity tag are ignored.
        if(v.getTag() instanceof UserInfoEntity){
            UserInfoEntity entity = (UserInfoEntity)v.getTag();
            // A tap on the row whose id equals App.USERID opens nothing. If App.USERID is 7,
            // tapping user 7 does nothing, while tapping user 8 starts UserHomeActivity with
            // USER_ID 8.
            if(entity.getId() != App.USERID){
                Intent intent = new Intent(v.getContext(), UserHomeActivity.class);
                intent.putExtra("USER_ID",entity.getId());
                v.getContext().startActivity(intent);
            }
        }

    }


    /**
     * Only stored and returned here.
     */
    private int lastId;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }
}
