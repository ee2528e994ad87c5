/*
 * Binds an ArticleEntity to the time-ordered row: thumbnail, type label, title, summary, and read
 * and comment counts. Only the two-argument bind fills the row; the one-argument form leaves it
 * untouched. The thumbnail is tagged with its Uri and the whole row with the article, and both
 * share one listener. This lets UserArticleListAdapter.onClick tell an image tap from a row tap by
 * the tag.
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
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.text.MessageFormat;

public class ViewHolderUserHomeArticleByTime extends BaseRecyclerViewHolder<ArticleEntity> {

    public static final int LAYOUT = R.layout.item_recycler_user_home_collect_time;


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


    public ViewHolderUserHomeArticleByTime(View itemView) {
        super(itemView);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(ArticleEntity articleEntity) {

    }

    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener onClickListener) {
        // An exception in the image setup skips the controller, tag and listener for the
        // thumbnail, but the text fields below are still filled.
        try {
            // Uri.EMPTY when the article has no image; the adapter's onClick then ignores taps on
            // the thumbnail.
            Uri contentUri = Uri.EMPTY;
            if (articleEntity.getImage_url() != null) {
                contentUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getImage_url()));
            }
            // Fresco reuses the recycled view's controller and decodes the image at 100×100.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(contentUri)
                            .setResizeOptions(new ResizeOptions(100, 100))
                            .build())
                    .setOldController(content_imageView.getController())
                    .build();
            content_imageView.setController(draweeController);
            content_imageView.setTag(contentUri);
            content_imageView.setOnClickListener(onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        type_TextView.setText(ArticleEnum.findById(articleEntity.getType()).getText());
        content_title_textView.setText(articleEntity.getTitle());
        content_textView.setText(articleEntity.getSummary());
        // MessageFormat formats numeric arguments with locale grouping. For example, 1200 reads
        // and 3 comments give "1,200浏览    3评论" in an English locale.
        comment_and_view_textView.setText(MessageFormat.format("{0}浏览    {1}评论", articleEntity.getRead_count(), articleEntity.getComment_count()));

        // UserArticleListAdapter.onClick reads this tag to open the article.
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(onClickListener);
    }

}
