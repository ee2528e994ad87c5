/*
 * Shows one article in detail form, with author, date, text, images and like, collect and comment
 * controls, and turns taps on those controls into EventBus requests. onBindView saves the article
 * in a field, fills the views and resets the CheckBoxes to the article's like and collect state.
 * The click handlers show a wait dialog and then post a like, collect or chat-forward request with
 * that saved article's id. The tag and both listeners are set on every bind, so a recycled row
 * carries only its current article.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.manager.article.event.HttpArticleCancelCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleLikeEvent;
import com.allalix.jphero.manager.chat.event.HttpMesageArticleToContactlEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BgzViewRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {
    /**
     * Layout that BgzViewRecyclerAdapter inflates for its article view type; it must contain every
     * id bound below.
     */
    public static int LAYOUT = R.layout.item_recycler_bgz_view;

    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    @Bind(R.id.user_name_textView)
    TextView user_name_textView;
    @Bind(R.id.create_day_textView)
    TextView create_day_textView;
    @Bind(R.id.content_textView)
    TextView content_textView;
    @Bind(R.id.article_view_zan_CheckBox)
    CheckBox article_view_zan_CheckBox;
    @Bind(R.id.article_view_comment_CheckBox)
    CheckBox article_view_comment_CheckBox;
    @Bind(R.id.article_view_collect_CheckBox)
    CheckBox article_view_collect_CheckBox;
    @Bind(R.id.article_view_comment_TextView)
    TextView article_view_comment_TextView;
    @Bind(R.id.content_image_recyclerView)
    RecyclerView content_image_recyclerView;

    BgzImageViewAdapter adapter;

    /**
     * By the time this runs the CheckBox has already toggled, so isChecked is the new state:
     * checked posts a like request and unchecked posts a cancel request, both for the article
     * saved by onBindView.
     */
    @OnClick(R.id.article_view_zan_CheckBox)
    void onViewZanCheckBox() {
        ProgressDialogUtil.showRquestWait(content_textView.getContext());
        if (article_view_zan_CheckBox.isChecked()) {
            EventBus.getDefault().post(new HttpArticleLikeEvent.RequestEvent(articleEntity.getId()));
        } else {
            EventBus.getDefault().post(new HttpArticleCancelLikeEvent.RequestEvent(articleEntity.getId()));
        }
    }

    /**
     * Same toggle rule as the like handler: checked posts a collect request, unchecked posts a
     * cancel-collect request for the bound article's id.
     */
    @OnClick(R.id.article_view_collect_CheckBox)
    void onViewCollectCheckBox() {
        ProgressDialogUtil.showRquestWait(content_textView.getContext());
        if (article_view_collect_CheckBox.isChecked()) {
            EventBus.getDefault().post(new HttpArticleCollectEvent.RequestEvent(articleEntity.getId()));
        } else {
            EventBus.getDefault().post(new HttpArticleCancelCollectEvent.RequestEvent(articleEntity.getId()));
        }
    }

    /**
     * Unlike the other two controls, this one posts the same forward request on every tap,
     * whatever its checked state.
     */
    @OnClick(R.id.article_chat_CheckBox)
    void onArticle_chat_CheckBox() {
        ProgressDialogUtil.showRquestWait(itemView.getContext());
        //转发到聊天
        EventBus.getDefault().post(new HttpMesageArticleToContactlEvent.RequestEvent(articleEntity.getId()));
    }

    /**
     * Set on every bind and read by the click handlers, so they act on the article now shown even
     * after recycling; a handler needs a prior bind with a non-null article.
     */
    ArticleEntity articleEntity;

    public BgzViewRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Three equal spans, so images lay out three per row; five images form rows of 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        content_image_recyclerView.setLayoutManager(gridLayoutManager);


        adapter = new BgzImageViewAdapter(itemView.getContext());
        content_image_recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindView(ArticleEntity item) {

    }

    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener listener, View.OnLongClickListener Longlistener) {
        // Saved before the null check, so a null bind also clears the article the handlers would
        // use.
        this.articleEntity = articleEntity;
        if (articleEntity != null) {
            content_textView.setText(articleEntity.getTitle());
            article_view_zan_CheckBox.setText(articleEntity.getLike_count() + "");
            article_view_comment_CheckBox.setText(articleEntity.getComment_count() + "");
            article_view_collect_CheckBox.setText(articleEntity.getCollect_count() + "");
            user_name_textView.setText(articleEntity.getNickname());
            // created_on is in seconds; the long literal turns 1,500,000,000 into
            // 1,500,000,000,000 ms for Date without int overflow.
            create_day_textView.setText(DateUtil.YYYYMMDD.format(new Date(articleEntity.getCreated_on() * 1000L)));
            article_view_comment_TextView.setText("评论（" + articleEntity.getComment_count() + "）");
            // setChecked does not fire the OnClickListener, so restoring a recycled CheckBox to
            // this article's state posts no like or collect request.
            article_view_zan_CheckBox.setChecked(articleEntity.isLike());
            article_view_collect_CheckBox.setChecked(articleEntity.isCollect());
            Uri avatarUri = Uri.EMPTY;
            if ((articleEntity.getAvatar() != null)) {
                avatarUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getAvatar()));
            }
            // The avatar is decoded down toward 50 by 50 pixels, and the previous controller is
            // handed over so Fresco can reuse it on recycled rows.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(
                            ImageRequestBuilder
                                    .newBuilderWithSource(avatarUri)
                                    .setResizeOptions(new ResizeOptions(50, 50))
                                    .build())
                    .setOldController(user_avatar_imageView.getController())
                    .build();
            user_avatar_imageView.setController(draweeController);

            adapter.setList(articleEntity.getImage_list());
            adapter.notifyDataSetChanged();
        }
        // BgzViewRecyclerAdapter's long-click listener reads this tag to find the article to
        // remove; it is set even when the article is null.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(listener);
        // Long press, and with it deletion through the adapter, is enabled only on the current
        // user's own article and is cleared otherwise, a null article included, so a recycled row
        // cannot keep it.
        if (articleEntity != null && articleEntity.getUser_id() == App.USERID) {
            itemView.setOnLongClickListener(Longlistener);
        } else {
            itemView.setOnLongClickListener(null);
        }
    }
}
