/*
 * Turns an object key into a display URI by joining OssClient's resource base URL, a slash and the
 * key.
 */
package com.allalix.jphero.utils;

import android.net.Uri;

import com.allalix.jphero.net.http.OssClient;

public class OSSImageDisplayUtil {

    public static Uri getDisplayUri(String key) {
        return Uri.parse(OssClient.getResourceURL()+"/"+key);
    }
    private static String createOSSDownloadImgUrl(String url, int w, int h) {
        StringBuffer path = new StringBuffer();
        path.append(url);

        return path.toString();
    }
    private static String createImageStyle(int w, int h) {
        StringBuffer path = new StringBuffer();
        path.append("@");
        path.append(w).append("w");
        path.append("_");
        path.append(h).append("h");
        path.append("_40q_1e_1c_0i_0o_1x.");
        path.append(FileMimeType.IMAGE_JPG.lastName());
        return path.toString();
    }
}
