/*
 * Full-screen zoomable viewer for a single image whose Uri arrives in the intent. init loads the
 * image through a Fresco controller, tells the PhotoDraweeView the real image size once the final
 * image is set, closes on a tap and offers saving on a long press. Saving looks up the encoded
 * file in Fresco's main disk cache under the key the pipeline uses for that Uri, then copies it
 * out with FileUtil.
 */
package com.allalix.jphero.module.comm.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.utils.FileUtil;

import java.io.File;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class CommTouchImageActivity extends BaseActivity {

    public static final String IMAGE_URI = "IMAGE_URI";

    @Override
    public int getLayout() {
        return R.layout.activity_comm_touch_image;
    }


    @Bind(R.id.comm_touch_imageView)
    PhotoDraweeView comm_touch_imageView;

    Uri imageUri;

    @Override
    public void init(Bundle savedInstanceState) {
        // The extra must hold a Uri; the cast throws if it holds another type.
        imageUri = (Uri) getIntent().getExtras().get(IMAGE_URI);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(imageUri);
        // Passing the view's current controller lets Fresco reuse it instead of building
        // everything anew.
        controller.setOldController(comm_touch_imageView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);

                // The null checks cover a missing image info and a view that has already been
                // cleared; otherwise update gives the zoom view the image's pixel size so scaling
                // fits the real aspect ratio.
                if (imageInfo == null || comm_touch_imageView == null) {
                    return;
                }
                comm_touch_imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });

        comm_touch_imageView.setController(controller.build());


        comm_touch_imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CommTouchImageActivity.this).setItems(new String[]{"保存到手机"}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            saveImageToLoca();
                        }
                    }
                });
                alertDialog.show();

                // Returning false leaves the long click unconsumed, so other handlers still
                // receive it.
                return false;
            }
        });

        comm_touch_imageView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
    }


    /**
     * Saving works only for an image already in the disk cache. Otherwise it shows a "not
     * downloaded" toast, and a null path from FileUtil shows a failure toast.
     */
    public void saveImageToLoca() {
        final CacheKey cacheKey=DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(imageUri));
        File localFile = getCachedImageOnDisk(cacheKey);
        if (localFile != null) {
            String path = FileUtil.copyImageForLocal(localFile);
            if (path != null)

                Toast.makeText(this, "图片已保存至" + path, Toast.LENGTH_SHORT).show();
            else

                Toast.makeText(this, "图片保存失败.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "图片没有下载.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null for a null key or for a key absent from the main file cache. A found resource
     * is cast to FileBinaryResource to reach its File.
     */
    public static File getCachedImageOnDisk(CacheKey cacheKey) {
        File localFile = null;
        if (cacheKey != null) {
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                localFile =  ((FileBinaryResource) resource).getFile();
            } else if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                localFile =  ((FileBinaryResource) resource).getFile();
            }
        }
        return localFile;
    }
}
