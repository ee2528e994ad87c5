/*
 * Feeds a mixed list of marker entries, comments and articles into one RecyclerView, choosing a
 * holder per element and reacting to long presses. getItemViewType classifies each element,
 * onCreateViewHolder maps that type to a holder, and onBindViewHolder hands the element to the
 * holder with this adapter as both click and long-click listener. Holders store their entity as
 * the view's tag, and onLongClick reads it back to remove a comment or article, or to open another
 * user's home page.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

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

import java.util.List;

public class BgzViewRecyclerAdapter extends CommArticleViewAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    int split = 1;
    int comment = 2;
    int commentIn = 3;
    int view = 4;

    LayoutInflater inflater;
    Activity mContext;

    public BgzViewRecyclerAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public BgzViewRecyclerAdapter(Activity context, List<Object> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer entries and elements of any unlisted type both fall back to the split row.
        int viewType = split;
        if (list.get(position) instanceof Integer) {
            viewType = split;
        } else if (list.get(position) instanceof ArticleCommentEntity) {
            ArticleCommentEntity entity = (ArticleCommentEntity) list.get(position);
            // A parentId of 0 marks a top-level comment; any other value is a reply and gets the
            // nested comment holder.
            if (entity.getParentId() == 0) {
                viewType = comment;
            } else {
                viewType = commentIn;
            }
        } else if (list.get(position) instanceof ArticleEntity) {
            viewType = view;
        }
        return viewType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // An unmatched type also yields a split holder, so every code gets some holder.
        return (type == split) ? new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null)) :
                (type == comment) ? new BgzArticleCommentRecyclerViewHolder(inflater.inflate(BgzArticleCommentRecyclerViewHolder.LAYOUT, null), mContext) :
                        (type == commentIn) ? new ArticleCommentInRecyclerViewHolder(inflater.inflate(ArticleCommentInRecyclerViewHolder.LAYOUT, null), mContext) :
                                (type == view) ? new BgzViewRecyclerViewHolder(inflater.inflate(BgzViewRecyclerViewHolder.LAYOUT, null)) :
                                        new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Object object = list.get(position);
        // The adapter serves as both listeners, so every row's clicks and long presses come back
        // to onClick and onLongClick below.
        holder.onBindView(object, this, this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ArticleEntity) {

        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the comment branch sets this, so only a long press on a comment is reported to
        // Android as consumed.
        boolean consumed = false;
        if (view.getTag() instanceof ArticleCommentEntity) {
            ArticleCommentEntity commentEntity = (ArticleCommentEntity) view.getTag();
            onRemoveComment(commentEntity, mContext);
            consumed = true;
        } else if (view.getTag() instanceof ArticleEntity) {
            ArticleEntity article = (ArticleEntity) view.getTag();
            onRemoveArticle(article, mContext);
        } else if (view.getTag() instanceof UserInfoEntity) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) view.getTag();
            // A long press on the current user's own profile does nothing; any other user's id
            // goes to UserHomeActivity as the USER_ID extra.
            if (userInfoEntity.getId() != App.USERID) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("USER_ID", userInfoEntity.getId());
                mContext.startActivity(intent);
            }
        }
        return consumed;
    }
}
