/*
 * Shows a list of UserNoticeEntity rows with a single holder type. Each row is tagged with its
 * notice and uses this adapter as its click listener. A tap opens the article the notice refers
 * to, by notice type and article id. Callers fill the list through getList and trigger the refresh
 * themselves.
 */
package com.allalix.jphero.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.UserNoticeEntity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;

import java.util.ArrayList;
import java.util.List;

public class UserNoticeListAdapter extends BaseRecyclerAdapter<UserNoticeListViewHolder> implements View.OnClickListener {

    List<UserNoticeEntity> list = new ArrayList<>();
    Context mContext;

    public UserNoticeListAdapter(Context context) {
        mContext = context;
    }

    public List<UserNoticeEntity> getList() {
        return list;
    }


    @Override
    public UserNoticeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied.
        return new UserNoticeListViewHolder(LayoutInflater.from(mContext).inflate(UserNoticeListViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(UserNoticeListViewHolder holder, int position) {
        holder.onBindView(list.get(position), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is set by UserNoticeListViewHolder.onBindView. Views without a notice tag are
        // ignored.
        if (v.getTag() instanceof UserNoticeEntity) {
            UserNoticeEntity noticeEntity = (UserNoticeEntity) v.getTag();
            XkdFragment.openArticle(mContext, noticeEntity.getType(), noticeEntity.getArticle_id());
        }
    }

}
