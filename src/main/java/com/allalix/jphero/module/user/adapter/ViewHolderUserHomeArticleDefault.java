/*
 * Fills one row of a user's article list with the author's avatar and name, the time, the article
 * type, a cover image, the title, the summary and a read and comment count line. The constructor
 * binds the view fields. The two-argument onBindView loads both images through Fresco from OSS
 * display URIs, then sets the texts. One caller-supplied click listener is attached to the avatar,
 * the cover and the whole row, each with a different tag.
 */
package com.allalix.jphero.module.user.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.text.MessageFormat;

public class ViewHolderUserHomeArticleDefault extends BaseRecyclerViewHolder<ArticleEntity> {
    public static final int LAYOUT = R.layout.item_recycler_user_home_collect_default;

    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    @Bind(R.id.user_name_textView)
    TextView user_name_textView;
    @Bind(R.id.time_ago_textView)
    TextView time_ago_textView;
    @Bind(R.id.type_TextView)
    TextView type_TextView;
    @Bind(R.id.content_imageView)
    SimpleDraweeView content_imageView;
    @Bind(R.id.content_title_textView)
    TextView content_title_textView;
    @Bind(R.id.content_textView)
    TextView content_textView;
    @Bind(R.id.comment_and_view_textView)
    TextView comment_and_view_textView;

    public ViewHolderUserHomeArticleDefault(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(ArticleEntity data) {

    }

    @Override
    public void onBindView(ArticleEntity data, View.OnClickListener onClickListener) {
        try {
            // The URI starts as Uri.EMPTY, so a null avatar still gets a fresh controller that
            // replaces whatever a recycled row showed.
            Uri uri = Uri.EMPTY;
            if (data.getAvatar() != null) {
                uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(data.getAvatar()));
            }
            // Asks for a decode near 50×50 and hands over the previous controller so Fresco can
            // reuse it on recycled rows.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(50, 50)).build()).setOldController(user_avatar_imageView.getController()).build();
            user_avatar_imageView.setController(draweeController);
            // The tag carries only the author's id, wrapped in a UserInfoEntity, for the click
            // listener to read.
            user_avatar_imageView.setTag(new UserInfoEntity(data.getUser_id()));
            user_avatar_imageView.setOnClickListener(onClickListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            Uri uri = Uri.EMPTY;
            if (data.getImage_url() != null) {
                uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(data.getImage_url()));
            }
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(100, 100)).build()).setOldController(content_imageView.getController()).build();
            content_imageView.setController(draweeController);
            // Unlike the avatar, the tag here is the display URI itself, which is Uri.EMPTY when
            // there is no image.
            content_imageView.setTag(uri);
            content_imageView.setOnClickListener(onClickListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The L suffix makes the product long, so 1,500,000,000 gives 1,500,000,000,000 instead of
        // wrapping.
        time_ago_textView.setText(DateUtil.dateToString(data.getCreated_on() * 1000L));
        type_TextView.setText(ArticleEnum.findById(data.getType()).getText());
        content_title_textView.setText(data.getTitle());
        content_textView.setText(data.getSummary());
        user_name_textView.setText(data.getNickname());
        // MessageFormat groups digits, so a read count of 1234 and a comment count of 5 render as
        // 1,234, its label, four spaces, then 5 and its label.
        comment_and_view_textView.setText(MessageFormat.format("{0}{1}    {2}{3}", data.getRead_count(), "浏览", data.getComment_count(), "评论"));
        // The row's tag is the whole entity, so a row click gives the listener the full article.
        itemView.setTag(data);
        itemView.setOnClickListener(onClickListener);
    }
}
