/*
 * Shows one attached image tile: it tags its root view with the URI for the adapter's click
 * handler and loads the image through Fresco when the URI has a non-empty path.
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

public class BgzImageViewHolder extends BaseRecyclerViewHolder<Uri> {

    public static final int LAYOUT = R.layout.item_recycler_bgz_img_view;
    @Bind(R.id.content_imageView)
    SimpleDraweeView imageView;

    public BgzImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Empty; binding happens in the overload with a listener.
     */
    @Override
    public void onBindView(Uri uri) {

    }

    @Override
    public void onBindView(Uri uri, View.OnClickListener listener) {

        itemView.setTag(uri);
        itemView.setOnClickListener(listener);
        // A URI with a null or empty path starts no request, and the view keeps the controller it
        // already had.
        if(uri.getPath()!=null&&!"".equals(uri.getPath())) {
            // Decodes to about 100 by 100 pixels; unlike the picker tile, no local thumbnail
            // preview is requested.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(100, 100))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(imageView.getController())
                    .build();
            imageView.setController(controller);
        }

    }
}
