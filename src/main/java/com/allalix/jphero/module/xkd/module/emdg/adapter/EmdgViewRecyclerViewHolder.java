/*
 * Holds and fills the article header row of the detail list. The three-argument onBindView stores
 * the article, then fills title, content, comment count, author name, creation date and the like
 * and collect states. It loads the author avatar through Fresco and tags that avatar with the
 * author's id so the adapter's click handler can open their page. Taps on the like or collect
 * checkbox show a wait dialog and post a request event on EventBus carrying the stored article's
 * id. The checkbox's new state picks between the request and its cancel counterpart. The
 * long-press listener is attached only for the current user's own article.
 */
package com.allalix.jphero.module.xkd.module.emdg.adapter;

import android.net.Uri;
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
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.manager.article.event.HttpArticleCancelCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleLikeEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EmdgViewRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {
    public static int LAYOUT = R.layout.item_recycler_emdg_view;
    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    @Bind(R.id.user_name_textView)
    TextView user_name_textView;
    @Bind(R.id.create_day_textView)
    TextView create_day_textView;
    @Bind(R.id.content_title_textView)
    TextView content_title_textView;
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
    /**
     * The article of the latest binding; both click handlers read its id, so they always act on
     * what this holder shows now.
     */
    ArticleEntity articleEntity;

    @OnClick(R.id.article_view_zan_CheckBox)
    void onViewZanCheckBox() {
        // The wait dialog uses the row's context and is shown before the event is posted.
        ProgressDialogUtil.showRquestWait(content_textView.getContext());
        // A CheckBox toggles before its click listener runs, so isChecked is the state after the
        // tap: checked sends a like, unchecked cancels it.
        if (article_view_zan_CheckBox.isChecked()) {
            EventBus.getDefault().post(new HttpArticleLikeEvent.RequestEvent(articleEntity.getId()));
        } else {
            EventBus.getDefault().post(new HttpArticleCancelLikeEvent.RequestEvent(articleEntity.getId()));
        }
    }

    @OnClick(R.id.article_view_collect_CheckBox)
    void onViewCollectCheckBox() {
        ProgressDialogUtil.showRquestWait(content_textView.getContext());
        // Same rule as the like box: the new checked state sends a collect request or a
        // cancel-collect request.
        if (article_view_collect_CheckBox.isChecked()) {
            EventBus.getDefault().post(new HttpArticleCollectEvent.RequestEvent(articleEntity.getId()));
        } else {
            EventBus.getDefault().post(new HttpArticleCancelCollectEvent.RequestEvent(articleEntity.getId()));
        }
    }


    public EmdgViewRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Left empty; the adapter calls the three-argument form below.
     */
    @Override
    public void onBindView(ArticleEntity articleEntity) {
    }

    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.articleEntity = articleEntity;
        if (articleEntity != null) {
            content_title_textView.setText(articleEntity.getTitle());
            content_textView.setText(articleEntity.getContent());
            // Built inline rather than from a resource; a comment_count of 3 gives 评论（3）.
            article_view_comment_TextView.setText("评论（" + articleEntity.getComment_count() + "）");
            user_name_textView.setText(articleEntity.getNickname());
            // created_on is in seconds
            create_day_textView.setText(DateUtil.YYYYMMDD.format(new Date(articleEntity.getCreated_on() * 1000l)));
            article_view_zan_CheckBox.setChecked(articleEntity.isLike());
            article_view_collect_CheckBox.setChecked(articleEntity.isCollect());

            try {

                // With no avatar the request is built from Uri.EMPTY, so a new controller is still
                // set for this article.
                Uri uri = Uri.EMPTY;
                if (articleEntity.getAvatar() != null) {
                    uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getAvatar()));
                }
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(50, 50))
                        .build();
                DraweeController user_avatar_imageViewController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(user_avatar_imageView.getController())
                        .build();
                user_avatar_imageView.setController(user_avatar_imageViewController);
                // The adapter's onClick reads this UserInfoEntity tag to open the author's home
                // page, unless the author is the current user.
                user_avatar_imageView.setTag(new UserInfoEntity(articleEntity.getUser_id()));
                user_avatar_imageView.setOnClickListener(onClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Long press, which offers removal, is wired only on the user's own articles and is
        // cleared otherwise (a null article included), since recycled holders keep their old
        // listeners.
        if (articleEntity != null && articleEntity.getUser_id() == App.USERID) {
            itemView.setOnLongClickListener(onLongClickListener);
        } else {
            itemView.setOnLongClickListener(null);
        }
        // The adapter's long-click handler reads this tag to find the article to remove; it is set
        // even when the article is null.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(onClickListener);
    }
}
