/*
 * Renders one article as a list row with its title, summary, a comment-count label and a
 * full-width image whose height follows the photo's aspect ratio. The image view is tagged with
 * its display Uri and the whole row with the article. Both get the click listener passed in, which
 * is how DtdzViewRecyclerAdapter tells an image tap from a row tap.
 */
package com.allalix.jphero.module.dtdz.adapter;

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

public class DtdzViewRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {

    public static int LAYOUT = R.layout.item_recycler_dtdz_view;

    @Bind(R.id.content_imageView)
    SimpleDraweeView contentImageView;

    /**
     * Holds the entity from the most recent bind, and is overwritten even when that entity is
     * null.
     */
    ArticleEntity articleEntity;

    @Bind(R.id.content_title_textView)
    TextView content_title_textView;

    @Bind(R.id.content_textView)
    TextView content_textView;

    @Bind(R.id.article_view_comment_TextView)
    TextView article_view_comment_TextView;

    public DtdzViewRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * The single-argument bind does nothing; a row is only filled through the variant that also
     * receives a click listener.
     */
    @Override
    public void onBindView(ArticleEntity object) {

    }

    @Override
    public void onBindView(ArticleEntity articleEntity, View.OnClickListener onClickListener) {

        this.articleEntity = articleEntity;

        if(articleEntity!=null){

            content_title_textView.setText(articleEntity.getTitle());

            content_textView.setText(articleEntity.getSummary());

            // Shows the comment count in parentheses after a fixed label; for example, a count of
            // 12 gives 评论（12）.
            article_view_comment_TextView.setText("评论（" + articleEntity.getComment_count() + "）");

            try {

                // Uri.EMPTY is kept when there is no image URL, and the adapter compares against
                // this exact instance to ignore taps on an empty image.
                Uri contentImageUri = Uri.EMPTY;

                if(articleEntity.getImage_url()!=null){

                    contentImageUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getImage_url()));
                }

                // setOldController lets Fresco reuse the controller already attached to a recycled
                // view. ResizeOptions asks the pipeline to decode the image at about that size
                // instead of at full resolution.
                DraweeController contentImageViewController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder
                                .newBuilderWithSource(contentImageUri)
                                .setResizeOptions(new ResizeOptions(440, 600))
                                .build())
                        .setOldController(contentImageView.getController())
                        .build();
                contentImageView.setController(contentImageViewController);
                contentImageView.setTag(contentImageUri);
                contentImageView.setOnClickListener(onClickListener);

                ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();

                // The row width in pixels comes from DeviceUtil, and the image height is scaled
                // from it.
                float dw = DeviceUtil.getDeviceDISWhite(itemView.getContext());

                layoutParams.width = (int) dw;
                // The int cast applies to the product, so dividing by the photo width is integer
                // division and truncates. For example, a width of 1080 with a photo height of 600
                // and width of 440 gives 648000 / 440 = 1472.
                layoutParams.height = (int)(dw * OssImageDownloader.getPhotoHeight(contentImageUri.toString())) / OssImageDownloader.getPhotoWidth(contentImageUri.toString());
                contentImageView.setLayoutParams(layoutParams);

            }catch (Exception e){

                // Any exception from building the URI, setting up the image or sizing it is only
                // printed. The steps after the failing one are skipped, but the row tag and click
                // listener below are still set.
                e.printStackTrace();
            }
        }

        // This tag is the entity that the adapter's onClick and onLongClick test for; it is null
        // when a null article was bound.
        itemView.setTag(articleEntity);

        itemView.setOnClickListener(onClickListener);
    }

}
