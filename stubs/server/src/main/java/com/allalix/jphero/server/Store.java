/*
 * Stand-in for the app's HTTP API server, which cannot be had: all its data (users, tokens, codes,
 * articles, comments, likes, collects, follows, messages, notices, banners, uploaded objects) kept
 * in memory, and the rules that compute every answer from that data.
 */
package com.allalix.jphero.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** In-memory data and rules. Every public method is synchronized, so one lock guards it all. */
public class Store {
    static final int PAGE = 10;           // articles, users, past issues
    static final int COMMENT_PAGE = 20;   // top-level comments (the article screen pages only past 30 rows)
    static final int CHAT_PAGE = 20;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final String ANONYMOUS_NAME = "匿名用户";
    private static final Pattern MOBILE = Pattern.compile("^\\+?\\d{5,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** A reply whose code is not plain success (e.g. -2 with a token). */
    public static class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A refused request: code (-1 reload, 400 bad request, 403 not allowed, 404 missing) and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        int id, signupType, sectId, gender;
        String nickname, email, tel, passwordHash, salt, memo, cityId, avatar, deviceToken;
        boolean push = true;
        long createdOn;
        final Map<Integer, Long> follows = new LinkedHashMap<>();   // followed user id -> sequence number
    }

    static class Article {
        int id, type, userId, readCount, shareCount;
        String title, content, imageUrl, cityName, date;
        List<String> imageList = new ArrayList<>();
        long createdOn;
        final Set<Integer> likes = new LinkedHashSet<>(), unlikes = new LinkedHashSet<>();
        final Map<Integer, Long> collects = new LinkedHashMap<>();   // user id -> sequence number
    }

    static class Comment {
        int id, articleId, userId, parentId, rootId;
        String content;
        List<String> imageList = new ArrayList<>();
        long createdOn;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Notice {
        int id, userId, actorId, action, articleId, commentId;
        String comment;
        List<String> imageList;
        long createdOn;
        boolean read;
    }

    static class Conversation {
        int id, starter, other;
        boolean anonymous;
        final List<Message> messages = new ArrayList<>();
        final Map<Integer, Integer> lastRead = new HashMap<>();   // user id -> last message id read
    }

    static class Message {
        int id, from, to, type;
        String content;
        long createdOn;
    }

    static class StoredObject {
        final byte[] bytes;
        final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> identities = new HashMap<>();   // "qq:openid" etc. -> user id
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final Map<Integer, String> sects = new LinkedHashMap<>();
    private final Map<String, String> cities = new HashMap<>();
    private final Map<String, int[]> imageSizes = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();
    private final Random random = new SecureRandom();
    private long seq;   // orders follows and collects
    private int nextUser = 1, nextArticle = 1, nextComment = 1, nextNotice = 1, nextConversation = 1, nextMessage = 1;

    public Store() {
        seed();
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        JsonObject s;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        long now = now();
        for (JsonElement e : s.getAsJsonArray("sects")) {
            sects.put(e.getAsJsonObject().get("id").getAsInt(), str(e, "title"));
        }
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("cities").entrySet()) {
            cities.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : s.getAsJsonArray("images")) {
            JsonObject o = e.getAsJsonObject();
            int w = o.get("w").getAsInt(), h = o.get("h").getAsInt();
            imageSizes.put(str(o, "key"), new int[]{w, h});
            objects.put(str(o, "key"), new StoredObject(Png.solid(w, h, Integer.parseInt(str(o, "color").substring(1), 16)), "image/png"));
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.nickname = str(o, "nickname");
            u.tel = str(o, "tel");
            u.email = str(o, "email");
            u.signupType = o.get("signup_type").getAsInt();
            setPassword(u, str(o, "password"));
            u.sectId = o.get("sect_id").getAsInt();
            u.gender = o.get("gender").getAsInt();
            u.memo = str(o, "memo");
            u.cityId = str(o, "city_id");
            u.avatar = wrap(str(o, "avatar"));
            u.createdOn = now - o.get("days_ago").getAsLong() * 86400;
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            User u = users.get(e.getAsJsonObject().get("id").getAsInt());
            for (int id : ints(e.getAsJsonObject(), "follows")) {
                u.follows.put(id, ++seq);
            }
        }
        for (JsonElement e : s.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.id = o.get("id").getAsInt();
            a.type = o.get("type").getAsInt();
            a.userId = o.get("user_id").getAsInt();
            a.title = str(o, "title");
            a.content = str(o, "content");
            a.cityName = str(o, "city_name");
            a.imageUrl = wrap(str(o, "image_url"));
            if (o.has("image_list")) {
                for (JsonElement i : o.getAsJsonArray("image_list")) {
                    a.imageList.add(wrap(i.getAsString()));
                }
            }
            if (o.has("days_ago")) {
                LocalDate day = LocalDate.now().minusDays(o.get("days_ago").getAsLong());
                a.date = day.toString();
                a.createdOn = now - o.get("days_ago").getAsLong() * 86400 - 3600;
            } else {
                a.createdOn = now - o.get("hours_ago").getAsLong() * 3600;
            }
            a.likes.addAll(ints(o, "likes"));
            for (int id : ints(o, "collects")) {
                a.collects.put(id, ++seq);
            }
            articles.put(a.id, a);
            nextArticle = Math.max(nextArticle, a.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = o.get("id").getAsInt();
            c.articleId = o.get("article_id").getAsInt();
            c.userId = o.get("user_id").getAsInt();
            c.parentId = o.has("parent_id") ? o.get("parent_id").getAsInt() : 0;
            c.rootId = c.parentId == 0 ? 0 : root(comments.get(c.parentId));
            c.content = str(o, "content");
            c.createdOn = now - o.get("hours_ago").getAsLong() * 3600;
            comments.put(c.id, c);
            nextComment = Math.max(nextComment, c.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> b = new LinkedHashMap<>();
            int articleId = o.get("article_id").getAsInt();
            b.put("id", o.get("id").getAsInt());
            b.put("image_url", wrap(str(o, "image")));
            b.put("type", articles.get(articleId).type);
            b.put("article_id", articleId);
            banners.add(b);
        }
    }

    private static String str(JsonElement e, String name) {
        JsonElement v = e.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static List<Integer> ints(JsonObject o, String name) {
        List<Integer> list = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(name);
        if (a != null) {
            a.forEach(i -> list.add(i.getAsInt()));
        }
        return list;
    }

    /**
     * The stored form of an image the app reads back with OssImageDownloader.Scheme.OSS.crop; it must
     * match what Scheme.OSS.wrap(key, w, h) produces on the client.
     */
    static String wrap(String key, int w, int h) {
        return "oss://" + key + "?w=" + w + "&h=" + h;
    }

    private String wrap(String seedKey) {
        if (seedKey == null) {
            return null;
        }
        int[] size = imageSizes.get(seedKey);
        return wrap(seedKey, size[0], size[1]);
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static List<String> splitImages(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String s : joined.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    private User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        return u;
    }

    private Article article(int id) {
        Article a = articles.get(id);
        if (a == null) {
            throw new ApiError(404, "文章不存在");
        }
        return a;
    }

    private int root(Comment c) {
        return c.rootId == 0 ? c.id : c.rootId;
    }

    private int commentCount(Article a) {
        return (int) comments.values().stream().filter(c -> c.articleId == a.id).count();
    }

    private boolean isDaily(Article a) {
        return a.type == 4 || a.type == 5;
    }

    private List<Article> articles(Predicate<Article> filter, Comparator<Article> order) {
        return articles.values().stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private static final Comparator<Article> NEWEST = Comparator.comparingLong((Article a) -> a.createdOn)
            .thenComparingInt(a -> a.id).reversed();

    // ---------------------------------------------------------------- JSON views

    private Map<String, Object> articleJson(Article a, User viewer) {
        User author = users.get(a.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("type", a.type);
        m.put("title", a.title);
        m.put("summary", summary(a));
        m.put("content", a.content);
        m.put("nickname", author == null ? null : author.nickname);
        m.put("avatar", author == null ? null : author.avatar);
        m.put("user_id", a.userId);
        m.put("city_name", a.cityName);
        m.put("image_url", a.imageUrl);
        m.put("image_list", a.imageList);
        m.put("created_on", a.createdOn);
        m.put("date", a.date);
        m.put("comment_count", commentCount(a));
        m.put("read_count", a.readCount);
        m.put("like_count", a.likes.size());
        m.put("unlike_count", a.unlikes.size());
        m.put("collect_count", a.collects.size());
        m.put("share_count", a.shareCount);
        int me = viewer == null ? 0 : viewer.id;
        m.put("has_like", a.likes.contains(me) ? 1 : 0);
        m.put("has_unlike", a.unlikes.contains(me) ? 1 : 0);
        m.put("has_collect", a.collects.containsKey(me) ? 1 : 0);
        return m;
    }

    private static String summary(Article a) {
        String text = a.content != null ? a.content : a.title;
        return text == null || text.length() <= 60 ? text : text.substring(0, 60) + "…";
    }

    private List<Map<String, Object>> articlesJson(List<Article> list, User viewer) {
        return list.stream().map(a -> articleJson(a, viewer)).collect(Collectors.toList());
    }

    private boolean following(User from, User to) {
        return from != null && to != null && from.follows.containsKey(to.id);
    }

    private int fansCount(User u) {
        return (int) users.values().stream().filter(f -> f.follows.containsKey(u.id)).count();
    }

    /** A user as seen by viewer: has_concerned = viewer follows u; each = they follow each other. */
    private Map<String, Object> userJson(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("sect_id", u.sectId == 0 ? null : String.valueOf(u.sectId));
        m.put("sect_title", sects.get(u.sectId));
        m.put("memo", u.memo);
        m.put("city_id", u.cityId);
        m.put("city_name", u.cityId == null ? null : cities.get(u.cityId));
        m.put("gender", u.gender);
        m.put("signup_type", u.signupType);
        m.put("created_on", u.createdOn);
        m.put("concerned_count", u.follows.size());
        m.put("fans_count", fansCount(u));
        boolean concerned = following(viewer, u);
        m.put("has_concerned", concerned ? 1 : 0);
        m.put("each", concerned && following(u, viewer) ? 1 : 0);
        if (viewer == u) {
            m.put("email", u.email);
            m.put("tel", u.tel);
            m.put("notice_count", notices.stream().filter(n -> n.userId == u.id && !n.read).count());
            m.put("message_count", unread(u, false));
            m.put("anonymous_count", unread(u, true));
            m.put("push_status", u.push ? 1 : 0);
        }
        return m;
    }

    private List<Map<String, Object>> usersJson(List<User> list, User viewer) {
        return list.stream().map(u -> userJson(u, viewer)).collect(Collectors.toList());
    }

    private Map<String, Object> commentJson(Comment c, User viewer, boolean withReplies) {
        User author = users.get(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("parentId", c.parentId);
        m.put("article_id", c.articleId);
        m.put("user_id", c.userId);
        m.put("nickname", author.nickname);
        m.put("avatar", author.avatar);
        m.put("memo", author.memo);
        m.put("content", c.content);
        m.put("image_list", c.imageList);
        m.put("created_on", c.createdOn);
        m.put("like_count", c.likes.size());
        m.put("has_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0);
        Comment parent = comments.get(c.parentId);
        m.put("reply_to", parent == null ? null : users.get(parent.userId).nickname);
        if (withReplies) {
            m.put("comment_list", comments.values().stream().filter(r -> r.rootId == c.id)
                    .map(r -> commentJson(r, viewer, false)).collect(Collectors.toList()));
        }
        return m;
    }

    // ---------------------------------------------------------------- sessions and accounts

    /** The user a token belongs to, or null. */
    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, u.id);
        return token;
    }

    private Map<String, Object> newSession(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", issueToken(u));
        return m;
    }

    /** A login's session: an account with no nickname yet answers -2, so the app asks for one. */
    private Object session(User u) {
        Map<String, Object> m = newSession(u);
        return u.nickname == null ? new Reply(-2, "请设置昵称和门派", m) : m;
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User u, String password) {
        u.salt = Long.toHexString(random.nextLong());
        u.passwordHash = hash(u.salt, password);
    }

    private User findAccount(String account) {
        String a = account == null ? "" : account.trim();
        return users.values().stream()
                .filter(u -> a.equalsIgnoreCase(u.email) || a.equals(u.tel)).findFirst().orElse(null);
    }

    private static String checkAccount(int type, String account) {
        String a = account == null ? "" : account.trim();
        if (type == 1 ? !MOBILE.matcher(a).matches() : !EMAIL.matcher(a).matches()) {
            throw new ApiError(400, type == 1 ? "手机号格式不正确" : "邮箱格式不正确");
        }
        return type == 1 ? a : a.toLowerCase();
    }

    /** Issues a 6-digit code for account (printed as "CODE account=... code=..."). */
    public synchronized Object systemCode(String account, int type, boolean forget) {
        String a = checkAccount(type, account);
        boolean exists = findAccount(a) != null;
        if (forget && !exists) {
            throw new ApiError(400, "该账号尚未注册");
        }
        if (!forget && exists) {
            throw new ApiError(400, "该账号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(a, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        // The code is only printed and kept for latestCode. Nothing here sends it to the phone or
        // mailbox, as the app's server has to for a user to receive it.
        System.out.println("CODE account=" + a + " code=" + code);
        return null;
    }

    /** The newest unexpired code issued for account, or null. */
    public synchronized String latestCode(String account) {
        Code c = codes.get(account == null ? null : account.trim().toLowerCase());
        if (c == null) {
            c = codes.get(account == null ? null : account.trim());
        }
        return c == null || c.expires < System.currentTimeMillis() ? null : c.code;
    }

    private void useCode(String account, String code) {
        Code c = codes.get(account);
        if (blank(code) || c == null || !c.code.equals(code.trim())) {
            throw new ApiError(400, "验证码错误");
        }
        if (c.expires < System.currentTimeMillis()) {
            codes.remove(account);
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        codes.remove(account);
    }

    public synchronized Object register(int type, String account, String password, String code) {
        String a = checkAccount(type, account);
        if (findAccount(a) != null) {
            throw new ApiError(400, "该账号已注册");
        }
        if (blank(password)) {
            throw new ApiError(400, "密码不能为空");
        }
        useCode(a, code);
        User u = newUser(type);
        if (type == 1) {
            u.tel = a;
        } else {
            u.email = a;
        }
        setPassword(u, password);
        // Registering succeeds with the new session; the app then goes to the nickname screen.
        return newSession(u);
    }

    private User newUser(int signupType) {
        User u = new User();
        u.id = nextUser++;
        u.signupType = signupType;
        u.createdOn = now();
        users.put(u.id, u);
        return u;
    }

    public synchronized Object login(String account, String password) {
        User u = findAccount(account);
        if (u == null || u.passwordHash == null || password == null || !u.passwordHash.equals(hash(u.salt, password))) {
            throw new ApiError(400, "账号或密码错误");
        }
        return session(u);
    }

    public synchronized Object resetPassword(int type, String account, String code, String password) {
        String a = checkAccount(type, account);
        User u = findAccount(a);
        if (u == null) {
            throw new ApiError(400, "该账号尚未注册");
        }
        if (blank(password)) {
            throw new ApiError(400, "密码不能为空");
        }
        useCode(a, code);
        setPassword(u, password);
        tokens.values().removeIf(id -> id == u.id);
        return null;
    }

    /** QQ, WeChat and Weibo logins: the identity is trusted as given (no third party to ask). */
    public synchronized Object thirdPartyLogin(String kind, int signupType, String identity, String credential) {
        if (blank(identity) || blank(credential)) {
            throw new ApiError(400, "授权信息不完整");
        }
        Integer id = identities.get(kind + ":" + identity);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            u = newUser(signupType);
            identities.put(kind + ":" + identity, u.id);
        }
        return session(u);
    }

    public synchronized Object logout(String token) {
        tokens.remove(token);
        return null;
    }

    private void checkNicknameFree(String nickname, User self) {
        if (blank(nickname)) {
            throw new ApiError(400, "昵称不能为空");
        }
        String n = nickname.trim();
        if (users.values().stream().anyMatch(u -> u != self && n.equalsIgnoreCase(u.nickname))) {
            throw new ApiError(400, "该昵称已被使用");
        }
    }

    public synchronized Object checkNickname(String nickname, User viewer) {
        checkNicknameFree(nickname, viewer);
        return null;
    }

    public synchronized Object setNickname(User me, String nickname, int sectId) {
        checkNicknameFree(nickname, me);
        if (sectId != 0 && !sects.containsKey(sectId)) {
            throw new ApiError(400, "门派不存在");
        }
        me.nickname = nickname.trim();
        if (sectId != 0) {
            me.sectId = sectId;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", me.id);
        return m;
    }

    public synchronized Object sects() {
        List<Map<String, Object>> list = new ArrayList<>();
        sects.forEach((id, title) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", title);
            m.put("id", id);
            list.add(m);
        });
        return list;
    }

    // ---------------------------------------------------------------- articles

    private static Predicate<Article> ofType(int type) {
        return a -> type == 0 ? a.type >= 1 && a.type <= 3 : a.type == type;
    }

    public synchronized Object articleList(User viewer, int type, int offset) {
        return articlesJson(page(articles(ofType(type), NEWEST), offset, PAGE), viewer);
    }

    public synchronized Object articleHot(User viewer, int type, int offset) {
        Comparator<Article> hot = Comparator.comparingInt((Article a) -> a.likes.size() + commentCount(a)).reversed()
                .thenComparing(NEWEST);
        return articlesJson(page(articles(ofType(type), hot), offset, PAGE), viewer);
    }

    /** One article by id (the type the app sends is not trusted: some screens send the wrong one). */
    public synchronized Object articleGet(User viewer, int id) {
        Article a = article(id);
        a.readCount++;
        return articleJson(a, viewer);
    }

    /** The daily article of type 4 or 5 with the given id, or else the latest one up to today. */
    public synchronized Object daily(User viewer, int type, int id) {
        Article a;
        if (id > 0) {
            a = article(id);
            if (a.type != type) {
                throw new ApiError(404, "文章不存在");
            }
        } else {
            String today = LocalDate.now().toString();
            a = articles(x -> x.type == type && x.date != null && x.date.compareTo(today) <= 0, pastOrder())
                    .stream().findFirst().orElseThrow(() -> new ApiError(404, "今日暂无文章"));
        }
        a.readCount++;
        return articleJson(a, viewer);
    }

    private static Comparator<Article> pastOrder() {
        return Comparator.comparing((Article a) -> a.date).thenComparingInt(a -> a.id).reversed();
    }

    public synchronized Object past(int type, int offset) {
        String today = LocalDate.now().toString();
        List<Article> list = articles(a -> a.type == type && a.date != null && a.date.compareTo(today) <= 0, pastOrder());
        return page(list, offset, PAGE).stream().map(a -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("date", a.date);
            return m;
        }).collect(Collectors.toList());
    }

    public synchronized Object articleNew(User me, int type, String title, String content, String imageUrl,
                                          String cityName, String imageList) {
        if (blank(title)) {
            throw new ApiError(400, "标题不能为空");
        }
        Article a = new Article();
        a.id = nextArticle++;
        a.type = type;
        a.userId = me.id;
        a.title = title.trim();
        a.content = blank(content) ? null : content;
        a.imageUrl = blank(imageUrl) ? null : imageUrl.trim();
        a.cityName = blank(cityName) ? null : cityName.trim();
        a.imageList = splitImages(imageList);
        a.createdOn = now();
        articles.put(a.id, a);
        return a.id;
    }

    /** like, unlike, cancel_like, cancel_unlike, collect, cancel_collect. */
    public synchronized Object articleAction(User me, int articleId, String action) {
        Article a = article(articleId);
        switch (action) {
            case "like":
                if (!a.likes.add(me.id)) {
                    throw new ApiError(400, "已经赞过了");
                }
                a.unlikes.remove(me.id);
                notice(a.userId, me, 3, a, null);
                break;
            case "unlike":
                if (!a.unlikes.add(me.id)) {
                    throw new ApiError(400, "已经踩过了");
                }
                a.likes.remove(me.id);
                break;
            case "cancel_like":
                if (!a.likes.remove(me.id)) {
                    throw new ApiError(400, "还没有赞过");
                }
                break;
            case "cancel_unlike":
                if (!a.unlikes.remove(me.id)) {
                    throw new ApiError(400, "还没有踩过");
                }
                break;
            case "collect":
                if (a.collects.containsKey(me.id)) {
                    throw new ApiError(400, "已经收藏过了");
                }
                a.collects.put(me.id, ++seq);
                break;
            case "cancel_collect":
                if (a.collects.remove(me.id) == null) {
                    throw new ApiError(400, "还没有收藏");
                }
                break;
            default:
                throw new IllegalArgumentException(action);
        }
        return null;
    }

    public synchronized Object share(int articleId) {
        article(articleId).shareCount++;
        return null;
    }

    public synchronized Object report(User me, int articleId, String content) {
        article(articleId);
        if (blank(content)) {
            throw new ApiError(400, "请选择举报原因");
        }
        return null;
    }

    public synchronized Object articleDel(User me, int articleId) {
        Article a = article(articleId);
        if (a.userId != me.id) {
            throw new ApiError(403, "只能删除自己的文章");
        }
        articles.remove(a.id);
        comments.values().removeIf(c -> c.articleId == a.id);
        return null;
    }

    public synchronized Object shake(User viewer) {
        List<Article> all = new ArrayList<>(articles.values());
        if (all.isEmpty()) {
            throw new ApiError(404, "暂无文章");
        }
        return articleJson(all.get(random.nextInt(all.size())), viewer);
    }

    public synchronized Object banners() {
        return banners.stream().filter(b -> articles.containsKey((Integer) b.get("article_id")))
                .collect(Collectors.toList());
    }

    public synchronized Object searchArticle(User viewer, String title, int offset) {
        if (blank(title)) {
            throw new ApiError(400, "请输入搜索内容");
        }
        String q = title.trim().toLowerCase();
        return articlesJson(page(articles(a -> a.title != null && a.title.toLowerCase().contains(q), NEWEST), offset, PAGE), viewer);
    }

    // ---------------------------------------------------------------- comments

    public synchronized Object commentList(User viewer, int articleId, int offset) {
        article(articleId);
        List<Comment> top = comments.values().stream().filter(c -> c.articleId == articleId && c.parentId == 0)
                .collect(Collectors.toList());
        return page(top, offset, COMMENT_PAGE).stream().map(c -> commentJson(c, viewer, true)).collect(Collectors.toList());
    }

    public synchronized Object commentNew(User me, int articleId, int parentId, String content, String imageList) {
        Article a = article(articleId);
        if (blank(content)) {
            throw new ApiError(400, "评论内容不能为空");
        }
        Comment parent = null;
        if (parentId > 0) {
            parent = comments.get(parentId);
            if (parent == null || parent.articleId != articleId) {
                throw new ApiError(404, "评论不存在");
            }
        }
        Comment c = new Comment();
        c.id = nextComment++;
        c.articleId = articleId;
        c.userId = me.id;
        c.parentId = parent == null ? 0 : parent.id;
        c.rootId = parent == null ? 0 : root(parent);
        c.content = content;
        c.imageList = splitImages(imageList);
        c.createdOn = now();
        comments.put(c.id, c);
        if (parent == null) {
            notice(a.userId, me, 1, a, c);
        } else {
            notice(parent.userId, me, 2, a, c);
        }
        return commentJson(c, me, parent == null);
    }

    public synchronized Object commentLike(User me, int commentId) {
        Comment c = comments.get(commentId);
        if (c == null) {
            throw new ApiError(404, "评论不存在");
        }
        if (!c.likes.add(me.id)) {
            throw new ApiError(400, "已经赞过了");
        }
        notice(c.userId, me, 4, articles.get(c.articleId), c);
        return null;
    }

    public synchronized Object commentDel(User me, int commentId) {
        Comment c = comments.get(commentId);
        if (c == null) {
            throw new ApiError(404, "评论不存在");
        }
        if (c.userId != me.id) {
            throw new ApiError(403, "只能删除自己的评论");
        }
        Set<Integer> gone = new LinkedHashSet<>();
        gone.add(c.id);
        boolean grew = true;
        while (grew) {   // the comment and every reply below it
            grew = false;
            for (Comment r : comments.values()) {
                if (gone.contains(r.parentId) && gone.add(r.id)) {
                    grew = true;
                }
            }
        }
        comments.keySet().removeAll(gone);
        return null;
    }

    // ---------------------------------------------------------------- notices

    /** action: 1 comment on your article, 2 reply to your comment, 3 like of your article, 4 like of your comment. */
    private void notice(int userId, User actor, int action, Article a, Comment c) {
        if (userId == actor.id || a == null) {
            return;
        }
        Notice n = new Notice();
        n.id = nextNotice++;
        n.userId = userId;
        n.actorId = actor.id;
        n.action = action;
        n.articleId = a.id;
        n.commentId = c == null ? 0 : c.id;
        n.comment = c == null ? null : c.content;
        n.imageList = c == null ? null : c.imageList;
        n.createdOn = now();
        notices.add(n);
    }

    /** My notices, newest first; reading them marks them read. */
    public synchronized Object notices(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId != me.id) {
                continue;
            }
            Article a = articles.get(n.articleId);
            User actor = users.get(n.actorId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("title", a == null ? null : a.title);
            m.put("type", a == null ? 0 : a.type);
            m.put("article_id", n.articleId);
            m.put("notice_user_id", n.actorId);
            m.put("notice_nickname", actor.nickname);
            m.put("notice_avatar", actor.avatar);
            m.put("is_read", n.read ? 1 : 0);
            m.put("created_on", n.createdOn);
            m.put("action", n.action);
            if (n.commentId != 0) {
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("comment", n.comment);
                extra.put("comment_id", n.commentId);
                extra.put("image_list", n.imageList == null || n.imageList.isEmpty() ? null : n.imageList);
                m.put("extra", extra);
            }
            list.add(m);
            n.read = true;
        }
        return list;
    }

    // ---------------------------------------------------------------- users

    public synchronized Object attention(User me, int userId, boolean follow) {
        User u = user(userId);
        if (follow) {
            if (me.follows.containsKey(u.id)) {
                throw new ApiError(400, "已经关注过了");
            }
            me.follows.put(u.id, ++seq);
        } else if (me.follows.remove(u.id) == null) {
            throw new ApiError(400, "还没有关注");
        }
        return null;
    }

    /** The users userId follows, most recent first. */
    public synchronized Object concerned(User viewer, int userId, int offset) {
        User u = user(userId);
        List<User> list = u.follows.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed())
                .map(e -> users.get(e.getKey())).collect(Collectors.toList());
        return usersJson(page(list, offset, PAGE), viewer);
    }

    /** The users following userId, most recent first. */
    public synchronized Object fans(User viewer, int userId, int offset) {
        User u = user(userId);
        List<User> list = users.values().stream().filter(f -> f.follows.containsKey(u.id))
                .sorted(Comparator.comparingLong((User f) -> f.follows.get(u.id)).reversed()).collect(Collectors.toList());
        return usersJson(page(list, offset, PAGE), viewer);
    }

    public synchronized Object searchUser(User viewer, String nickname, int offset) {
        if (blank(nickname)) {
            throw new ApiError(400, "请输入搜索内容");
        }
        String q = nickname.trim().toLowerCase();
        List<User> list = users.values().stream().filter(u -> u.nickname != null && u.nickname.toLowerCase().contains(q))
                .collect(Collectors.toList());
        return usersJson(page(list, offset, PAGE), viewer);
    }

    public synchronized Object userInfo(User viewer, int userId) {
        return userJson(user(userId), viewer);
    }

    /** Articles userId collected (most recently collected first); type 0 = all types. */
    public synchronized Object collected(User viewer, int userId, int type, int offset) {
        user(userId);
        List<Article> list = articles(a -> a.collects.containsKey(userId) && (type == 0 || a.type == type),
                Comparator.comparingLong((Article a) -> a.collects.get(userId)).reversed());
        return articlesJson(page(list, offset, PAGE), viewer);
    }

    /** Articles userId wrote, newest first; type 0 = all types. */
    public synchronized Object released(User viewer, int userId, int type, int offset) {
        user(userId);
        return articlesJson(page(articles(a -> a.userId == userId && (type == 0 || a.type == type), NEWEST), offset, PAGE), viewer);
    }

    /** Articles by the people I follow, newest first. */
    public synchronized Object dynamic(User me, int offset) {
        return articlesJson(page(articles(a -> me.follows.containsKey(a.userId), NEWEST), offset, PAGE), me);
    }

    public synchronized Object update(User me, String cityId, String gender, String memo, String avatar) {
        if (!blank(cityId)) {
            me.cityId = cityId.trim();
        }
        if (!blank(gender)) {
            me.gender = Integer.parseInt(gender.trim());
        }
        if (memo != null) {
            me.memo = memo;
        }
        if (!blank(avatar)) {
            me.avatar = avatar.trim();
        }
        return null;
    }

    public synchronized Object deviceToken(User me, String deviceToken) {
        me.deviceToken = deviceToken;
        return null;
    }

    public synchronized Object pushSwitch(User me, String status) {
        me.push = "1".equals(status);
        return null;
    }

    // ---------------------------------------------------------------- messages

    private Conversation conversation(int a, int b, boolean anonymous) {
        for (Conversation c : conversations) {
            if (c.anonymous == anonymous && (c.starter == a && c.other == b || c.starter == b && c.other == a)) {
                return c;
            }
        }
        return null;
    }

    private Conversation openConversation(User me, int otherId, boolean anonymous) {
        User other = user(otherId);
        if (other == me) {
            throw new ApiError(400, "不能给自己发消息");
        }
        Conversation c = conversation(me.id, other.id, anonymous);
        if (c == null) {
            c = new Conversation();
            c.id = nextConversation++;
            c.starter = me.id;   // in an anonymous conversation the starter stays anonymous
            c.other = other.id;
            c.anonymous = anonymous;
            conversations.add(c);
        }
        return c;
    }

    private boolean hidden(Conversation c, int userId, User viewer) {
        return c.anonymous && userId == c.starter && viewer.id != c.starter;
    }

    private String nameIn(Conversation c, int userId, User viewer) {
        return hidden(c, userId, viewer) ? ANONYMOUS_NAME : users.get(userId).nickname;
    }

    private String avatarIn(Conversation c, int userId, User viewer) {
        return hidden(c, userId, viewer) ? null : users.get(userId).avatar;
    }

    private int unread(Conversation c, int userId) {
        int last = c.lastRead.getOrDefault(userId, 0);
        return (int) c.messages.stream().filter(m -> m.to == userId && m.id > last).count();
    }

    private int unread(User u, boolean anonymous) {
        return conversations.stream().filter(c -> c.anonymous == anonymous).mapToInt(c -> unread(c, u.id)).sum();
    }

    /** My conversations (private or anonymous) that have messages, latest reply first. */
    public synchronized Object contacts(User me, boolean anonymous) {
        return conversations.stream()
                .filter(c -> c.anonymous == anonymous && (c.starter == me.id || c.other == me.id) && !c.messages.isEmpty())
                .sorted(Comparator.comparingInt((Conversation c) -> c.messages.get(c.messages.size() - 1).id).reversed())
                .map(c -> {
                    int other = c.starter == me.id ? c.other : c.starter;
                    Message last = c.messages.get(c.messages.size() - 1);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.id);
                    m.put("contacts_nickname", nameIn(c, other, me));
                    m.put("contacts_avatar", avatarIn(c, other, me));
                    m.put("last_reply", last.content);
                    m.put("last_reply_time", last.createdOn);
                    m.put("type", last.type);
                    m.put("is_read", unread(c, me.id) == 0 ? 1 : 0);
                    m.put("anonymous", anonymous ? 1 : 0);
                    m.put("userId", me.id);
                    m.put("contact_id", other);
                    return m;
                }).collect(Collectors.toList());
    }

    /**
     * Messages with contactId, newest first: the newest page for offset 0, else those older than the
     * message whose id is offset. Reading marks the conversation read.
     */
    public synchronized Object messageDetail(User me, int contactId, boolean anonymous, int offset) {
        user(contactId);
        Conversation c = conversation(me.id, contactId, anonymous);
        List<Map<String, Object>> list = new ArrayList<>();
        if (c == null) {
            return list;
        }
        for (int i = c.messages.size() - 1; i >= 0 && list.size() < CHAT_PAGE; i--) {
            Message m = c.messages.get(i);
            if (offset > 0 && m.id >= offset) {
                continue;
            }
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", m.id);
            j.put("anonymous", anonymous ? 1 : 0);
            j.put("from_user_id", m.from);
            j.put("from_nickname", nameIn(c, m.from, me));
            j.put("from_avatar", avatarIn(c, m.from, me));
            j.put("to_user_id", m.to);
            j.put("to_nickname", nameIn(c, m.to, me));
            j.put("to_avatar", avatarIn(c, m.to, me));
            j.put("type", m.type);
            j.put("content", m.content);
            j.put("created_on", m.createdOn);
            j.put("me", m.from == me.id ? 1 : 0);
            list.add(j);
        }
        if (!c.messages.isEmpty()) {
            c.lastRead.put(me.id, c.messages.get(c.messages.size() - 1).id);
        }
        return list;
    }

    public synchronized Object send(User me, int contactId, int type, String content, boolean anonymous) {
        if (blank(content)) {
            throw new ApiError(400, "消息内容不能为空");
        }
        Conversation c = openConversation(me, contactId, anonymous);
        Message m = new Message();
        m.id = nextMessage++;
        m.from = me.id;
        m.to = contactId;
        m.type = type;
        m.content = content;
        m.createdOn = now();
        c.messages.add(m);
        c.lastRead.put(me.id, m.id);
        return m.id;
    }

    /** Opens (or finds) my anonymous conversation with the article's author; replies with the author's id. */
    public synchronized Object articleToContact(User me, int articleId) {
        Article a = article(articleId);
        if (a.userId == me.id) {
            throw new ApiError(400, "不能和自己聊天");
        }
        openConversation(me, a.userId, true);
        return a.userId;
    }

    // ---------------------------------------------------------------- object storage

    public synchronized void putObject(String key, byte[] bytes, String contentType) {
        objects.put(key, new StoredObject(bytes, contentType == null ? "application/octet-stream" : contentType));
    }

    public synchronized StoredObject getObject(String key) {
        return objects.get(key);
    }
}
