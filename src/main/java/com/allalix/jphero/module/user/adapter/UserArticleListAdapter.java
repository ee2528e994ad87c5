/*
 * Shows a list of ArticleEntity rows in a RecyclerView, using three row layouts chosen by article
 * type. getItemViewType maps each item's type to a view-type id, onCreateViewHolder picks the
 * holder for that id, and onBindViewHolder hands the item plus this adapter to the holder as its
 * click listener. onClick dispatches on the clicked view's tag: an image Uri opens the image
 * viewer, an article opens that article, and a user opens their home page unless it is the
 * logged-in user. Callers fill the list through getList; the adapter itself never calls notify.
 */
package com.allalix.jphero.module.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommTouchImageActivity;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserArticleListAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> implements View.OnClickListener {

    /**
     * Shared with callers through getList; positions index straight into it.
     */
    List<ArticleEntity> list = new ArrayList<>();
    Context mContext;

    public UserArticleListAdapter(Context context) {
        mContext = context;
    }

    public List<ArticleEntity> getList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        ArticleEnum articleEnum = ArticleEnum.findById(list.get(position).getType());
        int type;
        // sgbwy and dtdz share one layout. For example, a dtdz item returns sgbwy's id and gets
        // the time-ordered holder. Any type other than sgbwy, dtdz or bgz maps to 0 and gets the
        // default layout.
        if (articleEnum == ArticleEnum.sgbwy || articleEnum == ArticleEnum.dtdz) {
            type = ArticleEnum.sgbwy.getId();
        } else if (articleEnum == ArticleEnum.bgz) {
            type = ArticleEnum.bgz.getId();
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        if (viewType == ArticleEnum.sgbwy.getId()) {
            // Inflated with a null parent, so the layout_* attributes on the item root are not
            // applied.
            holder = new ViewHolderUserHomeArticleByTime(LayoutInflater.from(mContext).inflate(ViewHolderUserHomeArticleByTime.LAYOUT, null));
        } else if (viewType == ArticleEnum.bgz.getId()) {
            holder = new BgzRecyclerViewHolder(LayoutInflater.from(mContext).inflate(BgzRecyclerViewHolder.LAYOUT, null));
        } else {
            holder = new ViewHolderUserHomeArticleDefault(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_user_home_collect_default, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Passing this adapter as the listener routes every click in the row back to onClick
        // below.
        holder.onBindView(list.get(position), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Checked first because the thumbnail's tag is a Uri, not an article. Uri.EMPTY, which a
        // holder sets when there is no image, is compared by reference and opens nothing.
        if (v instanceof SimpleDraweeView && v.getTag() instanceof Uri) {
            Uri ossUri = (Uri) v.getTag();
            if (ossUri != Uri.EMPTY) {
                Intent intent = new Intent(mContext, CommTouchImageActivity.class);
                intent.putExtra("IMAGE_URI", ossUri);
                mContext.startActivity(intent);
            }
        } else if (v.getTag() instanceof ArticleEntity) {
            ArticleEntity articleEntity = (ArticleEntity) v.getTag();
            XkdFragment.openArticle(v.getContext(), articleEntity.getType(), articleEntity.getId());
        } else if (v.getTag() instanceof UserInfoEntity) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) v.getTag();
            // A tap on the logged-in user's own entry does nothing.
            if (userInfoEntity.getId() != App.USERID) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("USER_ID", userInfoEntity.getId());
                mContext.startActivity(intent);
            }
        }
    }


}
