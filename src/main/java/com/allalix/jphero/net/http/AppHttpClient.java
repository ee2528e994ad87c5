/*
 * Sends HTTP requests with HttpURLConnection and returns the response body decoded as UTF-8. POST
 * and PUT build a form-encoded body from an ordered pair list, while GET and DELETE take a
 * ready-made query string. All four go through send. It applies the timeout, throws IOException on
 * any status outside 200–299 and disconnects on every path.
 */
package com.allalix.jphero.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HttpURLConnection client, used for requests whose parameters repeat a name (which the
 * Retrofit map cannot carry). URLs are relative to HttpUrl.getBaseUrl().
 */
public class AppHttpClient {

    /**
     * Milliseconds, applied separately to connecting and to waiting on each read, so a slow
     * response can take longer than 15 s in total.
     */
    private static final int TIMEOUT = 15000;

    public AppHttpClient() {
    }

    public String httpPost(String relUrl, List<BasicNameValuePair> params) throws IOException {
        return sendForm("POST", relUrl, params);
    }

    public String httpPut(String relUrl, List<BasicNameValuePair> params) throws IOException {
        return sendForm("PUT", relUrl, params);
    }

    /**
     * @param encodedQuery an already url-encoded query, without the leading "?"
     */
    public String httpGet(String relUrl, String encodedQuery) throws IOException {
        return send("GET", withQuery(relUrl, encodedQuery), null);
    }

    public String httpDelete(String relUrl, String encodedQuery) throws IOException {
        return send("DELETE", withQuery(relUrl, encodedQuery), null);
    }

    private String withQuery(String relUrl, String encodedQuery) {
        // The base and relUrl are joined with one '/'; for example, relUrl "user/home" with query
        // "id=3" gives {base}/user/home?id=3.
        String url = HttpUrl.getBaseUrl() + "/" + relUrl;
        // A null or empty query leaves the URL without a '?'.
        if (encodedQuery != null && encodedQuery.length() > 0) {
            url += "?" + encodedQuery;
        }
        return url;
    }

    private String sendForm(String method, String relUrl, List<BasicNameValuePair> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (BasicNameValuePair pair : params) {
                // The separator goes before every pair except the first; for example,
                // [(id,1),(id,2)] becomes id=1&id=2.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
                // A null value still writes "name=" with nothing after it, so the server receives
                // an empty value rather than no parameter.
                if (pair.getValue() != null) {
                    body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        }
        // A null or empty list still sends a zero-length body, so POST and PUT always set doOutput
        // and the form content type.
        return send(method, HttpUrl.getBaseUrl() + "/" + relUrl, body.toString().getBytes("UTF-8"));
    }

    private String send(String method, String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // GET and DELETE pass null here and write no body.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Fixed-length mode sends a Content-Length header and streams the bytes instead of
                // buffering them inside the connection.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // Reading the status first lets a failing response be reported with its code before
            // getInputStream is touched.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + method + " " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                // The whole body is collected before decoding, so a multi-byte UTF-8 character
                // split across two 4096-byte reads still decodes correctly.
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs after a normal return and after the status exception alike.
            connection.disconnect();
        }
    }
}
