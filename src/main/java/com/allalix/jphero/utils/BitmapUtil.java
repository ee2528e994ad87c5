package com.allalix.jphero.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Loads picked photos for preview.
 */
public class BitmapUtil {
    /**
     * Used in place of a width or height of 0 or less, e.g. from a view not laid out yet.
     */
    private static final int DEFAULT_SIZE = 1024;

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least w x h.
     * Returns null when the path is null or the file is not an image.
     */
    public static Bitmap getBitmap(String path, int w, int h) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size, so an oversized photo is never fully decoded.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int reqW = w > 0 ? w : DEFAULT_SIZE;
        int reqH = h > 0 ? h : DEFAULT_SIZE;
        int sampleSize = 1;
        // e.g. 4000x3000 at 1024x1024: sample 2 gives 2000x1500, still at least 1024 on both
        // sides; sample 4 would give 1000, below 1024. So sampleSize is 2.
        while (options.outWidth / (sampleSize * 2) >= reqW && options.outHeight / (sampleSize * 2) >= reqH) {
            sampleSize *= 2;
        }
        // Without this reset, the second decode would again return null.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Turns the bitmap upright according to the EXIF orientation of the file it came from. The
     * bitmap is returned unchanged when there is no rotation or the EXIF data cannot be read.
     */
    public static Bitmap canRotaingPictureDegree(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same instance. Recycling it then would hand back a recycled
        // bitmap.
        if (rotated != bitmap) {
            // The caller's bitmap is unusable after a rotation; only the returned one may be used.
            bitmap.recycle();
        }
        return rotated;
    }

    private static int readPictureDegree(String path) {
        try {
            // A file without EXIF data gives ORIENTATION_NORMAL. Mirrored orientations fall to the
            // default and give 0.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
