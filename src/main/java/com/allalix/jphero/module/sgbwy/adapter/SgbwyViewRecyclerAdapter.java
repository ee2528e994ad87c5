/*
 * Feeds a mixed list of objects to a RecyclerView, picking a row kind from each element's runtime
 * type and handling image taps. getItemViewType maps an element to one of four int constants,
 * onCreateViewHolder turns that constant into the matching holder, and onBindViewHolder hands the
 * element plus this adapter, as click listener, to the holder. onClick is therefore reached from
 * row and image clicks; it opens a full-screen image activity only for an image view tagged with a
 * non-empty Uri. The list field is shared with the parent class, and the one-argument constructor
 * does not assign it here.
 */
package com.allalix.jphero.module.sgbwy.adapter;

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

public class SgbwyViewRecyclerAdapter
        extends CommArticleViewAdapter
        implements View.OnClickListener {

    LayoutInflater inflater;
    /**
     * View-type constants; each value must match one branch in both getItemViewType and
     * onCreateViewHolder.
     */
    int split = 1;
    int comment = 2;
    int commentIn = 3;
    int view = 4;

    Activity mContext;

    public SgbwyViewRecyclerAdapter(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public SgbwyViewRecyclerAdapter(Activity context, List<Object> list) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * An Integer element is a split row; a comment is top level when its parentId is 0, otherwise
     * a nested reply; an article gives the article row. Any other type falls back to split, as
     * does the default.
     */
    @Override
    public int getItemViewType(int position) {
        int type = split;
        if (list.get(position) instanceof Integer) {
            type = split;
        } else if (list.get(position) instanceof ArticleCommentEntity) {
            ArticleCommentEntity articleCommentEntity = (ArticleCommentEntity) list.get(position);
            type = (articleCommentEntity.getParentId() == 0) ? comment : commentIn;
        } else if (list.get(position) instanceof ArticleEntity) {
            type = view;
        }
        return type;
    }

    /**
     * Views are inflated without a parent, so the layout root's own layout parameters are not
     * applied here. An unknown viewType also yields a split holder, matching the fallback above.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == split) {
            return new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
        } else if (viewType == comment) {
            return new ArticleCommentRecyclerViewHolder(inflater.inflate(ArticleCommentRecyclerViewHolder.LAYOUT, null), mContext);
        } else if (viewType == commentIn) {
            return new ArticleCommentInRecyclerViewHolder(inflater.inflate(ArticleCommentInRecyclerViewHolder.LAYOUT, null), mContext);
        } else if (viewType == view) {
            return new SgbwyViewRecyclerViewHolder(inflater.inflate(SgbwyViewRecyclerViewHolder.LAYOUT, null));
        }
        // Reached only for a viewType outside the four constants.
        return new ArticleViewSplitRecyclerHolder(inflater.inflate(ArticleViewSplitRecyclerHolder.LAYOUT, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        // The element is passed as a plain Object, so each holder must accept the type that
        // getItemViewType chose it for.
        Object object = list.get(position);

        holder.onBindView(object, this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A row tagged with an article is ignored here. Only a SimpleDraweeView tagged with a Uri that
     * is not the Uri.EMPTY instance opens the viewer; the article holder in this package tags its
     * image view that way.
     */
    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof ArticleEntity)) {
            if ((v instanceof SimpleDraweeView) && (v.getTag() instanceof Uri)) {
                Uri ossUri = (Uri) v.getTag();
                if (ossUri != Uri.EMPTY) {
                    Intent intent = new Intent(mContext, CommTouchImageActivity.class);
                    // The viewer activity reads the image under the IMAGE_URI extra key.
                    intent.putExtra("IMAGE_URI", ossUri);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
