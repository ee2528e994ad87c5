/*
 * Feeds a RecyclerView from one mixed list of Objects, choosing a row kind from each element's
 * runtime class: an Integer gives a split row, an ArticleCommentEntity gives a top-level or nested
 * comment depending on its parent id, and an ArticleEntity gives the article row.
 * onCreateViewHolder turns that kind into a matching holder. onBindViewHolder hands the element to
 * the holder, with this adapter as both click and long-click listener. The holders tag their views
 * with an entity or an image Uri, and the two listener methods read that tag to either open a
 * full-screen image or start removing a comment or article.
 */
package com.allalix.jphero.module.dtdz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.module.comm.activity.CommTouchImageActivity;
import com.allalix.jphero.module.comm.adapter.ArticleCommentInRecyclerViewHolder;
import com.allalix.jphero.module.comm.adapter.ArticleCommentRecyclerViewHolder;
import com.allalix.jphero.module.comm.adapter.ArticleViewSplitRecyclerHolder;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;

import java.util.List;

public class DtdzViewRecyclerAdapter extends CommArticleViewAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Row kind codes returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from one another.
     */
    int split = 1;
    int comment = 2;
    int commentIn = 3;
    int view = 4;

    LayoutInflater inflater;
    Activity mContext;

    public DtdzViewRecyclerAdapter(Activity context){
        this.mContext =context;
        this.inflater = LayoutInflater.from(context);
    }

    public DtdzViewRecyclerAdapter(Activity context, List<Object> list){
        this.mContext =context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {

        // Elements of any other class fall through to the split kind, so this method only ever
        // returns one of the four codes.
        int type = split;

        if(list.get(position) instanceof Integer){
            type = split;
        }else if(list.get(position) instanceof ArticleCommentEntity){

            ArticleCommentEntity articleCommentEntity = (ArticleCommentEntity)list.get(position);

            // A parent id of 0 marks a top-level comment; any other value is treated as a reply
            // and drawn with the nested comment layout.
            if(articleCommentEntity.getParentId()==0){

                type = comment;

            }else{

                type = commentIn;
            }

        }else if(list.get(position) instanceof ArticleEntity){

            type = view;
        }

        return type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseRecyclerViewHolder holder = null;

        if(viewType == split){

            // Inflated with a null parent, so the layout_ attributes on the XML root are not
            // applied when the view is created.
            holder = new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT,null));

        }else if(viewType == comment){

            holder = new ArticleCommentRecyclerViewHolder(inflater.inflate(ArticleCommentRecyclerViewHolder.LAYOUT,null),mContext);

        }else if(viewType == commentIn){

            holder = new ArticleCommentInRecyclerViewHolder(inflater.inflate(ArticleCommentInRecyclerViewHolder.LAYOUT,null),mContext);

        }else if(viewType == view){

            holder = new DtdzViewRecyclerViewHolder(inflater.inflate(DtdzViewRecyclerViewHolder.LAYOUT,null));

        }else{

            // Fallback for an unknown code; it mirrors the split row so a holder is always
            // returned.
            holder = new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT,null));

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        Object object = list.get(position);

        // The same adapter instance is passed as click and long-click listener, so taps on the
        // holder's views come back to onClick and onLongClick below.
        holder.onBindView(object,this,this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {

        if(v.getTag() instanceof ArticleEntity){

        }else if(v instanceof SimpleDraweeView && v.getTag() instanceof Uri){

            Uri ossUri = (Uri)v.getTag();

            // This is a reference comparison with Uri.EMPTY. DtdzViewRecyclerViewHolder tags the
            // image with that same instance when the article has no image URL, so tapping such an
            // image opens nothing.
            if(ossUri!=Uri.EMPTY){

                Intent intent = new Intent(mContext, CommTouchImageActivity.class);

                intent.putExtra("IMAGE_URI", ossUri);

                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {

        boolean isLong = false;

        // Returning true consumes the long press, so no ordinary click follows it. That happens
        // only for a comment tag; an article tag still starts its removal but reports the press as
        // unhandled.
        if(v.getTag() instanceof ArticleCommentEntity){

            ArticleCommentEntity articleCommentEntity = (ArticleCommentEntity)v.getTag();

            isLong = true;

            onRemoveComment(articleCommentEntity,mContext);

        }else if(v.getTag() instanceof ArticleEntity){

            ArticleEntity articleEntity = (ArticleEntity)v.getTag();

            isLong = false;

            onRemoveArticle(articleEntity, mContext);

        }

        return isLong;
    }
}
