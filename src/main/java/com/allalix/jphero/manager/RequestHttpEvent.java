/*
 * Base for one HTTP call: a subclass supplies its parameters, URL, API and result type, and
 * sendHttp turns them into a signed request and parses the JSON reply. getBasicNameValuePair
 * rebuilds the sorted parameter list on each call, adding the token and a timestamp fixed at first
 * use. refreshSignature must run before sending, because both send paths read the stored
 * signature. When two parameters share a name, the call goes through AppHttpClient with the full
 * list; otherwise the Retrofit API receives a map. onResponseEvent wraps sendHttp and hands the
 * outcome to a new response object.
 */
package com.allalix.jphero.manager;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.App;
import com.allalix.jphero.model.enums.AppCode;
import com.allalix.jphero.model.enums.HttpMethod;
import com.allalix.jphero.net.http.AppHttpClient;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.EncryptUtils;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.OssClient;
import com.allalix.jphero.net.http.api.BaseHttpAPI;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.FileMimeType;
import com.allalix.jphero.utils.GsonUtil;
import com.allalix.jphero.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;

/**
 * API is the Retrofit interface used when no name repeats, Data is the type inside the parsed
 * reply, and Response is the event that onResponseEvent returns.
 */
public abstract class RequestHttpEvent<API extends BaseHttpAPI, Data, Response extends ResponseHttpEvent> {


    /**
     * Subclasses add their own pairs to the given empty list and return it; the no-argument
     * overload adds the token and timestamp and does the sorting.
     */
    public abstract List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list);

    public abstract HttpUrl getHttpUrl();

    public abstract TypeToken<DataResponseEntity<Data>> getTypeReference();

    public abstract Response getResponseEvent();

    public abstract API getAPI();

    /**
     * Holds the list from the last getBasicNameValuePair call and is overwritten on every call.
     */
    List<BasicNameValuePair> list;

    /**
     * Copies the parameters into a HashMap, whose keys compare by equals, drops sign, and compares
     * the size with a freshly built list. If two pairs are both named page, a list of n pairs
     * gives a map of n-1 entries, so the result is true and sendHttp takes the AppHttpClient path,
     * which keeps both pairs.
     */
    public boolean isRepeatKey() {
        Map<String, String> map = new HashMap<String, String>(getHashMapParam());
        map.remove("sign");
        if (map != null && getBasicNameValuePair() != null) {
            //判断是否存在相同的key
            if (map.size() < getBasicNameValuePair().size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list on each call, so callers may append to it freely. Names sort by
     * String.compareTo, so article_id, timestamp and token come out in that order.
     */
    public List<BasicNameValuePair> getBasicNameValuePair() {
        list = getBasicNameValuePair(new ArrayList<BasicNameValuePair>());
        // The timestamp is set only on first use and then reused, so the signed text and the sent
        // parameters carry the same value.
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() + "";
        }
        // The token is added only for URLs flagged as needing it, and only when a non-empty token
        // is held.
        if (getHttpUrl().isToken()&&App.TOKEN!=null&&!"".equals(App.TOKEN)) {
            list.add(new BasicNameValuePair("token", App.TOKEN));
        }
        list.add(new BasicNameValuePair("timestamp", timestamp));
        //排序
        if (list != null)
            Collections.sort(list, new Comparator<BasicNameValuePair>() {
                public int compare(BasicNameValuePair lhs, BasicNameValuePair rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });

        return list;
    }

    /**
     * Adds the signing key pair and sorts again, so the key lands among the others by name; this
     * list feeds only the signature string.
     */
    private List<BasicNameValuePair> getBasicNameValuePairBySign() {
        List<BasicNameValuePair> signList = getBasicNameValuePair();
        signList.add(new BasicNameValuePair("key", "YOUR_SIGN_KEY"));
        //排序
        if (signList != null)
            Collections.sort(signList, new Comparator<BasicNameValuePair>() {
                public int compare(BasicNameValuePair lhs, BasicNameValuePair rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });

        return signList;
    }

    /**
     * Set once by getBasicNameValuePair, so a reused request keeps its first timestamp.
     */
    String timestamp;

    /**
     * 获取retrofit版的url
     */
    public String getRetrofitUrl() {
        // Drops one leading slash so the path is relative: /article/like becomes article/like, and
        // a path without a leading slash is returned as is.
        return getHttpUrl().getUrl().substring(0, 1).endsWith("/") ? getHttpUrl().getUrl().substring(1, getHttpUrl().getUrl().
                length()) : getHttpUrl().getUrl();
    }


    /**
     * Signs first, then picks a transport; a method that matches none of the four leaves result
     * null, and the entity keeps its defaults. Any exception while sending marks NETWORK_ERROR. A
     * reply that fails to parse marks SERVER_ERROR on the entity built here, while a reply that
     * parses replaces that entity entirely.
     */
    public DataResponseEntity<Data> sendHttp() {
        DataResponseEntity<Data> entity = new DataResponseEntity<>();
        String result = null;
        try {
            refreshSignature();
            if (isRepeatKey()) {
                try {
                    AppHttpClient httpClient = new AppHttpClient();
                    List<BasicNameValuePair> params = getBasicNameValuePair();
                    // The sign pair is appended after sorting, so it goes last.
                    params.add(new BasicNameValuePair("sign", this.signature));
                    if (HttpMethod.POST.getMethod().equals((getHttpUrl().getMethod()))) {
                        result = httpClient.httpPost(getRetrofitUrl(), params);
                    } else if (HttpMethod.PUT.getMethod().equals((getHttpUrl().getMethod()))) {
                        result = httpClient.httpPut(getRetrofitUrl(), params);
                    } else if (HttpMethod.GET.getMethod().equals((getHttpUrl().getMethod()))) {
                        // GET and DELETE send the encoded query string built from the map, not the
                        // list.
                        result = httpClient.httpGet(getRetrofitUrl(), queryMap2PostParams());
                    } else if (HttpMethod.DELETE.getMethod().equals((getHttpUrl().getMethod()))) {
                        result = httpClient.httpDelete(getRetrofitUrl(), queryMap2PostParams());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    entity.setCode(AppCode.NETWORK_ERROR.getCode());
                }

            } else {
                if (HttpMethod.POST.getMethod().equals((getHttpUrl().getMethod()))) {
                    // The Retrofit calls receive the map with sign already in it.
                    result = getHttpAPI().httpPost(getRetrofitUrl(), getHashMapParam());
                } else if (HttpMethod.PUT.getMethod().equals((getHttpUrl().getMethod()))) {
                    result = getHttpAPI().httpPUT(getRetrofitUrl(), getHashMapParam());
                } else if (HttpMethod.GET.getMethod().equals((getHttpUrl().getMethod()))) {
                    result = getHttpAPI().httpGet(getRetrofitUrl(), getHashMapParam());
                } else if (HttpMethod.DELETE.getMethod().equals((getHttpUrl().getMethod()))) {
                    result = getHttpAPI().httpDelete(getRetrofitUrl(), getHashMapParam());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            entity.setCode(AppCode.NETWORK_ERROR.getCode());
        }
        LogUtil.d("Http server result :" + result);
        if (result != null) {
            try {
                Type type = getTypeReference().getType();
                entity = GsonUtil.getGson().fromJson(result, type);
            } catch (Exception e) {
                e.printStackTrace();
                entity.setCode(AppCode.SERVER_ERROR.getCode());
            }
        }
        return entity;
    }

    /**
     * Fallback Retrofit API, used when getAPI returns null.
     */
    BaseHttpAPI baseAPI;

    /**
     * The article events in this package return null from getAPI, so setBaseAPI or
     * onResponseEvent(BaseHttpAPI) has to run before the Retrofit path. The cast to API is
     * unchecked.
     */
    private API getHttpAPI() {
        return getAPI() == null ? (API) getBaseAPI() : getAPI();
    }

    //用于设置模式基类
    public void setBaseAPI(BaseHttpAPI baseAPI) {
        this.baseAPI = baseAPI;
    }

    public BaseHttpAPI getBaseAPI() {
        return baseAPI;
    }

    /**
     * IdentityHashMap compares keys by reference, so pairs with equal names held in distinct
     * String objects stay as separate entries. sign is put first and read from the stored
     * signature, which is why refreshSignature must have run.
     */
    private IdentityHashMap getHashMapParam() {
        IdentityHashMap hashMap = new IdentityHashMap();
        List<BasicNameValuePair> params = getBasicNameValuePair();
        hashMap.put("sign", this.signature);
        for (BasicNameValuePair valuePair : params) {
            hashMap.put(valuePair.getName(), valuePair.getValue());
        }
        return hashMap;
    }

    /**
     * Keys are written raw and values URL-encoded, with a null value becoming empty. The identity
     * map does not iterate in sorted order. The trailing ampersand is cut, so {a=1, b=2} gives
     * a=1&b=2, in whatever order the map yields.
     */
    public String queryMap2PostParams() {
        String data = "";
        IdentityHashMap<String, String> map = getHashMapParam();
        if (map != null) {
            StringBuffer postParams = new StringBuffer();
            for (String key : map.keySet()) {
                postParams.append(key);
                postParams.append("=");
                postParams.append(toEncodingFromChinaParams(map.get(key)));
                postParams.append("&");
            }
            if (postParams.length() > 0)
                data = postParams.substring(0, postParams.length() - 1);
        }
        return data;

    }

    /**
     * Creates a fresh response on each call and copies code, data and message from sendHttp. It
     * calls onSuccess only when the code equals SUCCESS, and otherwise onError; both receive this
     * request. Any exception is stored with setE and reported through onError.
     */
    public Response onResponseEvent() {
        Response responseEvent = getResponseEvent();
        try {
            DataResponseEntity<Data> entity = sendHttp();
            responseEvent.setCode(entity.getCode());
            responseEvent.setData(entity.getData());
            responseEvent.setMessage(entity.getMessage());
            if (entity.getCode() == AppCode.SUCCESS.getCode()) {
                responseEvent.setSuccess(true);
                responseEvent.onSuccess(this);
            } else {
                responseEvent.setSuccess(false);
                responseEvent.onError(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseEvent.setSuccess(false);
            responseEvent.setE(e);
            responseEvent.onError(this);

        }
        return responseEvent;
    }

    /**
     * Sets the fallback API first, then runs the normal flow.
     */
    public Response onResponseEvent(BaseHttpAPI baseAPI) {
       setBaseAPI(baseAPI);
        return onResponseEvent();
    }


    /**
     * Joins the sorted pairs, key included, as name=encoded value separated by ampersands. With
     * article_id=5 and timestamp=100 the text holds article_id=5, then the key pair, then
     * timestamp=100.
     */
    public String queryMap2PostParamsBySign() {
        String data = "";
        if (getBasicNameValuePair() != null) {
            StringBuffer postParams = new StringBuffer();
            List<BasicNameValuePair> signParams = getBasicNameValuePairBySign();
            for (BasicNameValuePair  valuePair : signParams) {
                postParams.append(valuePair.getName());
                postParams.append("=");
                postParams.append(toEncodingFromChinaParams(valuePair.getValue()));
                postParams.append("&");
            }
            if (postParams.length() > 0) {
                data = postParams.substring(0, postParams.length() - 1);
            }
        }

        return data;
    }

    /**
     * Set by refreshSignature; read when building the map and the AppHttpClient list.
     */
    private String signature;


    /**
     * Keeps the last eight characters of the MD5 string of the signing text. Since the timestamp
     * is fixed after the first build, recomputing gives the same value until the parameters
     * change.
     */
    public void refreshSignature() {
        String sign = EncryptUtils.md5(queryMap2PostParamsBySign());
        sign = sign.substring(sign.length() - 8, sign.length());
        setSignature(sign);
    }

    /**
     * UTF-8 form encoding: a space becomes + and non-ASCII text becomes percent-escaped bytes. A
     * null input yields an empty string, and so does an encoding error.
     */
    public String toEncodingFromChinaParams(String cString) {
        String data = "";
        if (cString != null) {
            try {
                data = URLEncoder.encode(cString,
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    private void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Replaces each backslash-u escape with four hex digits by the character it names and copies
     * other text unchanged. The code is split into a high and a low byte and decoded as UTF-16, so
     * the escape for 0041 gives the bytes 0x00 and 0x41 and the letter A.
     */
    public static String decodeUnicode(final String str) {
        Charset set = Charset.forName("UTF-16");
        Pattern p = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher m = p.matcher(str);
        int start = 0;
        int start2 = 0;
        StringBuffer sb = new StringBuffer();
        // Each pass copies the text before the match, then the decoded character, and resumes just
        // after the match.
        while (m.find(start)) {
            start2 = m.start();
            if (start2 > start) {
                String seg = str.substring(start, start2);
                sb.append(seg);
            }
            int code = Integer.valueOf(m.group(1), 16);
            byte[] bb = new byte[2];
            bb[0] = (byte) ((code >> 8) & 0xFF);
            bb[1] = (byte) (code & 0xFF);
            ByteBuffer b = ByteBuffer.wrap(bb);
            sb.append(String.valueOf(set.decode(b)));
            start = m.end();
        }
        // Copies any text after the last escape.
        start2 = str.length();
        if (start2 > start) {
            String seg = str.substring(start, start2);
            sb.append(seg);
        }
        return sb.toString();
    }

    /**
     * Uploads the file synchronously as a PNG to the OSS resource adapter under the given key. The
     * same GMT date string goes into the request and into the authorization, so both values come
     * from this one call.
     */
    public void uploadImage(String key, String filePath) {

        TypedOutput output = new TypedFile(FileMimeType.IMAGE_PNG.MimeType(), new File(filePath));
        RestAdapter resourceAdapter = OssClient.getResourceAdapter();
        BaseHttpAPI baseHttpAPI = resourceAdapter.create(BaseHttpAPI.class);
        String date = DateUtil.getGMTDate();
        retrofit.client.Response response = baseHttpAPI.putOssObject(key,date, OssClient.getAuthorization(HttpMethod.PUT.getMethod(),FileMimeType.IMAGE_PNG.MimeType(),
                date,OssClient.getBucketResource(),key),output);
        // Logs the request URL taken from the reply.
        LogUtil.d(response.getUrl().toString());
    }
}
