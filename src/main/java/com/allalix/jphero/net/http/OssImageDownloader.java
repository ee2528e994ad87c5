package com.allalix.jphero.net.http;

/**
 * Stored image values. An uploaded image is saved as "oss://{key}?w={width}&h={height}"; crop
 * drops the scheme, leaving "{key}?w=..&h=.." to append to the storage URL (the size query is
 * ignored by the storage and read back by getPhotoWidth/getPhotoHeight).
 */
public class OssImageDownloader {

    public enum Scheme {
        OSS("oss");

        private final String prefix;

        Scheme(String scheme) {
            this.prefix = scheme + "://";
        }

        public String wrap(String key, int width, int height) {
            return prefix + key + "?w=" + width + "&h=" + height;
        }

        /** Removes the scheme; a value without it is returned unchanged. */
        public String crop(String wrapped) {
            if (wrapped != null && wrapped.startsWith(prefix)) {
                return wrapped.substring(prefix.length());
            }
            return wrapped;
        }
    }

    /** Width from the "w" query of a wrapped, cropped or display value. */
    public static int getPhotoWidth(String url) {
        return getSize(url, "w");
    }

    /** Height from the "h" query of a wrapped, cropped or display value. */
    public static int getPhotoHeight(String url) {
        return getSize(url, "h");
    }

    /**
     * Throws IllegalArgumentException when the value carries no such size.
     */
    private static int getSize(String url, String name) {
        // The last '?' is taken, so a '?' inside the key does not hide the size query. A null url
        // falls through to the exception.
        int query = url == null ? -1 : url.lastIndexOf('?');
        if (query >= 0) {
            for (String part : url.substring(query + 1).split("&")) {
                // Matching "w=" rather than "w" keeps a query part such as "wx=5" from being read
                // as the width.
                if (part.startsWith(name + "=")) {
                    // A non-numeric value throws NumberFormatException, which is itself an
                    // IllegalArgumentException.
                    return Integer.parseInt(part.substring(name.length() + 1));
                }
            }
        }
        throw new IllegalArgumentException("no " + name + " size in " + url);
    }
}
