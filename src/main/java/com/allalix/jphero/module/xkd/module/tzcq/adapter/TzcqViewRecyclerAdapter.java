/*
 * Drives the article detail list, whose inherited list of Objects may hold an ArticleEntity,
 * Integer split markers and ArticleCommentEntity comments. getItemViewType maps each entry's class
 * to a type code, and onCreateViewHolder maps that code to a holder. onBindViewHolder then hands
 * the entry to the holder, with this adapter passed as both listeners. Taps on a tagged author
 * open that user's home page. Long presses send comments and the article to the removal helpers,
 * and pushList appends further comments.
 */
package com.allalix.jphero.module.xkd.module.tzcq.adapter;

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
import com.allalix.jphero.module.comm.adapter.ArticleCommentRecyclerViewHolder;
import com.allalix.jphero.module.comm.adapter.ArticleViewSplitRecyclerHolder;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.user.UserHomeActivity;

import java.util.List;

public class TzcqViewRecyclerAdapter extends CommArticleViewAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View-type codes; getItemViewType and onCreateViewHolder must agree on them.
     */
    int    split   = 1;
    int    comment = 2;
    int    commentIn = 3;
    int    view    = 4;
    Activity       mContext;
    LayoutInflater inflater;

    public TzcqViewRecyclerAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Entries of any other class fall back to the split type, so a String, for example, gets
        // 1.
        int viewType = split;
        if (list.get(position) instanceof Integer) {
            viewType = split;
        } else if (list.get(position) instanceof ArticleCommentEntity) {
            ArticleCommentEntity articleCommentEntity = (ArticleCommentEntity) list.get(position);
            // A parentId of 0 marks a top-level comment; any other value counts as a reply and
            // uses the inner comment layout.
            if (articleCommentEntity.getParentId()==0){
                viewType = comment;
            }else{
                viewType = commentIn;
            }

        } else if (list.get(position) instanceof ArticleEntity) {
            viewType = view;
        }

        return viewType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder;
        if (viewType == split) {
            viewHolder = new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
        } else if (viewType == comment) {
            viewHolder = new ArticleCommentRecyclerViewHolder(inflater.inflate(ArticleCommentRecyclerViewHolder.LAYOUT, null), mContext);
        } else if (viewType == commentIn) {
            viewHolder = new ArticleCommentInRecyclerViewHolder(inflater.inflate(ArticleCommentInRecyclerViewHolder.LAYOUT, null), mContext);
        }else if (viewType == view) {
            viewHolder = new TzcqViewRecyclerViewHolder(inflater.inflate(TzcqViewRecyclerViewHolder.LAYOUT, null));
        } else {
            // Unknown codes get the split holder rather than failing.
            viewHolder = new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Object object = list.get(position);
        holder.onBindView(object, this, this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Only author tags are handled, so taps on views tagged with an ArticleEntity do nothing
        // in this adapter.
        if (!(v.getTag() instanceof ArticleEntity) && v.getTag() instanceof UserInfoEntity) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) v.getTag();
            if (userInfoEntity.getId() != App.USERID) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("USER_ID", userInfoEntity.getId());
                mContext.startActivity(intent);
            }

        }
    }

    @Override
    public void pushList(List<ArticleCommentEntity> list) {
        // Null or empty pages are ignored, so no redraw happens when loading more returns nothing.
        if (list != null&&list.size()>0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Object> getList() {
        return list;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        if (v.getTag() instanceof ArticleCommentEntity) {
            ArticleCommentEntity articleCommentEntity = ((ArticleCommentEntity) v.getTag());
            // A comment's long press is offered for removal and consumed by returning true; the
            // article branch returns false, so its long press is reported as not consumed.
            onRemoveComment(articleCommentEntity, mContext);
            result = true;
        } else if (v.getTag() instanceof ArticleEntity) {
            ArticleEntity articleEntity = (ArticleEntity) v.getTag();
            onRemoveArticle(articleEntity, mContext);
        }
        return result;
    }
}
