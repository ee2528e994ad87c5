package com.allalix.jphero.net.http;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RestAdapter;

/**
 * Object storage (images) in the Aliyun OSS style: objects are PUT and GET at
 * {@link #getResourceURL()}/{key}; uploads carry an "OSS id:signature" Authorization header.
 */
public class OssClient {

    /** System property naming the storage base URL; defaults to {api base}/oss. */
    public static final String RESOURCE_URL_PROPERTY = "jphero.oss.url";

    private static final String BUCKET = "jphero";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /** Storage base URL without a trailing "/". */
    public static String getResourceURL() {
        String url = System.getProperty(RESOURCE_URL_PROPERTY, HttpUrl.getBaseUrl() + "/oss");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static RestAdapter getResourceAdapter() {
        return new RestAdapter.Builder().setEndpoint(getResourceURL()).build();
    }

    /** The bucket part of the signed resource; the key follows it: "/bucket/" + key. */
    public static String getBucketResource() {
        // With key a.jpg, the signed resource is /jphero/a.jpg.
        return "/" + BUCKET + "/";
    }

    /**
     * "OSS " + id + ":" + base64(hmac-sha1(secret, method \n content-md5 \n content-type \n date \n
     * bucketResource + key)); Content-MD5 is not sent, so it is empty.
     */
    public static String getAuthorization(String method, String contentType, String date, String bucketResource, String key) {
        // The line order and the empty Content-MD5 line must match the string the storage server
        // signs. A null contentType becomes an empty line.
        String stringToSign = method + "\n"
                + "\n"
                + (contentType == null ? "" : contentType) + "\n"
                + date + "\n"
                + bucketResource + key;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
            byte[] signature = mac.doFinal(stringToSign.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the Base64 on one line, since a header value cannot contain line
            // breaks.
            return "OSS " + ACCESS_KEY_ID + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
