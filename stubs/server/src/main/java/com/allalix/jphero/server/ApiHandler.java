/*
 * Stand-in for the app's HTTP API server and its object storage, which cannot be had: routes each
 * request path to the Store and writes the reply as {"code":int,"message":String,"data":...}.
 */
package com.allalix.jphero.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class ApiHandler implements HttpHandler {
    private static final String OSS_PREFIX = "/oss/";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    /** One request's parameters (query string and form body together) and its signed-in user. */
    class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();

        String s(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Every value of a repeated parameter, joined with commas. */
        String all(String name) {
            List<String> v = params.get(name);
            return v == null ? null : String.join(",", v);
        }

        int i(String name) {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) {
                return 0;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "参数错误：" + name);
            }
        }

        /** The signed-in user; code -1 (reload) when the token is missing, unknown or revoked. */
        Store.User me() {
            String token = s("token");
            if (token == null || token.isEmpty()) {
                throw new Store.ApiError(-1, "请先登录");
            }
            Store.User u = store.userByToken(token);
            if (u == null) {
                throw new Store.ApiError(-1, "登录已失效，请重新登录");
            }
            return u;
        }

        /** The signed-in user if a valid token came with the request, else null. */
        Store.User viewer() {
            return store.userByToken(s("token"));
        }

        /** user_id if given, else the signed-in user. */
        int target() {
            int id = i("user_id");
            return id > 0 ? id : me().id;
        }
    }

    ApiHandler(Store store) {
        this.store = store;
        Store s = store;
        routes.put("/article/list", r -> s.articleList(r.viewer(), r.i("type"), r.i("offset")));
        routes.put("/article/hot", r -> s.articleHot(r.viewer(), r.i("type"), r.i("offset")));
        routes.put("/article/get", r -> s.articleGet(r.viewer(), r.i("id")));
        routes.put("/article/time", r -> s.daily(r.viewer(), 5, r.i("id")));
        routes.put("/article/wisdom", r -> s.daily(r.viewer(), 4, r.i("id")));
        routes.put("/article/past", r -> s.past(r.i("type"), r.i("offset")));
        routes.put("/article/new", r -> s.articleNew(r.me(), r.i("type"), r.s("title"), r.s("content"),
                r.s("image_url"), r.s("city_name"), r.all("image_list")));
        for (String action : new String[]{"like", "unlike", "cancel_like", "cancel_unlike", "collect", "cancel_collect"}) {
            routes.put("/article/" + action, r -> s.articleAction(r.me(), r.i("article_id"), action));
        }
        routes.put("/article/share", r -> s.share(r.i("article_id")));
        routes.put("/article/report", r -> s.report(r.me(), r.i("article_id"), r.s("content")));
        routes.put("/article/del", r -> s.articleDel(r.me(), r.i("article_id")));
        routes.put("/comment/list", r -> s.commentList(r.viewer(), r.i("article_id"), r.i("offset")));
        routes.put("/comment/new", r -> s.commentNew(r.me(), r.i("article_id"), r.i("parent_id"), r.s("content"),
                r.all("image_list")));
        routes.put("/comment/like", r -> s.commentLike(r.me(), r.i("comment_id")));
        routes.put("/comment/del", r -> s.commentDel(r.me(), r.i("comment_id")));
        routes.put("/message/send", r -> s.send(r.me(), r.i("contact_id"), r.i("type"), r.s("content"), false));
        routes.put("/message/anonymous", r -> s.send(r.me(), r.i("contact_id"), r.i("type"), r.s("content"), true));
        routes.put("/message/article_to_contact", r -> s.articleToContact(r.me(), r.i("article_id")));
        routes.put("/search/article", r -> s.searchArticle(r.viewer(), r.s("title"), r.i("offset")));
        routes.put("/search/user", r -> s.searchUser(r.viewer(), r.s("nickname"), r.i("offset")));
        routes.put("/system/banner", r -> s.banners());
        routes.put("/system/shake", r -> s.shake(r.viewer()));
        routes.put("/system/weibo", r -> s.thirdPartyLogin("weibo", 4, r.s("uid"), r.s("access_token")));
        routes.put("/system/qq", r -> s.thirdPartyLogin("qq", 2, r.s("openid"), r.s("access_token")));
        // The sign-in stand-in gives one fixed code, which stands for the WeChat identity.
        routes.put("/system/wechat", r -> s.thirdPartyLogin("wechat", 3, r.s("code"), r.s("code")));
        routes.put("/system/code", r -> s.systemCode(r.s("account"), r.i("type"),
                "1".equals(r.s("forget")) || "true".equalsIgnoreCase(r.s("forget"))));
        routes.put("/system/sect", r -> s.sects());
        routes.put("/system/device_token", r -> s.deviceToken(r.me(), r.s("device_token")));
        routes.put("/system/push_switch", r -> s.pushSwitch(r.me(), r.s("status")));
        routes.put("/user/login", r -> s.login(r.s("account"), r.s("password")));
        routes.put("/user/register", r -> s.register(r.i("type"), r.s("account"), r.s("password"), r.s("code")));
        routes.put("/user/reset_password", r -> s.resetPassword(r.i("type"), r.s("account"), r.s("code"), r.s("password")));
        routes.put("/user/check_nickname", r -> s.checkNickname(r.s("nickname"), r.viewer()));
        routes.put("/user/set_nickname", r -> s.setNickname(r.me(), r.s("nickname"), r.i("sect_id")));
        routes.put("/user/message", r -> s.contacts(r.me(), false));
        routes.put("/user/anonymous", r -> s.contacts(r.me(), true));
        routes.put("/user/message_detail", r -> s.messageDetail(r.me(), r.i("contact_id"), r.i("anonymous") != 0,
                r.i("offset")));
        routes.put("/user/attention", r -> s.attention(r.me(), r.i("user_id"), true));
        routes.put("/user/attention_cancel", r -> s.attention(r.me(), r.i("user_id"), false));
        routes.put("/user/collect", r -> s.collected(r.viewer(), r.target(), r.i("type"), r.i("offset")));
        routes.put("/user/release", r -> s.released(r.viewer(), r.target(), r.i("type"), r.i("offset")));
        routes.put("/user/concerned", r -> s.concerned(r.viewer(), r.target(), r.i("offset")));
        routes.put("/user/fans", r -> s.fans(r.viewer(), r.target(), r.i("offset")));
        routes.put("/user/dynamic", r -> s.dynamic(r.me(), r.i("offset")));
        routes.put("/user/home", r -> {
            Store.User me = r.me();
            return s.userInfo(me, me.id);
        });
        routes.put("/user/index", r -> s.userInfo(r.viewer(), r.target()));
        routes.put("/user/profile", r -> s.userInfo(r.viewer(), r.target()));
        routes.put("/user/notice", r -> s.notices(r.me()));
        routes.put("/user/logout", r -> {
            r.me();
            return s.logout(r.s("token"));
        });
        routes.put("/user/update", r -> s.update(r.me(), r.s("city_id"), r.s("gender"), r.s("memo"), r.s("avatar")));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();   // decoded, so %2F in an object key is a slash
            String method = ex.getRequestMethod().toUpperCase();
            Function<Req, Object> route = routes.get(path);
            if (route == null) {
                object(ex, method, path.startsWith(OSS_PREFIX) ? path.substring(OSS_PREFIX.length()) : path.substring(1));
                return;
            }
            Req req = new Req();
            parse(req, ex.getRequestURI().getRawQuery());
            if (!"GET".equals(method)) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                    parse(req, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object result = route.apply(req);
                Store.Reply r = result instanceof Store.Reply ? (Store.Reply) result : new Store.Reply(1, "成功", result);
                reply.put("code", r.code);
                reply.put("message", r.message);
                reply.put("data", r.data);
            } catch (Store.ApiError e) {
                reply.put("code", e.code);
                reply.put("message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("code", 500);
                reply.put("message", "服务器错误：" + e);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** PUT stores the body under key; GET returns it (404 if missing). */
    private void object(HttpExchange ex, String method, String key) throws IOException {
        if ("PUT".equals(method)) {
            store.putObject(key, ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type"));
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        Store.StoredObject o = store.getObject(key);
        if (o == null && key.contains("@")) {   // an image-style suffix such as key@100w_100h
            // Only the suffix is dropped here, so the stored picture comes back at its own size
            // and is not resized to the style the suffix asks for.
            o = store.getObject(key.substring(0, key.lastIndexOf('@')));
        }
        if (o == null) {
            send(ex, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, o.contentType, o.bytes);
        }
    }

    private static void parse(Req req, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            req.params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
