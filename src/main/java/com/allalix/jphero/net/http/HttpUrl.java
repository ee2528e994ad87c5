/*
 * Lists the API endpoints; each constant fixes its '/'-prefixed path, its HttpMethod and whether
 * the session token is sent. getMethod returns the method as a string rather than the enum.
 * getBaseUrl supplies the server address that request code prepends to these paths.
 */
package com.allalix.jphero.net.http;

import com.allalix.jphero.model.enums.HttpMethod;

/**
 * The app server's endpoints: relative path, HTTP method and whether the request carries the
 * session token. The server's address is the setting {@link #BASE_URL_PROPERTY}.
 */
public enum HttpUrl {
    /**
     * Article reads use GET and article actions use POST; every article endpoint requires the
     * token.
     */
    articleList("/article/list", HttpMethod.GET, true),
    articleHot("/article/hot", HttpMethod.GET, true),
    articleGet("/article/get", HttpMethod.GET, true),
    articleTime("/article/time", HttpMethod.GET, true),
    articleWisdom("/article/wisdom", HttpMethod.GET, true),
    articlePast("/article/past", HttpMethod.GET, true),
    articleNew("/article/new", HttpMethod.POST, true),
    articleLike("/article/like", HttpMethod.POST, true),
    articleUnlike("/article/unlike", HttpMethod.POST, true),
    articleCancel_like("/article/cancel_like", HttpMethod.POST, true),
    articleCancel_unlike("/article/cancel_unlike", HttpMethod.POST, true),
    articleCollect("/article/collect", HttpMethod.POST, true),
    articleCancel_collect("/article/cancel_collect", HttpMethod.POST, true),
    articleShare("/article/share", HttpMethod.POST, true),
    articleReport("/article/report", HttpMethod.POST, true),
    articleDel("/article/del", HttpMethod.POST, true),
    /**
     * Every comment endpoint requires the token.
     */
    commentList("/comment/list", HttpMethod.GET, true),
    commentNew("/comment/new", HttpMethod.POST, true),
    commentLike("/comment/like", HttpMethod.POST, true),
    commentDel("/comment/del", HttpMethod.POST, true),
    /**
     * Message endpoints all use POST with the token.
     */
    messageSend("/message/send", HttpMethod.POST, true),
    messageAnonymous("/message/anonymous", HttpMethod.POST, true),
    messageArticle_to_contact("/message/article_to_contact", HttpMethod.POST, true),
    /**
     * Both search endpoints use GET with the token.
     */
    searchArticle("/search/article", HttpMethod.GET, true),
    searchUser("/search/user", HttpMethod.GET, true),
    /**
     * The system endpoints are mixed. banner, weibo, qq, wechat, code and sect go without the
     * token, while shake, device_token and push_switch require it.
     */
    systemBanner("/system/banner", HttpMethod.GET, false),
    systemShake("/system/shake", HttpMethod.GET, true),
    systemWeibo("/system/weibo", HttpMethod.POST, false),
    systemQq("/system/qq", HttpMethod.POST, false),
    systemWechat("/system/wechat", HttpMethod.POST, false),
    systemCode("/system/code", HttpMethod.POST, false),
    systemSect("/system/sect", HttpMethod.GET, false),
    systemDevice_token("/system/device_token", HttpMethod.POST, true),
    systemPush_switch("/system/push_switch", HttpMethod.POST, true),
    /**
     * login, register and reset_password are the only user endpoints without the token; every
     * other user endpoint requires it.
     */
    userLogin("/user/login", HttpMethod.POST, false),
    userRegister("/user/register", HttpMethod.POST, false),
    userReset_password("/user/reset_password", HttpMethod.POST, false),
    userCheck_nickname("/user/check_nickname", HttpMethod.GET, true),
    userSet_nickname("/user/set_nickname", HttpMethod.POST, true),
    userMessage("/user/message", HttpMethod.GET, true),
    userAnonymous("/user/anonymous", HttpMethod.GET, true),
    userMessageDetail("/user/message_detail", HttpMethod.GET, true),
    userAttention("/user/attention", HttpMethod.POST, true),
    userAttentionCancel("/user/attention_cancel", HttpMethod.POST, true),
    userCollect("/user/collect", HttpMethod.GET, true),
    userRelease("/user/release", HttpMethod.GET, true),
    userConcerned("/user/concerned", HttpMethod.GET, true),
    userFans("/user/fans", HttpMethod.GET, true),
    userDynamic("/user/dynamic", HttpMethod.GET, true),
    userHome("/user/home", HttpMethod.GET, true),
    userIndex("/user/index", HttpMethod.GET, true),
    userProfile("/user/profile", HttpMethod.GET, true),
    userNotice("/user/notice", HttpMethod.GET, true),
    userLogout("/user/logout", HttpMethod.POST, true),
    userUpdate("/user/update", HttpMethod.POST, true);

    /** System property naming the API server's base URL, e.g. http://localhost:8765 */
    public static final String BASE_URL_PROPERTY = "jphero.api.url";

    /**
     * Reads the property on every call, so setting it later changes all later requests; when it is
     * unset the local default applies.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://localhost:8765");
    }

    private final String url;
    private final HttpMethod method;
    private final boolean token;

    /**
     * All three values are final, so a constant's path, method and token flag are fixed for the
     * life of the program.
     */
    HttpUrl(String url, HttpMethod method, boolean token) {
        this.url = url;
        this.method = method;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Callers get the HttpMethod's string form, so any comparison against it is a string
     * comparison.
     */
    public String getMethod() {
        return method.getMethod();
    }

    public boolean isToken() {
        return token;
    }
}
