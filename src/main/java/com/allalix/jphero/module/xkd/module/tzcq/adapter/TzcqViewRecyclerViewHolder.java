/*
 * Shows one article row: avatar, nickname, dates, content image, title, text, and like, comment
 * and collect counts. It also turns taps on the like and collect check boxes into EventBus request
 * events. The constructor binds the views and fixes the content image size from the device width.
 * The three-argument onBindView fills the views from an ArticleEntity, keeps it for the click
 * handlers, and sets the tags and listeners the list relies on. Clicks read articleEntity, so a
 * row must be bound before it can be tapped.
 */
package com.allalix.jphero.module.xkd.module.tzcq.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.DeviceUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.text.MessageFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TzcqViewRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {
    /**
     * Layout resource inflated for this row type.
     */
    public static int LAYOUT = R.layout.item_recycler_tzcq_view;


    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    @Bind(R.id.user_name_textView)
    TextView user_name_textView;
    @Bind(R.id.time_ago_textView)
    TextView time_ago_textView;
    @Bind(R.id.create_day_textView)
    TextView create_day_textView;
    @Bind(R.id.content_imageView)
    SimpleDraweeView contentImageView;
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

    /**
     * A CompoundButton toggles itself before its click listener runs, so isChecked here is the
     * state the user just chose. Checked posts a like request, and unchecked posts a cancel
     * request for the bound article's id.
     */
    @OnClick(R.id.article_view_zan_CheckBox)
    void onViewZanCheckBox() {
        // A wait dialog is shown before posting; nothing in this class dismisses it.
        ProgressDialogUtil.showRquestWait(content_textView.getContext());
        if (article_view_zan_CheckBox.isChecked()) {
            EventBus.getDefault().post(new HttpArticleLikeEvent.RequestEvent(articleEntity.getId()));
        } else {
            EventBus.getDefault().post(new HttpArticleCancelLikeEvent.RequestEvent(articleEntity.getId()));
        }
    }

    /**
     * Same pattern as the like box: checked posts a collect request, and unchecked posts a
     * cancel-collect request.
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
     * Content image size in pixels, computed once per holder and applied on every bind.
     */
    int width;
    int height;

    public TzcqViewRecyclerViewHolder(View itemView) {
        super(itemView);
        // Views must be bound before the constructor or any bind method touches the fields.
        ButterKnife.bind(this, itemView);
        width = DeviceUtil.getDeviceDISWhite(itemView.getContext());
        // Height is 0.65625 of the width, truncated by the int cast; for example, a width of 1080
        // gives 708.75, which becomes 708.
        height = (int) (width * 0.65625f);

    }

    /**
     * Last article bound; read by both click handlers and by the avatar tag.
     */
    ArticleEntity articleEntity;

    /**
     * This overload leaves the row untouched; only the listener-taking overload fills it.
     */
    @Override
    public void onBindView(ArticleEntity data) {

    }

    /**
     * Fills every view from articleEntity and attaches the caller's listeners. Because holders are
     * recycled, each tag, listener and checked state is set again on every call.
     */
    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.articleEntity = articleEntity;
        if (articleEntity != null) {

            content_title_textView.setText(articleEntity.getTitle());
            content_textView.setText(articleEntity.getContent());
            // The count goes to MessageFormat as a string, so it is inserted as is without number
            // grouping (1234 stays "1234", not "1,234").
            article_view_zan_CheckBox.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_zan_text), articleEntity.getLike_count() + ""));
            article_view_comment_CheckBox.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_comment_text), articleEntity.getComment_count() + ""));
            article_view_collect_CheckBox.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_favorite_text), articleEntity.getCollect_count() + ""));

            user_name_textView.setText(articleEntity.getNickname());


            // created_on is multiplied by 1000L to get the milliseconds Date expects; the long
            // literal keeps the product in long arithmetic.
            create_day_textView.setText(DateUtil.YYYYMMDD.format(new Date(articleEntity.getCreated_on() * 1000L)));
            time_ago_textView.setText(DateUtil.dateToString(articleEntity.getCreated_on() * 1000L));


            // With no image URL the request source stays Uri.EMPTY rather than keeping a URI from
            // an earlier row.
            Uri imageUri = Uri.EMPTY;
            if (articleEntity.getImage_url() != null) {
                imageUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getImage_url()));
            }
            article_view_zan_CheckBox.setChecked(articleEntity.isLike());
            article_view_collect_CheckBox.setChecked(articleEntity.isCollect());


            // The image is decoded with a 200 by 200 resize hint, and the view's current
            // controller is handed over so Fresco can reuse it when the row is recycled.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder
                            .newBuilderWithSource(imageUri)
                            .setResizeOptions(new ResizeOptions(200, 200))
                            .build())
                    .setOldController(contentImageView.getController())
                    .build();


            contentImageView.setController(controller);
            // The precomputed width and height are written to the layout params on every bind.
            ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            contentImageView.setLayoutParams(layoutParams);

            // A failure while loading the avatar is only printed, and the code below still runs.
            try {

                // Reset so the content image URI is not reused when the article has no avatar.
                imageUri = Uri.EMPTY;
                if (articleEntity.getAvatar() != null) {
                    imageUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getAvatar()));
                }
                controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder
                                .newBuilderWithSource(imageUri)
                                .setResizeOptions(new ResizeOptions(100, 100))
                                .build())
                        .setOldController(user_avatar_imageView.getController())
                        .build();
                user_avatar_imageView.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The row carries its article as a tag, and the shared click listener gets the row view.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(onClickListener);
        // Long click is enabled only for articles whose user_id equals App.USERID; otherwise it is
        // cleared, so a recycled row does not keep a previous row's handler.
        if (articleEntity.getUser_id() == App.USERID) {
            itemView.setOnLongClickListener(onLongClickListener);
        } else {
            itemView.setOnLongClickListener(null);
        }
        // The avatar gets the same onClickListener as the row, but its tag is a UserInfoEntity for
        // the author instead of the article.
        user_avatar_imageView.setTag(new UserInfoEntity(this.articleEntity.getUser_id()));
        user_avatar_imageView.setOnClickListener(onClickListener);
    }
}
