/*
 * Holds one tile of the image picker grid: the tile is tagged with its URI and given the adapter's
 * click listener, and only a URI with a non-empty path gets a Fresco image request, so the
 * placeholder tile starts no load.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.net.Uri;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseRecyclerViewHolder;

public class BgzCreateViewHolder extends BaseRecyclerViewHolder<Uri> {

    public static final int LAYOUT = R.layout.item_recycler_bgz_img;
    @Bind(R.id.content_imageView)
    SimpleDraweeView imageView;

    public BgzCreateViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Empty; tiles are filled through the overload with a listener.
     */
    @Override
    public void onBindView(Uri uri) {

    }

    @Override
    public void onBindView(Uri uri, View.OnClickListener listener) {
        // The adapter's onClick reads this tag to choose between adding and viewing.
        itemView.setTag(uri);
        itemView.setOnClickListener(listener);
        if(uri.getPath()!=null&&!"".equals(uri.getPath())) {
            // Decodes to about 100 by 100 pixels, and local thumbnail previews let Fresco show a
            // quick preview of a local file before the full decode.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(100, 100))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(imageView.getController())
                    .build();
            imageView.setController(controller);
        }

    }
}
