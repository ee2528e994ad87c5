package com.allalix.jphero.utils;

import android.content.Context;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache dirs (internal and external), which also hold Fresco's
 * disk cache.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir may still return null; getFolderSize counts that as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Clears Fresco's memory and disk caches, then deletes everything inside the cache dirs; the
     * dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        try {
            Fresco.getImagePipeline().clearCaches();
        } catch (Exception e) {
            // Fresco not initialized: its files are deleted with the rest below.
            LogUtil.w(e);
        }
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete does not remove a non-empty
                // directory.
                deleteContents(child);
            }
            // A failed delete is ignored; the file simply stays counted in the size.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * e.g. 0 gives "0B", 1536 gives "1.50KB", 5 * 1024 * 1024 gives "5.00MB".
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024d;
        int unit = 0;
        // Stops at TB, so larger sizes show as thousands of TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The unit is picked before rounding, so 1048575 bytes gives "1024.00KB" rather than
        // "1.00MB".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
