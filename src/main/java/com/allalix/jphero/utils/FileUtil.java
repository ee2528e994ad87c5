package com.allalix.jphero.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.allalix.jphero.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths for picked, cropped and saved images.
 */
public class FileUtil {

    /**
     * Turns a picked image Uri into a file path: a file: Uri gives its path; a content: Uri gives
     * the MediaStore DATA column, or, when the provider has none, a copy of the content in the
     * cache dir. Returns null when nothing can be read.
     */
    public static String uri2filePath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any other scheme, such as http, gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                // The DATA path may be absent or unreadable by this app; either case falls through
                // to copying the content.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // A failed query also falls through to the copy below.
            LogUtil.w(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(uri, context);
    }

    private static String copyToCache(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Every call makes a new file with a .jpg name, whatever the content is. Only clearing
            // the cache dir removes these files.
            File file = File.createTempFile("pick_", ".jpg", context.getCacheDir());
            // copy closes both streams. The finally still covers the input when createTempFile
            // throws.
            copy(in, new FileOutputStream(file));
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.w(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * A file: Uri for a new, not yet existing file in the app's cache dir, used as crop output.
     * Each call names a new file.
     */
    public static Uri getImageTempFileUri() {
        Context context = App.getInstance();
        // getExternalCacheDir is null when external storage is unavailable.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The result is ignored; the dir normally exists already.
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Copies an image (e.g. a Fresco disk-cache file) into Pictures/&lt;App.APP&gt;/ and has the
     * media scanner pick it up. Returns the new file's path, or null on failure.
     */
    public static String copyImageForLocal(File source) {
        if (source == null || !source.isFile()) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), App.APP);
        // mkdirs is only attempted when the dir is missing; if it fails, null is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + extensionOf(source));
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            // The output stream opens inside the try, so a target that cannot be created is
            // handled like a failed copy.
            copy(in, new FileOutputStream(target));
        } catch (IOException e) {
            LogUtil.w(e);
            // Removes a partial copy so no broken image is left in Pictures.
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
        }
        // Scanning is asynchronous with no callback, so the path is returned before the gallery
        // sees the file.
        MediaScannerConnection.scanFile(App.getInstance(), new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }

    /**
     * Cache files carry no image extension, so it is taken from the decoded image type.
     */
    private static String extensionOf(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        String mime = options.outMimeType;
        if ("image/png".equals(mime)) {
            return ".png";
        } else if ("image/gif".equals(mime)) {
            return ".gif";
        } else if ("image/webp".equals(mime)) {
            return ".webp";
        }
        // Unknown or undecodable types fall back to .jpg.
        return ".jpg";
    }

    /**
     * Copies and closes both streams.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Flushed before the close in finally, so a write error surfaces as an IOException.
            out.flush();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
