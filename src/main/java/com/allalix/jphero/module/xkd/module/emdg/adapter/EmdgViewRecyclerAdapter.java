/*
 * Drives the article detail list, whose entries are untyped objects. The entry's class picks the
 * row type: an Integer gives a split row, a comment with parentId 0 a top-level comment, any other
 * comment a reply, and an ArticleEntity the article header. Anything else falls back to a split
 * row. onCreateViewHolder maps each type code to a holder class. onBindViewHolder passes every
 * entry to its holder together with this adapter as both click and long-click listener. Clicks on
 * a tagged user open that user's home page. Long presses on comments or articles go to the removal
 * helpers inherited from CommArticleViewAdapter.
 */
package com.allalix.jphero.module.xkd.module.emdg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.App;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.comm.adapter.ArticleCommentInRecyclerViewHolder;
import com.allalix.jphero.module.comm.adapter.ArticleViewSplitRecyclerHolder;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzArticleCommentRecyclerViewHolder;

import java.util.List;

/**
 * 文章详情、评论与回复列表
 */

public class EmdgViewRecyclerAdapter extends CommArticleViewAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * An Activity rather than a plain Context, because it starts UserHomeActivity and is handed to
     * the removal helpers and comment holders.
     */
    Activity mContext;
    LayoutInflater inflater;
    /**
     * View-type codes; getItemViewType and onCreateViewHolder must agree on them.
     */
    int split = 0x01;
    int comment = 0x02;
    int commentIn = 0x03;
    int view = 0x04;

    public EmdgViewRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Uses the caller's list as is, so later changes to it show here once the adapter is notified.
     */
    public EmdgViewRecyclerAdapter(Activity mContext, List<Object> list) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (list.get(position) instanceof Integer) {
            viewType = split;
        } else if (list.get(position) instanceof ArticleCommentEntity) {
            ArticleCommentEntity commentEntity = (ArticleCommentEntity) list.get(position);

            // A parentId of 0 marks a top-level comment; any other value, such as 57, makes it a
            // reply shown with the nested layout.
            if (commentEntity.getParentId() == 0) {
                viewType = comment;
            } else {
                viewType = commentIn;
            }
        } else if (list.get(position) instanceof ArticleEntity) {
            viewType = view;
        } else {
            // Unknown entry types, and null entries, render as a plain split row instead of
            // failing.
            viewType = split;

        }


        return viewType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder;
        if (viewType == split) {
            viewHolder = new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
        } else if (viewType == comment) {
            // Both comment holder types get the Activity, unlike the split and article holders.
            viewHolder = new BgzArticleCommentRecyclerViewHolder(inflater.inflate(BgzArticleCommentRecyclerViewHolder.LAYOUT, null), mContext);
        } else if (viewType == commentIn) {
            viewHolder = new ArticleCommentInRecyclerViewHolder(inflater.inflate(ArticleCommentInRecyclerViewHolder.LAYOUT, null), mContext);
        } else if (viewType == view) {
            viewHolder = new EmdgViewRecyclerViewHolder(inflater.inflate(EmdgViewRecyclerViewHolder.LAYOUT, null));
        } else {
            viewHolder = new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Object object = list.get(position);
        // The holder receives the entry untyped plus this adapter as both listeners; each holder
        // class decides which tags and listeners it sets.
        holder.onBindView(object, this, this);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {

        if (v.getTag() instanceof UserInfoEntity) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) v.getTag();
            // Tapping your own avatar does nothing; any other user id opens that user's home page.
            if (userInfoEntity.getId() != App.USERID) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("USER_ID", userInfoEntity.getId());
                mContext.startActivity(intent);
            }
        }

    }


    @Override
    public boolean onLongClick(View v) {
        // Only the comment branch reports the long press as consumed; the article branch and any
        // other tag return false.
        boolean isShowPopup = false;
        if (v.getTag() instanceof ArticleCommentEntity) {
            final ArticleCommentEntity articleCommentEntity = (ArticleCommentEntity) v.getTag();
            onRemoveComment(articleCommentEntity, mContext);
            isShowPopup = true;
        } else if (v.getTag() instanceof ArticleEntity) {
            final ArticleEntity articleEntity = (ArticleEntity) v.getTag();
            onRemoveArticle(articleEntity, mContext);
        }
        return isShowPopup;
    }

}
