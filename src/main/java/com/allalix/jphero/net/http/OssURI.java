package com.allalix.jphero.net.http;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * Storage keys of uploaded images. Each pattern takes an owner id ({0}: article type, article id,
 * receiving user id or user id) and the md5 of the image file ({1}).
 */
public enum OssURI {
    articleTitle("article/{0}/{1}.png"),
    articleComment("comment/{0}/{1}.png"),
    chat("chat/{0}/{1}.png"),
    chatSecret("chat_secret/{0}/{1}.png"),
    userAvatar("avatar/{0}/{1}.png");

    private final String uri;

    OssURI(String uri) {
        this.uri = uri;
    }

    /** The MessageFormat pattern of the key. */
    public String getUri() {
        return uri;
    }

    public String getUrl(String owner, String md5) {
        // e.g. articleTitle.getUrl("12", "abc") gives "article/12/abc.png". Both arguments are
        // Strings, so MessageFormat applies no number grouping.
        return MessageFormat.format(uri, owner, md5);
    }

    /**
     * Reads md5 and pixel size of a local image file. Throws IllegalArgumentException when the
     * file cannot be read.
     */
    public static OSSImage getOssImage(String localPath) {
        File file = new File(localPath);
        byte[] bytes;
        try {
            // The whole file is read into memory for the md5. Reading comes first, so an
            // unreadable file fails here and never reaches the decode.
            bytes = readFile(file);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + localPath, e);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        // If the bytes do not decode as an image, outWidth and outHeight are -1 and are stored as
        // they are.
        BitmapFactory.decodeFile(localPath, options);

        OSSImage image = new OSSImage();
        image.md5 = EncryptUtils.md5(bytes);
        image.width = options.outWidth;
        image.height = options.outHeight;
        return image;
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed on both success and read failure.
            in.close();
        }
    }

    /**
     * A local image about to be uploaded; image_url holds its storage key once the caller sets it.
     */
    public static class OSSImage {
        String md5;
        int width;
        int height;
        /**
         * Stays null until setImage_url is called.
         */
        String image_url;

        public String getMd5() {
            return md5;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
