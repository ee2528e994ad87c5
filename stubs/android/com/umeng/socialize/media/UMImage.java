/*
 * Stand-in for the Umeng share SDK, which no registry serves: an image attached to a share. The
 * stand-in sends nothing, so the image is dropped.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
