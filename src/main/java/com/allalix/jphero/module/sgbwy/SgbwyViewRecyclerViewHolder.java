/*
 * Shows one article as a list row: title, summary, a comment-count label and a cover image loaded
 * through Fresco. The constructor binds the view fields, then computes a fixed image width and
 * height once per holder; each call to the two-argument onBindView fills the texts, builds an
 * image request and forces the image view to that size. The entity is also stored as the row's
 * tag, and the passed listener is attached to the whole row, so a click handler can recover which
 * article was tapped.
 */
package com.allalix.jphero.module.sgbwy;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DeviceUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

public class SgbwyViewRecyclerViewHolder
        extends BaseRecyclerViewHolder<ArticleEntity> {
    /**
     * Layout an adapter inflates before constructing this holder; it must contain the four ids
     * bound below.
     */
    public static int LAYOUT = R.layout.item_recycler_sgbwy_view;

    @Bind(R.id.content_imageView)
    SimpleDraweeView contentImageView;
    @Bind(R.id.content_title_textView)
    TextView content_title_textView;
    @Bind(R.id.content_textView)
    TextView content_textView;
    @Bind(R.id.article_view_comment_TextView)
    TextView article_view_comment_TextView;

    /**
     * Target size for the cover image, computed once per holder and applied on every bind.
     */
    int w;
    int h;

    public SgbwyViewRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        w = DeviceUtil.getDeviceDISWhite(itemView.getContext());
        // Height is 0.8125 of the width, truncated to int; for example w = 1080 gives 877.5,
        // stored as 877.
        h = (int) (w * 0.8125f);
    }

    /**
     * Binds nothing; only the overload that takes a click listener fills the row.
     */
    @Override
    public void onBindView(ArticleEntity t) {

    }

    /**
     * Last entity passed to the listener overload, null if that call got null.
     */
    ArticleEntity articleEntity;

    @Override
    public void onBindView(ArticleEntity t, View.OnClickListener onClickListener) {
        articleEntity = t;
        // With a null entity the views keep whatever an earlier bind showed, but the tag and
        // listener are still reset below.
        if (t != null) {

            content_title_textView.setText(t.getTitle());
            content_textView.setText(t.getSummary());
            article_view_comment_TextView.setText("评论（" + t.getComment_count() + "）");
            try {
                // Stays Uri.EMPTY when the article has no image URL, so the request is still built
                // without a usable source.
                Uri uri = Uri.EMPTY;
                if (t.getImage_url() != null) {
                    uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(t.getImage_url()));
                }
                // Decodes at 220 by 300 and passes the current controller as the old one so Fresco
                // can reuse it when the row is recycled.
                DraweeController contentImageViewController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                                .setResizeOptions(new ResizeOptions(220, 300))
                                .build())
                        .setOldController(contentImageView.getController())
                        .build();
                contentImageView.setController(contentImageViewController);
                //修改图片高度
                ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                contentImageView.setLayoutParams(layoutParams);

            } catch (Exception e) {
                // Any failure building the image only logs; the texts set above stay and the row
                // still gets its tag and listener.
                e.printStackTrace();
            }
        }
        // Lets a click handler get the entity from the clicked view's tag.
        itemView.setTag(t);
        itemView.setOnClickListener(onClickListener);
    }
}
