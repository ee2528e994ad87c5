/*
 * Shows one article comment row: nickname, text, like count and icon, a relative creation time, a
 * Fresco avatar and a three-column grid of attached images fed by a nested BgzImageViewAdapter.
 * The constructor binds views and sets up the grid once, and the listener-taking onBindView fills
 * them from an ArticleCommentEntity, stores it in articleComment and tags the avatar and row so
 * one shared click listener can tell them apart. Tapping the like icon opens a popup whose actions
 * read articleComment, so they act on the most recently bound comment.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.manager.article.event.HttpArticleCommentLikeEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.comm.activity.CommArticleCreateCommentActivity;
import com.allalix.jphero.module.comm.popup.ArticleCommentPopupWindow;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;

public class BgzArticleCommentRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleCommentEntity> implements View.OnClickListener {

    public static int LAYOUT = R.layout.item_recycler_article_bgz_comment;
    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    @Bind(R.id.content_image_recyclerView)
    RecyclerView content_image_recyclerView;
    @Bind(R.id.user_name_textView)
    TextView user_name_textView;
    @Bind(R.id.time_ago_textView)
    TextView time_ago_textView;
    @Bind(R.id.zan_imageView)
    ImageView zanImageView;
    @Bind(R.id.zan_textView)
    TextView zanTextView;
    @Bind(R.id.content_textView)
    TextView content_textView;
    /**
     * Activity used for the popup, the wait dialog and the reply screen intent; it comes from the
     * constructor, not from the item view.
     */
    Activity context;

    BgzImageViewAdapter adapter;
    /**
     * Comment from the latest three-argument bind; the popup callbacks read it when a menu item is
     * tapped, not when the popup was built.
     */
    ArticleCommentEntity articleComment;

    /**
     * Made on the first tap of the like icon and kept for the life of the holder.
     */
    ArticleCommentPopupWindow articleCommentPopupWindow;

    public BgzArticleCommentRecyclerViewHolder(View itemView, Activity context) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.context = context;

        // One adapter per holder is reused across binds and refilled through setList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        content_image_recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BgzImageViewAdapter(itemView.getContext());
        content_image_recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing; rows are filled only through the overload that takes click listeners.
     */
    @Override
    public void onBindView(ArticleCommentEntity bean) {

    }

    @Override
    public void onBindView(ArticleCommentEntity bean, View.OnClickListener listener, View.OnLongClickListener onLongClickListener) {

        articleComment = bean;
        if (bean != null) {

            user_name_textView.setText(bean.getNickname());
            content_textView.setText(bean.getMemo());
            // Concatenating with a string turns the count into text; an int passed straight to
            // setText would be read as a string resource id.
            zanTextView.setText("" + bean.getLike_count());

            /**点赞图标*/
            zanImageView.setImageResource((bean.isHas_like()) ? R.mipmap.zan_checked_img : R.mipmap.zan_img);
            content_textView.setText(bean.getContent());
            // Multiplying by the long literal 1000L keeps the product in long arithmetic; for
            // 1,500,000,000 the result is 1,500,000,000,000, which would overflow int.
            time_ago_textView.setText(DateUtil.friendlyTime(bean.getCreated_on() * 1000L));

            // Any exception while building the avatar URI or request is printed and swallowed,
            // which also skips the avatar tag and click listener for this bind.
            try {
                Uri uri = Uri.EMPTY;
                if (bean.getAvatar() != null) {
                    uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(bean.getAvatar()));
                }

                // Decodes the avatar downsized to about 50 by 50 pixels.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(50, 50))
                        .build();
                // Passing the current controller lets Fresco reuse it instead of allocating a new
                // one on each bind.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(user_avatar_imageView.getController())
                        .build();
                user_avatar_imageView.setController(controller);
                // A UserInfoEntity tag holding only the user id lets the shared listener tell an
                // avatar tap from a row tap, whose tag is the comment entity.
                user_avatar_imageView.setTag(new UserInfoEntity(bean.getUser_id()));
                user_avatar_imageView.setOnClickListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty image list hides the grid, so a recycled row shows none of an
            // earlier comment's images.
            if (bean.getImage_list() != null && bean.getImage_list().length > 0) {
                adapter.setList(bean.getImage_list());
                adapter.notifyDataSetChanged();
                content_image_recyclerView.setVisibility(View.VISIBLE);
            }else{
                content_image_recyclerView.setVisibility(View.GONE);
            }
        }
        itemView.setTag(bean);
        itemView.setOnClickListener(listener);

        // Long press is set only for the current user's own comments and cleared otherwise, so a
        // recycled row keeps no listener from an earlier bind.
        if (bean != null && bean.getUser_id() == App.USERID) {
            itemView.setOnLongClickListener(onLongClickListener);
        } else {
            itemView.setOnLongClickListener(null);
        }

        zanImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == zanImageView) {
            if (articleCommentPopupWindow == null) {

                articleCommentPopupWindow = new ArticleCommentPopupWindow(context);
                articleCommentPopupWindow.setListener(new ArticleCommentPopupWindow.Listener() {
                    @Override
                    public void onZanMenu() {

                        // Shows a wait dialog and posts a like request event for the current
                        // comment on the default EventBus; a subscriber to that event carries out
                        // the request.
                        ProgressDialogUtil.showRquestWait(context);
                        EventBus.getDefault().post(new HttpArticleCommentLikeEvent.RequestEvent(articleComment));
                    }

                    @Override
                    public void onReportMenu() {

                    }

                    @Override
                    public void onCommentMenu() {

                        // Opens the comment composer with the article id and this comment's id as
                        // extras.
                        Intent intent = new Intent(context, CommArticleCreateCommentActivity.class);
                        intent.putExtra("ARTICLE_ID", articleComment.getArticle_id());
                        intent.putExtra("COMMENT_ID", articleComment.getId());
                        context.startActivity(intent);
                    }
                });
            }
            articleCommentPopupWindow.showPopupWindow(view);
        }
    }
}
