/*
 * Fills one article row with the title, summary, read and comment counts, author name, relative
 * and calendar creation time, a cropped content image and a small avatar. The constructor binds
 * the views and works out a fixed-aspect size for the content image from the device width. Each
 * call to the two-argument onBindView also tags the avatar, the image and the row, so that one
 * shared click listener can tell which was tapped.
 */
package com.allalix.jphero.module.xkd.module.tzcq.adapter;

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
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.DeviceUtil;
import com.allalix.jphero.utils.LogUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;

import java.text.MessageFormat;
import java.util.Date;

public class TzcqRecyclerViewHolder extends BaseRecyclerViewHolder<ArticleEntity> {

    /**
     * The adapter inflates this layout for each row; every id bound below must exist in it.
     */
    public static int LAYOUT = R.layout.item_recycler_tzcq;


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
    TextView         content_title_textView;
    @Bind(R.id.content_textView)
    TextView content_textView;
    @Bind(R.id.view_textView)
    TextView view_textView;
    @Bind(R.id.comment_textView)
    TextView     comment_textView;

    /**
     * Content image size in pixels, worked out once per holder and applied again on every bind.
     */
    int w;
    int h;


    public TzcqRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        w = DeviceUtil.getDeviceDISWhite(itemView.getContext());
        // Fixed aspect ratio: a width of 1080 gives 1080 * 0.65625 = 708.75, truncated to 708.
        h = (int) (w * 0.65625f);

    }

    /**
     * Left empty; rows are bound through the overload that also takes the click listener.
     */
    public void onBindView(ArticleEntity articleEntity) {

    }


    public void onBindView(ArticleEntity articleEntity, View.OnClickListener onClickListener) {
        if (articleEntity != null) {
            content_title_textView.setText(articleEntity.getTitle());
            content_textView.setText(articleEntity.getSummary());
            view_textView.setText(articleEntity.getRead_count() + "");
            comment_textView.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_comment_text), articleEntity.getComment_count() + ""));
            view_textView.setText(MessageFormat.format(itemView.getContext().getString(R.string.list_view_text), articleEntity.getRead_count() + ""));

            user_name_textView.setText(articleEntity.getNickname());
            // Multiplying by the long 1000L keeps the millisecond value in long arithmetic, so
            // 1,500,000,000 becomes 1,500,000,000,000 without int overflow.
            time_ago_textView.setText(DateUtil.dateToString(articleEntity.getCreated_on() * 1000L));
            create_day_textView.setText(DateUtil.YYYYMMDD.format(new Date(articleEntity.getCreated_on() * 1000L)));

            // Uri.EMPTY stays the source when there is no image URL, and the same instance becomes
            // the tag that the adapter's identity check skips.
            Uri contentUri = Uri.EMPTY;
            if (articleEntity.getImage_url() != null) {
                contentUri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getImage_url()));
                LogUtil.d("article url:" + contentUri.toString());
            }

            // Passing in the old controller lets Fresco reuse it when this holder is recycled;
            // ResizeOptions(200, 200) asks for a downscaled decode.
            DraweeController contentImageViewController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(contentUri)
                            .setResizeOptions(new ResizeOptions(200, 200)).build())
                    .setOldController(contentImageView.getController())
                    .build();
            contentImageView.setController(contentImageViewController);
            contentImageView.setTag(contentUri);
            contentImageView.setOnClickListener(onClickListener);

            // The size is set again on every bind, so recycled rows keep the same w by h box.
            ViewGroup.LayoutParams params = contentImageView.getLayoutParams();
            params.width = w;
            params.height = h;
            contentImageView.setLayoutParams(params);

            // Avatar failures are caught and printed, so the tags and listeners below still get
            // set.
            try {
                Uri avatar_uri = Uri.EMPTY;
                if (articleEntity.getAvatar() != null) {
                    avatar_uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(articleEntity.getAvatar()));
                }

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(avatar_uri)
                                .setResizeOptions(new ResizeOptions(50, 50)).build())
                        .setOldController(user_avatar_imageView.getController())
                        .build();
                user_avatar_imageView.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Avatar taps carry a UserInfoEntity built from the author id; row taps carry the article
        // itself.
        user_avatar_imageView.setTag(new UserInfoEntity(articleEntity.getUser_id()));
        user_avatar_imageView.setOnClickListener(onClickListener);
        itemView.setTag(articleEntity);
        itemView.setOnClickListener(onClickListener);
    }
}
