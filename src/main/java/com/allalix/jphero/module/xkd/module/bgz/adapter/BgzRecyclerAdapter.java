/*
 * Feeds a list of articles to BgzRecyclerViewHolder rows and handles all their clicks in one place
 * by the tapped view's tag: an ArticleEntity tag opens BgzViewActivity for that article, and a
 * UserInfoEntity tag opens that user's home screen. Articles arrive through pushList, which
 * appends and redraws.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.App;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;

import java.util.ArrayList;
import java.util.List;

public class BgzRecyclerAdapter extends BaseRecyclerAdapter<BgzRecyclerViewHolder> implements View.OnClickListener {

    List<ArticleEntity> list = new ArrayList<>();
    Context mContext;
    /**
     * Made once from the context and reused for every created row.
     */
    LayoutInflater inflater;

    public BgzRecyclerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public BgzRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgzRecyclerViewHolder(inflater.inflate(BgzRecyclerViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(BgzRecyclerViewHolder holder, int position) {
        holder.onBindView(list.get(position), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {

        if(view.getTag() instanceof ArticleEntity){

            ArticleEntity articleEntity = (ArticleEntity)view.getTag();
            Intent intent = new Intent(view.getContext(), BgzViewActivity.class);
            // Only the article id is passed, under the key articleId.
            intent.putExtra("articleId", articleEntity.getId());
            view.getContext().startActivity(intent);
        }else if(view.getTag() instanceof UserInfoEntity){
            UserInfoEntity userInfoEntity = (UserInfoEntity) view.getTag();
            // A user id equal to App.USERID opens nothing; any other id opens UserHomeActivity.
            if(userInfoEntity.getId() != App.USERID){
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("USER_ID", userInfoEntity.getId());
                mContext.startActivity(intent);
            }
        }
    }

    public void pushList(List<ArticleEntity> articleEntityList) {
        // Appends without clearing, so repeated calls build up pages, and notifyDataSetChanged
        // redraws every row.
        list.addAll(articleEntityList);
        notifyDataSetChanged();
    }

    public List<ArticleEntity> getList() {
        return list;
    }
}
