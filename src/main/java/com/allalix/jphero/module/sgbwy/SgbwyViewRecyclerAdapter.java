/*
 * Feeds a RecyclerView from a mixed list. getItemViewType maps each element's class to a row kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the raw element and
 * this adapter to that holder. Integers and unknown objects become split rows. Comments become
 * top-level or nested rows depending on their parent id, and an ArticleEntity becomes the article
 * row. The first constructor leaves list unassigned, so it has to be set before the adapter is
 * counted.
 */
package com.allalix.jphero.module.sgbwy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.module.comm.adapter.ArticleCommentInRecyclerViewHolder;
import com.allalix.jphero.module.comm.adapter.ArticleCommentRecyclerViewHolder;
import com.allalix.jphero.module.comm.adapter.ArticleViewSplitRecyclerHolder;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;

import java.util.List;

public class SgbwyViewRecyclerAdapter extends CommArticleViewAdapter implements View.OnClickListener {
    /**
     * Row type codes shared by getItemViewType and onCreateViewHolder; getItemViewType never
     * returns its initial 0, because every branch assigns one of these codes.
     */
    int split=1;
    int comment=2;
    int commentIn=3;
    int view=4;
    /**
     * Used for inflation and passed on to both comment holders.
     */
    Activity mContext;
    LayoutInflater inflater;

    public SgbwyViewRecyclerAdapter(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public SgbwyViewRecyclerAdapter(Activity context, List<Object> list) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        int result = 0;
        // Example: the list [ArticleEntity, 1, comment with parentId 0, comment with parentId 7]
        // yields the types 4, 1, 2 and 3.
        if (list.get(position) instanceof Integer) {
            result=split;
        }else if (list.get(position) instanceof ArticleCommentEntity) {
            ArticleCommentEntity articleCommentEntity=(ArticleCommentEntity) list.get(position);
            if (articleCommentEntity.getParentId()==0){
                result=comment;
            }else{
                result=commentIn;
            }
        }else if (list.get(position) instanceof ArticleEntity) {
            result=view;
        }else{
            result=split;
        }
        return result;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder result = null;
        if (viewType==split){
            // Inflated with a null parent, so the layout attributes on the row's root view are not
            // applied.
            View view = inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null);
            result =  new ArticleViewSplitRecyclerHolder(view);
        }else if (viewType==comment) {
            View view = inflater.inflate(ArticleCommentRecyclerViewHolder.LAYOUT,null);
            result =  new ArticleCommentRecyclerViewHolder(view,mContext);
        }else if (viewType==commentIn) {
            View view = inflater.inflate(ArticleCommentInRecyclerViewHolder.LAYOUT, null);
            result =  new ArticleCommentInRecyclerViewHolder(view, mContext);
        }else if (viewType==view) {
            View _view = inflater.inflate(SgbwyViewRecyclerViewHolder.LAYOUT, null);
            result =  new SgbwyViewRecyclerViewHolder(_view);
        }else{
            View view = inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null);
            result =  new ArticleViewSplitRecyclerHolder(view);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Object object = list.get(position);
        holder.onBindView(object,this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ArticleEntity){

        }

    }
}
