/*
 * Shows a list of ArticleEntity rows, one TzcqRecyclerViewHolder per row, and acts as the one
 * click listener for every row. Each bind tags the whole row with its article, the avatar with a
 * UserInfoEntity and the content image with a Uri, and onClick picks which screen to open from
 * those tags. Rows only grow: pushList appends a page and redraws.
 */
package com.allalix.jphero.module.xkd.module.tzcq.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.App;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.comm.activity.CommTouchImageActivity;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;

import java.util.ArrayList;
import java.util.List;

public class TzcqRecyclerAdapter extends BaseRecyclerAdapter<TzcqRecyclerViewHolder> implements View.OnClickListener {

    /**
     * Backing rows, handed out live by getList; changes made through that reference show only
     * after something calls notifyDataSetChanged.
     */
    List<ArticleEntity> list = new ArrayList<>();
    Context                  mContext;
    LayoutInflater           inflater;

    public TzcqRecyclerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TzcqRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TzcqRecyclerViewHolder(inflater.inflate(TzcqRecyclerViewHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(TzcqRecyclerViewHolder holder, int position) {
        ArticleEntity articleEntity = list.get(position);
        holder.onBindView(articleEntity, this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The branch order follows the holder's tags, so a tap on the row itself opens the article
        // view with that article's id.
        if (v.getTag() instanceof ArticleEntity) {
            ArticleEntity articleEntity = (ArticleEntity) v.getTag();
            Intent intent = new Intent(v.getContext(), TzcqViewActivity.class);
            intent.putExtra("articleId", articleEntity.getId());
            v.getContext().startActivity(intent);
        } else if (v.getTag() instanceof UserInfoEntity) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) v.getTag();
            // Tapping an avatar whose id compares equal to App.USERID opens nothing.
            if (userInfoEntity.getId() != App.USERID) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("USER_ID", userInfoEntity.getId());
                mContext.startActivity(intent);
            }

        } else if (v instanceof SimpleDraweeView && v.getTag() instanceof Uri) {
            Uri ossUri = (Uri) v.getTag();
            // This compares against the exact Uri.EMPTY instance the holder tags when an article
            // has no image, so those taps open nothing.
            if (ossUri != Uri.EMPTY) {
                Intent intent = new Intent(mContext, CommTouchImageActivity.class);
                intent.putExtra("IMAGE_URI", ossUri);
                mContext.startActivity(intent);
            }
        }


    }

    public void pushList(List<ArticleEntity> list) {
        // Appends rather than replaces: two pages of 10 give 20 rows, and notifyDataSetChanged
        // then rebinds every visible row.
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public List<ArticleEntity> getList() {
        return list;
    }
}
