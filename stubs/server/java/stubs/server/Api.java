// Stands in for the app's backend: the endpoints of com/welvanex/jupai/net/ApiService.kt (and of
// com.quanolio.app.net.Net) that the app calls, on an in-memory store seeded from stubs/server/seed.json.
// JSON keys are the property names of the beans in com/quanolio/app/bean. Sign-in and billing are stand-ins:
// codes are printed instead of texted, and every purchase or top-up creates an order that stays unpaid.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import stubs.server.BackendServer.HttpError;
import stubs.server.BackendServer.Part;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Req;

final class Api {

    private static final long SEED_TIME = 1714521600L; // 2024-05-01, creation time of the seed records
    private static final int TOKEN_TTL = 7200;
    private static final String PROGRAM_TYPE = "App\\Models\\Program";

    private final String base;
    private final SecureRandom rnd = new SecureRandom();
    private String version;
    private final JsonObject contact;
    private final JsonArray chargeUnits;

    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>(), types = new LinkedHashMap<>(),
            actors = new LinkedHashMap<>(), studios = new LinkedHashMap<>(), programs = new LinkedHashMap<>(),
            coupons = new LinkedHashMap<>(), activities = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            episodes = new LinkedHashMap<>(), titbits = new LinkedHashMap<>(), shortVideos = new LinkedHashMap<>();
    private final List<Integer> banners = new ArrayList<>(), hots = new ArrayList<>(), topList = new ArrayList<>();
    private final List<JsonObject> modules = new ArrayList<>();
    private final List<JsonObject> histories = new ArrayList<>(), comments = new ArrayList<>(), bullets = new ArrayList<>(),
            orders = new ArrayList<>(), tickets = new ArrayList<>(), userCoupons = new ArrayList<>();
    private final Set<String> bought = new HashSet<>(), unlocked = new HashSet<>(), reminders = new HashSet<>(),
            shared = new HashSet<>(), autoJump = new HashSet<>();
    private final Map<String, Raw> uploads = new HashMap<>();
    private final Map<String, Integer> redeemCodes = new HashMap<>();

    private static final class Code { String mobile, code; long expires; int tries; }
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Long> pendingSignUp = new HashMap<>();
    private static final class Token { int uid; long expires; }
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private int nextId = 1000;

    Api(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStream in = Api.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IllegalStateException("stubs/server/seed.json is not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        version = seed.get("version").getAsString();
        contact = seed.getAsJsonObject("contact");
        chargeUnits = seed.getAsJsonArray("charge_units");
        index(seed, "categories", categories);
        index(seed, "types", types);
        index(seed, "actors", actors);
        index(seed, "studios", studios);
        index(seed, "programs", programs);
        index(seed, "coupons", coupons);
        index(seed, "activities", activities);
        index(seed, "users", users);
        index(seed, "short_videos", shortVideos);
        for (JsonObject p : programs.values()) {
            int pid = id(p);
            for (int rank = 1; rank <= p.get("episodes").getAsInt(); rank++) {
                int vid = pid * 100 + rank;
                boolean film = p.get("category_id").getAsInt() == 2;
                episodes.put(vid, o("id", vid, "program_id", pid, "rank", rank, "vid", md5("video:" + vid),
                        "title", film ? p.get("name").getAsString() : p.get("name").getAsString() + " 第" + rank + "集",
                        "is_free", rank <= p.get("free").getAsInt(), "free_minutes", p.has("free_minutes") ? p.get("free_minutes").getAsInt() : 0,
                        "duration", film ? 1_200_000 : 180_000));
            }
            int n = 1;
            for (JsonElement e : p.getAsJsonArray("titbits")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int tid = pid * 10 + n++;
                t.addProperty("id", tid);
                t.addProperty("program_id", pid);
                t.addProperty("vid", md5("titbit:" + tid));
                titbits.put(tid, t);
            }
        }
        for (JsonObject s : shortVideos.values()) s.addProperty("vid", md5("short:" + id(s)));
        for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(e.getAsInt());
        for (JsonElement e : seed.getAsJsonArray("hots")) hots.add(e.getAsInt());
        for (JsonElement e : seed.getAsJsonArray("top_list")) topList.add(e.getAsInt());
        for (JsonElement e : seed.getAsJsonArray("modules")) modules.add(e.getAsJsonObject());
        for (JsonObject u : users.values()) {
            u.addProperty("created_at", SEED_TIME);
            if (!u.has("avatar")) u.addProperty("avatar", img("avatar_" + id(u)));
        }
        for (JsonElement e : seed.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("created_at", now() - 86400);
            t.addProperty("updated_at", now() - 86400);
            tickets.add(t);
        }
        seed.getAsJsonObject("redeem_codes").entrySet().forEach(e -> redeemCodes.put(e.getKey(), e.getValue().getAsInt()));
        for (JsonElement e : seed.getAsJsonArray("user_coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("status", 0);
            userCoupons.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!c.has("parent_id")) c.addProperty("parent_id", 0);
            int parent = c.get("parent_id").getAsInt();
            c.addProperty("root_id", parent == 0 ? 0 : rootOf(parent));
            c.addProperty("reply_to_user_id", parent == 0 ? 0 : comment(parent).get("user_id").getAsInt());
            c.addProperty("created_at", SEED_TIME + 3600L * id(c));
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("bullets")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("id", nextId++);
            b.addProperty("created_at", SEED_TIME);
            bullets.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("histories")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("id", nextId++);
            h.addProperty("created_at", now() - 7200);
            h.addProperty("updated_at", now() - 7200);
            histories.add(h);
        }
    }

    // ---------------------------------------------------------------- routes

    void routes(BackendServer s) {
        // sign-in stand-in
        s.route("POST", "api/v1/verificationCodes", this::sendCode);
        s.route("POST", "api/v1/users/code/verify", this::codeVerify);
        s.route("POST", "api/v1/users", this::register);
        s.route("POST", "api/v1/authorizations/current", this::refresh);
        s.route("DELETE", "api/v1/authorizations/current", this::logout);
        s.route("GET", "api/v1/user", q -> userJson(user(q.user()), true));
        s.route("PATCH", "api/v1/user", this::editUser);
        s.route("POST", "api/v1/images", this::addImage);
        s.route("POST", "api/v1/users/period/store", this::saveAutoJump);
        // content
        s.route("GET", "api/v1/banners", this::banners);
        s.route("GET", "api/v1/hots", this::hots);
        s.route("GET", "api/v1/modules", this::modules);
        s.route("GET", "api/v1/programs", this::programs);
        s.route("GET", "api/v1/programs/(\\d+)", this::programDetail);
        s.route("GET", "api/v1/program/recommends/(\\d+)", this::recommends);
        s.route("GET", "api/v1/program/(\\d+)/titbits", q -> related(program(q.pathInt(1))));
        s.route("GET", "api/v1/studios", this::studios);
        s.route("GET", "api/v1/studios/(\\d+)", q -> studioJson(studio(q.pathInt(1)), true, q.optUser()));
        s.route("GET", "api/v1/studios/home/list", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject st : studios.values()) if (st.get("in_home").getAsBoolean()) a.add(studioJson(st, false, null));
            return o("data", a);
        });
        s.route("GET", "api/v1/banner/top/list", this::topList);
        s.route("GET", "api/v1/banner/top/new", this::topNew);
        s.route("POST", "api/v1/banner/history", this::lastHistory);
        s.route("GET", "api/v1/trailers/short/videos", this::shortVideos);
        s.route("POST", "api/v2/videos/list/select", this::multiset);
        s.route("GET", "api/v1/settings", q -> o("data", o("id", 1, "phone", contact.get("phone"), "email", contact.get("email"),
                "qa", contact.get("qa"), "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME))));
        s.route("POST", "api/v2/platform/version", q -> o("version", version, "from", q.p("from", "android")));
        // player auth and media
        s.route("POST", "api/v1/sts/info", this::sts);
        s.route("GET", "api/v1/video/([^/]+)/origin", this::videoOrigin);
        s.route("POST", "api/v2/video/in/date", this::playDate);
        s.route("GET", "media/([^/]+?)(\\.[A-Za-z0-9]+)?", this::media);
        s.route("GET", "img/([^/]+)\\.png", q -> new Raw(s.imageBytes(q.path(1)), "image/png"));
        s.route("GET", "uploads/([^/]+)", q -> {
            Raw r = uploads.get(q.path(1));
            if (r == null) throw new HttpError(404, "Not Found");
            return r;
        });
        // comments and bullet screens
        s.route("GET", "api/v1/comments/(\\d+)/(\\d+)", this::commentList);
        s.route("GET", "api/v1/comments/(\\d+)/top/select", this::selectComments);
        s.route("POST", "api/v1/comments", this::sendComment);
        s.route("POST", "api/v1/comments/reply/store", this::replyComment);
        s.route("DELETE", "api/v1/comments/(\\d+)", this::deleteComment);
        s.route("POST", "api/v1/comments/by/me", this::myComment);
        s.route("GET", "api/v1/bullet-screen/(\\d+)/list", this::bulletList);
        s.route("POST", "api/v1/bullet-screen/store", this::sendBullet);
        // histories, reminders
        s.route("GET", "api/v1/histories", this::historyList);
        s.route("POST", "api/v1/histories", this::saveHistory);
        s.route("DELETE", "api/v1/histories/all/del", this::deleteHistories);
        s.route("POST", "api/v1/reminders/toggle", this::toggleReminder);
        // billing stand-in
        s.route("GET", "api/v1/charge-units", this::chargeUnits);
        s.route("GET", "api/v1/account/user/balance", this::balance);
        s.route("GET", "api/v1/orders/alipay/charge", q -> alipayString(charge(q, "alipay")));
        s.route("GET", "api/v1/orders/wechat/charge", q -> payBean(charge(q, "wechat")));
        s.route("GET", "api/v1/orders/unit/alipay", q -> alipayString(buy(q, "alipay")));
        s.route("POST", "api/v1/orders/unit/wechatpay", q -> payBean(buy(q, "wechat")));
        s.route("GET", "api/v1/pay/alipay/purchase", q -> alipayString(buy(q, "alipay")));
        s.route("GET", "api/v1/pay/wechatpay/purchase", q -> payBean(buy(q, "wechat")));
        s.route("POST", "api/v2/pay/page/data", this::payPage);
        s.route("GET", "api/v1/orders/programs", this::boughtPrograms);
        s.route("GET", "api/v1/user/orders/list", this::topUpRecords);
        s.route("GET", "api/v1/user/transactions/list", this::bills);
        // tickets, redeem codes, share
        s.route("POST", "api/v1/tickets/list", this::ticketList);
        s.route("POST", "api/v1/tickets/unlock", this::unlockPage);
        s.route("POST", "api/v1/ticket/donate", this::donate);
        s.route("POST", "api/v1/cdk/coupon/verify", this::couponVerify);
        s.route("POST", "api/v1/activity/share/unlock", this::shareUnlock);
    }

    // ---------------------------------------------------------------- sign-in stand-in

    private Object sendCode(Req q) {
        String mobile = q.p("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) return o("code", 1006, "status", 422, "message", "请输入正确的手机号", "expired_at", "", "key", "");
        Code c = new Code();
        c.mobile = mobile;
        c.code = String.format("%06d", rnd.nextInt(1_000_000));
        c.expires = now() + 300;
        String key = "verificationCode_" + hex(12);
        codes.put(key, c);
        lastCodes.put(mobile, c.code);
        System.out.println("[backend stand-in] verification code for " + mobile + ": " + c.code);
        return o("code", 1000, "status", 201, "message", "验证码已发送", "expired_at", date(c.expires), "key", key);
    }

    private Object codeVerify(Req q) {
        String key = q.p("verification_key", "");
        Code c = codes.get(key);
        if (c == null || c.expires < now()) {
            codes.remove(key);
            return loginResult(1001, "验证码已失效，请重新获取", null);
        }
        if (!c.code.equals(q.p("verification_code", "").trim())) {
            if (++c.tries >= 5) codes.remove(key);
            return loginResult(1002, "验证码错误", null);
        }
        codes.remove(key);
        JsonObject u = userByMobile(c.mobile);
        if (u == null) {
            pendingSignUp.put(c.mobile, now() + 1800);
            return loginResult(1005, "该手机号尚未注册，请填写邀请码", null);
        }
        return loginResult(1000, "登录成功", u);
    }

    private Object register(Req q) {
        String invite = q.p("invite_code", "").trim();
        String mobile = q.p("mobile", "").trim();
        if (invite.isEmpty()) return loginResult(1003, "请填写邀请码", null);
        boolean known = users.values().stream().anyMatch(u -> u.has("invite_code") && u.get("invite_code").getAsString().equalsIgnoreCase(invite));
        if (!known) return loginResult(1004, "邀请码无效", null);
        Long pending = pendingSignUp.get(mobile);
        if (pending == null || pending < now() || userByMobile(mobile) != null) return loginResult(1001, "验证码已失效，请重新获取", null);
        pendingSignUp.remove(mobile);
        int uid = nextId++;
        JsonObject u = o("id", uid, "mobile", mobile, "name", "用户" + mobile.substring(mobile.length() - 4),
                "invite_code", hex(3).toUpperCase(Locale.ROOT), "coin", 0, "avatar", img("avatar_" + uid), "created_at", now(), "invited_by", invite);
        users.put(uid, u);
        return loginResult(1000, "注册成功", u);
    }

    private JsonObject loginResult(int code, String message, JsonObject user) {
        String access = "", refresh = "";
        if (user != null) {
            String[] t = issueTokens(id(user));
            access = t[0];
            refresh = t[1];
        }
        return o("code", code, "message", message, "access_token", access, "expires_in", user == null ? 0 : TOKEN_TTL,
                "refresh_token", refresh, "token_type", "Bearer");
    }

    private String[] issueTokens(int uid) {
        Token t = new Token();
        t.uid = uid;
        t.expires = now() + TOKEN_TTL;
        String access = hex(20), refresh = hex(20);
        accessTokens.put(access, t);
        refreshTokens.put(refresh, uid);
        return new String[]{access, refresh};
    }

    /** The refresh endpoint authenticates by refresh_token only and never answers 401; a refresh token stays good until sign-out. */
    private Object refresh(Req q) {
        Integer uid = refreshTokens.get(q.p("refresh_token", ""));
        if (uid == null || !users.containsKey(uid)) return loginResult(1011, "refresh_token 无效，请重新登录", null);
        return loginResult(1000, "刷新成功", users.get(uid));
    }

    private Object logout(Req q) {
        int uid = q.user();
        accessTokens.remove(q.bearer);
        refreshTokens.values().removeIf(v -> v == uid);
        return o("code", 1009, "message", "退出成功", "status", 200);
    }

    Integer userOfToken(String bearer) {
        synchronized (this) {
            Token t = bearer == null ? null : accessTokens.get(bearer);
            return t == null || t.expires <= now() || !users.containsKey(t.uid) ? null : t.uid;
        }
    }

    private Object editUser(Req q) {
        JsonObject u = user(q.user());
        String key = q.need("key"), value = q.p("value", "");
        switch (key) {
            case "name":
                value = value.trim();
                if (value.isEmpty() || value.length() > 20) throw new HttpError(422, "昵称长度为1-20个字符");
                u.addProperty("name", value);
                break;
            case "allow_gms_display": case "allow_gms_download": case "allow_autoplay":
                u.addProperty(key, value.equals("1") || value.equalsIgnoreCase("true"));
                break;
            case "clarity":
                if (!value.matches("FD|LD|SD|HD")) throw new HttpError(422, "clarity must be FD, LD, SD or HD");
                u.addProperty("clarity", value);
                break;
            case "avatar":
                u.addProperty("avatar", value);
                break;
            default:
                throw new HttpError(422, "Unknown key " + key);
        }
        u.addProperty("updated_at", now());
        return userJson(u, true);
    }

    private Object addImage(Req q) {
        int uid = q.user();
        Part image = q.files.get("image");
        if (image == null || image.bytes.length == 0) throw new HttpError(422, "The image field is required.");
        if (!image.type.startsWith("image/") && !image.filename.matches("(?i).*\\.(png|jpe?g|gif|webp)")) throw new HttpError(422, "The image must be an image.");
        int id = nextId++;
        String ext = image.filename.contains(".") ? image.filename.substring(image.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "png";
        String name = id + "." + ext;
        uploads.put(name, new Raw(image.bytes, image.type.startsWith("image/") && !image.type.equals("image/*") ? image.type : "image/" + ext.replace("jpg", "jpeg")));
        String type = q.p("type", "avatar");
        String path = base + "uploads/" + name;
        if (type.equals("avatar")) user(uid).addProperty("avatar", path);
        return o("id", id, "path", path, "type", type, "user_id", uid, "created_at", date(now()), "updated_at", date(now()));
    }

    private Object saveAutoJump(Req q) {
        int uid = q.user();
        String v = q.need("auto_jump");
        if (v.equals("1") || v.equalsIgnoreCase("true")) autoJump.add("" + uid); else autoJump.remove("" + uid);
        return o("code", 1000, "message", "保存成功", "access_token", "", "expires_in", 0, "refresh_token", "", "token_type", "");
    }

    // ---------------------------------------------------------------- content

    private Object banners(Req q) {
        Integer uid = q.optUser();
        JsonArray a = new JsonArray();
        int n = 1;
        for (int pid : banners) {
            a.add(o("id", n, "poster", img("banner_" + pid), "poster_small", img("banner_" + pid + "_s"), "program", programJson(program(pid), uid),
                    "program_id", pid, "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME)));
            n++;
        }
        return o("data", a);
    }

    private Object hots(Req q) {
        Integer uid = q.optUser();
        JsonArray a = new JsonArray();
        int n = 1;
        for (int pid : hots) {
            a.add(o("id", n, "program", programJson(program(pid), uid), "program_id", pid, "sort_num", n,
                    "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME)));
            n++;
        }
        return o("data", a);
    }

    private Object modules(Req q) {
        Integer uid = q.optUser();
        JsonArray a = new JsonArray();
        int n = 1;
        for (JsonObject m : modules) {
            JsonArray ps = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("programs")) {
                JsonObject p = programJson(program(e.getAsInt()), uid);
                p.add("pivot", o("module_id", id(m), "program_id", e.getAsInt()));
                ps.add(p);
            }
            a.add(o("id", id(m), "name", m.get("name"), "poster_img", img("module_" + id(m) + "_l"), "poster_img_small", img("module_" + id(m) + "_l_s"),
                    "programs", ps, "sort_num", n++, "style_id", m.get("style_id"), "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME)));
        }
        return o("data", a);
    }

    private Object programs(Req q) {
        Integer uid = q.optUser();
        String search = q.query.get("filter[search]");
        String needle = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject p : programs.values()) {
            if (!needle.isEmpty() && !searchText(p).contains(needle)) continue;
            found.add(programJson(p, uid));
        }
        return page(found, q.i("page", 1), 5, "api/v1/programs");
    }

    private String searchText(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        sb.append(str(p, "name")).append(' ').append(str(p, "brief")).append(' ').append(str(p, "introduction")).append(' ')
                .append(str(studio(p.get("studio_id").getAsInt()), "name"));
        for (JsonElement t : p.getAsJsonArray("types")) sb.append(' ').append(str(types.get(t.getAsInt()), "name"));
        for (JsonElement a : p.getAsJsonArray("actors")) sb.append(' ').append(str(actors.get(a.getAsJsonArray().get(0).getAsInt()), "name"));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private Object programDetail(Req q) {
        Integer uid = q.optUser();
        JsonObject p = program(q.pathInt(1));
        int pid = id(p);
        JsonObject d = programJson(p, uid);
        JsonObject act = activities.get(p.get("ac_id").getAsInt());
        JsonObject u = uid == null ? null : users.get(uid);
        d.addProperty("auto_jump", uid != null && autoJump.contains("" + uid));
        d.addProperty("clarity", u != null && u.has("clarity") ? u.get("clarity").getAsString() : "SD");
        d.addProperty("ac_id", act == null ? 0 : id(act));
        d.addProperty("has_share_donate", hasShareDonate(uid, p));
        d.addProperty("is_buy", isBought(uid, pid));
        d.addProperty("should_pay_price", str(p, "price"));
        d.addProperty("videos_num", String.valueOf(episodesOf(pid).size()));
        JsonObject h = uid == null ? null : historyOf(uid, pid);
        d.add("history", h == null ? JsonNull.INSTANCE : historyJson(h, false));
        d.addProperty("recommendation", score(pid)[2]);
        d.addProperty("reminder", uid != null && reminders.contains(uid + ":" + pid) ? 1 : 0);
        return o("data", d);
    }

    private Object recommends(Req q) {
        Integer uid = q.optUser();
        JsonObject p = program(q.pathInt(1));
        int cat = p.get("category_id").getAsInt();
        List<JsonElement> list = programs.values().stream().filter(x -> id(x) != id(p))
                .sorted(Comparator.comparingInt(x -> x.get("category_id").getAsInt() == cat ? 0 : 1))
                .limit(6).map(x -> programJson(x, uid)).collect(Collectors.toList());
        return page(list, 1, 6, "api/v1/program/recommends/" + id(p));
    }

    private JsonArray related(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : titbits.values()) if (t.get("program_id").getAsInt() == id(p)) a.add(titbitJson(t));
        return a;
    }

    private Object studios(Req q) {
        Integer uid = q.optUser();
        List<JsonElement> list = new ArrayList<>();
        boolean withPrograms = q.p("include", "").contains("programs");
        for (JsonObject s : studios.values()) list.add(studioJson(s, withPrograms, uid));
        return page(list, q.i("page", 1), 10, "api/v1/studios");
    }

    private Object topList(Req q) {
        JsonArray a = new JsonArray();
        for (int pid : topList) {
            JsonObject p = program(pid);
            a.add(o("program_id", pid, "program_name", p.get("name"), "bg_color", p.has("bg_color") ? p.get("bg_color") : "#222222",
                    "back_color", p.has("back_color") ? p.get("back_color") : "#111111",
                    "selected_font_color", "#FFFFFF", "unselected_font_color", "#B3B3B3"));
        }
        return a;
    }

    private Object topNew(Req q) {
        Integer uid = q.optUser();
        JsonObject p = program(q.i("program_id", 0));
        int pid = id(p);
        List<JsonObject> eps = episodesOf(pid);
        JsonArray latest = new JsonArray();
        for (int i = eps.size() - 1; i >= 0 && latest.size() < 3; i--) latest.add(videoJson(eps.get(i), uid));
        JsonArray tb = new JsonArray(), tr = new JsonArray();
        JsonObject preview = null;
        for (JsonObject t : titbits.values()) {
            if (t.get("program_id").getAsInt() != pid) continue;
            if (str(t, "type").equals("titbit")) tb.add(titbitJson(t)); else tr.add(titbitJson(t));
            if (preview == null || str(t, "type").equals("titbit") && !str(preview, "type").equals("titbit")) preview = t;
        }
        JsonObject act = activities.get(p.get("ac_id").getAsInt());
        return o("ac_id", act == null ? 0 : id(act), "has_share_donate", hasShareDonate(uid, p), "is_buy", isBought(uid, pid),
                "latest_videos", latest, "share_title", shareTitle(p), "play_time", "每晚9:00", "poster", img("top_" + pid + "_l"),
                "share_poster", img("share_" + pid), "program_id", pid, "score", String.format(Locale.ROOT, "%.1f", score(pid)[2]),
                "titbit_id", preview == null ? 0 : id(preview), "titbit_video_id", preview == null ? "" : str(preview, "vid"),
                "titbits", o("titbit", tb, "trailer", tr), "video_num", eps.size(), "newest_img", img("newest_" + pid + "_l"),
                "greate_img", img("greate_" + pid + "_l"), "back_img", img("back_" + pid + "_l"), "looker_img", img("looker_" + pid + "_l"),
                "rules_img", img("rules_" + pid), "pub_words", "全网独播 · 每晚更新");
    }

    private Object lastHistory(Req q) {
        int uid = q.user();
        JsonObject h = historyOf(uid, q.i("program_id", 0));
        return h == null ? new JsonObject() : historyJson(h, true);
    }

    private Object shortVideos(Req q) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject s : shortVideos.values()) {
            String vid = str(s, "vid");
            list.add(o("id", id(s), "activitys", "", "aliyun_url", mediaUrl(vid), "column_ids", "", "cover_url", img("short_" + id(s)),
                    "first_frame", img("short_" + id(s) + "_f"), "create_time", date(SEED_TIME), "create_user_id", 1, "create_user_name", "运营",
                    "descrip", s.get("descrip"), "duration", s.get("duration"), "is_delete", 0, "is_download", 0, "is_top", 0,
                    "modify_time", date(SEED_TIME), "operator_name", "运营", "operator_time", date(SEED_TIME), "ratio", 0.5625,
                    "refuse_reason", "", "status", 1, "tags", s.get("tags"), "topic_type", 1, "verify_time", date(SEED_TIME),
                    "video_aliyun_id", vid, "video_type", 1, "work_code", null));
        }
        int per = 4, pageNo = Math.max(1, q.i("page", 1)), last = Math.max(1, (list.size() + per - 1) / per);
        int from = Math.min(list.size(), (pageNo - 1) * per), to = Math.min(list.size(), from + per);
        JsonArray data = new JsonArray();
        list.subList(from, to).forEach(data::add);
        String path = base + "api/v1/trailers/short/videos";
        return o("current_page", pageNo, "data", data, "first_page_url", path + "?page=1", "from", data.size() == 0 ? null : from + 1,
                "last_page", last, "last_page_url", path + "?page=" + last, "next_page_url", pageNo < last ? path + "?page=" + (pageNo + 1) : null,
                "path", path, "per_page", per, "prev_page_url", pageNo > 1 ? path + "?page=" + (pageNo - 1) : null,
                "to", data.size() == 0 ? null : to, "total", list.size());
    }

    private Object multiset(Req q) {
        Integer uid = q.optUser();
        JsonObject p = program(q.i("program_id", 0));
        JsonArray vs = new JsonArray();
        for (JsonObject v : episodesOf(id(p))) vs.add(videoJson(v, uid));
        return o("program", o("unpack_num", p.get("unpack_num"), "unpack_price", p.get("unpack_price"), "unit_price", p.get("unit_price")), "videos", vs);
    }

    // ---------------------------------------------------------------- player auth and media

    private Object sts(Req q) {
        JsonObject r = o("accessKeyId", "STS.NT" + hex(10), "accessKeySecret", hex(16), "securityToken", "CAIS" + hex(32),
                "region", base + "media", "mtsHlsUriToken", hex(16), "expiration", date(now() + 3600), "media_base", base + "media/");
        String type = q.p("type");
        if (type != null && q.p("type_id") != null) {
            String vid = vidOf(type, q.i("type_id", 0));
            if (vid == null) throw new HttpError(404, "No " + type + " " + q.p("type_id"));
            r.addProperty("vid", vid);
            r.addProperty("play_url", mediaUrl(vid));
        }
        return r;
    }

    private String vidOf(String type, int id) {
        JsonObject v = type.equals("video") ? episodes.get(id) : titbits.get(id);
        return v == null ? null : str(v, "vid");
    }

    private Object videoOrigin(Req q) {
        String vid = q.path(1);
        JsonObject v = mediaRecord(vid);
        if (v == null) throw new HttpError(404, "No video " + vid);
        double seconds = v.has("duration") ? v.get("duration").getAsDouble() : 0;
        if (episodes.containsValue(v) || titbits.containsValue(v)) seconds = seconds / 1000.0;
        Base64.Encoder b64 = Base64.getEncoder();
        String file = b64.encodeToString(b64.encodeToString(mediaUrl(vid).getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        return o("duration", seconds, "file", file, "videoId", vid);
    }

    private JsonObject mediaRecord(String vid) {
        for (Collection<JsonObject> c : List.of(episodes.values(), titbits.values(), shortVideos.values()))
            for (JsonObject v : c) if (str(v, "vid").equals(vid)) return v;
        return null;
    }

    /** The media's bytes, or with ?Action=GetPlayInfo an episode's media info (as the video service's VideoBase). */
    private Object media(Req q) {
        String vid = q.path(1);
        JsonObject v = mediaRecord(vid);
        boolean info = q.p("Action") != null;
        if (v == null || info && !episodes.containsValue(v)) throw new HttpError(404, "Not Found");
        // Only a VideoBase with id, title and cover comes back, while Alibaba Cloud VOD's
        // GetPlayInfo also returns a PlayInfoList of playable URLs.
        if (info) return o("VideoBase", o("VideoId", vid, "Title", program(v.get("program_id").getAsInt()).get("name"),
                "CoverURL", img("cover_" + id(v) + "_l")));
        return new Raw(BackendServer.mediaBytes(vid), "video/mp4");
    }

    private Object playDate(Req q) {
        int uid = q.user();
        JsonObject v = episodes.get(q.i("video_id", 0));
        boolean ok = v != null && canPlay(uid, v);
        return o("can_look_days", ok ? 30 : 0, "in_date", ok);
    }

    // ---------------------------------------------------------------- comments, bullet screens

    private Object commentList(Req q) {
        Integer uid = q.optUser();
        int pid = id(program(q.pathInt(1)));
        int per = Math.max(1, q.pathInt(2)), pageNo = Math.max(1, q.i("page", 1));
        List<JsonObject> top = comments.stream().filter(c -> c.get("program_id").getAsInt() == pid && c.get("parent_id").getAsInt() == 0)
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("created_at").getAsLong()).reversed()).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        top.stream().skip((long) (pageNo - 1) * per).limit(per).forEach(c -> a.add(commentJson(c, uid)));
        return o("data", a);
    }

    private Object selectComments(Req q) {
        Integer uid = q.optUser();
        int pid = id(program(q.pathInt(1)));
        JsonArray a = new JsonArray();
        comments.stream().filter(c -> c.get("program_id").getAsInt() == pid && c.get("parent_id").getAsInt() == 0 && !str(c, "body").isEmpty())
                .sorted(Comparator.comparingInt((JsonObject c) -> c.get("score").getAsInt()).reversed()).limit(3)
                .forEach(c -> a.add(commentJson(c, uid)));
        return o("data", a);
    }

    private Object sendComment(Req q) {
        int uid = q.user();
        JsonObject p = program(q.i("program_id", 0));
        String body = q.p("body", "").trim();
        int score = Math.max(0, Math.min(10, q.i("score", 0)));
        if (body.isEmpty()) return o("status", "fail", "message", "评论内容不能为空", "data", null);
        if (myTopComment(uid, id(p)) != null) return o("status", "fail", "message", "您已经评论过该剧了", "data", null);
        JsonObject c = o("id", nextId++, "program_id", id(p), "user_id", uid, "body", body, "score", score, "parent_id", 0, "root_id", 0,
                "reply_to_user_id", 0, "created_at", now());
        comments.add(c);
        return o("status", "success", "message", "评论成功", "data", o("approve", true, "body", body, "commentable_id", id(p),
                "commentable_type", PROGRAM_TYPE, "created_at", date(now()), "id", id(c), "is_buy", isBought(uid, id(p)),
                "score", String.valueOf(score), "updated_at", date(now()), "user", userJson(user(uid), false), "user_id", uid));
    }

    private Object replyComment(Req q) {
        int uid = q.user();
        String body = q.p("body", "").trim();
        JsonObject target = findComment(q.i("comment_id", 0));
        if (body.isEmpty()) return o("status", "fail", "message", "回复内容不能为空", "data", null);
        if (target == null) return o("status", "fail", "message", "评论不存在", "data", null);
        int root = target.get("parent_id").getAsInt() == 0 ? id(target) : target.get("root_id").getAsInt();
        JsonObject c = o("id", nextId++, "program_id", target.get("program_id"), "user_id", uid, "body", body, "score", 0,
                "parent_id", id(target), "root_id", root, "reply_to_user_id", target.get("user_id"), "created_at", now());
        comments.add(c);
        return o("status", "success", "message", "回复成功", "data", childJson(c, uid));
    }

    private Object deleteComment(Req q) {
        int uid = q.user();
        JsonObject c = findComment(q.pathInt(1));
        if (c == null) return o("code", 4004, "message", "评论不存在");
        if (c.get("user_id").getAsInt() != uid) return o("code", 4003, "message", "只能删除自己的评论");
        Set<Integer> gone = new HashSet<>();
        gone.add(id(c));
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject x : comments) if (!gone.contains(id(x)) && gone.contains(x.get("parent_id").getAsInt())) grew = gone.add(id(x));
        }
        comments.removeIf(x -> gone.contains(id(x)));
        return o("code", 2004, "message", "删除成功");
    }

    private Object myComment(Req q) {
        int uid = q.user();
        JsonObject c = myTopComment(uid, q.i("program_id", 0));
        if (c == null) return o("is_comment", false, "my_comment", null);
        return o("is_comment", true, "my_comment", o("approve", true, "body", c.get("body"), "commentable_id", c.get("program_id"),
                "commentable_type", PROGRAM_TYPE, "created_at", c.get("created_at"), "id", id(c), "is_buy", isBought(uid, c.get("program_id").getAsInt()),
                "parent_id", 0, "reply_to_user_id", 0, "score", c.get("score"), "updated_at", date(c.get("created_at").getAsLong()), "user_id", uid));
    }

    private Object bulletList(Req q) {
        Integer uid = q.optUser();
        int vid = q.pathInt(1);
        JsonArray a = new JsonArray();
        bullets.stream().filter(b -> b.get("video_id").getAsInt() == vid)
                .sorted(Comparator.comparingDouble(b -> b.get("show_at_time").getAsDouble()))
                .forEach(b -> a.add(bulletJson(b, uid)));
        return a;
    }

    private Object sendBullet(Req q) {
        int uid = q.user();
        String body = q.p("body", "").trim();
        String videoId = q.p("video_id", "").trim();
        if (body.isEmpty()) return o("data", null, "message", "弹幕内容不能为空", "status", "fail");
        if (!videoId.matches("\\d+") || !episodes.containsKey(Integer.parseInt(videoId))) return o("data", null, "message", "视频不存在", "status", "fail");
        double ms;
        try { ms = Double.parseDouble(q.p("show_at_time", "0")); } catch (NumberFormatException e) { return o("data", null, "message", "show_at_time 无效", "status", "fail"); }
        JsonObject b = o("id", nextId++, "video_id", Integer.parseInt(videoId), "user_id", uid, "body", body, "show_at_time", ms / 1000.0,
                "show_type", q.i("show_type", 1), "font_size", q.p("font_size", "14"), "font_color", q.p("font_color", "white"), "created_at", now());
        bullets.add(b);
        return o("data", bulletJson(b, uid), "message", "发送成功", "status", "success");
    }

    // ---------------------------------------------------------------- histories, reminders

    private Object historyList(Req q) {
        int uid = q.user();
        List<JsonElement> list = histories.stream().filter(h -> h.get("user_id").getAsInt() == uid)
                .sorted(Comparator.comparingLong((JsonObject h) -> h.get("updated_at").getAsLong()).thenComparingInt(h -> id(h)).reversed())
                .map(h -> historyJson(h, true)).collect(Collectors.toList());
        return page(list, q.i("page", 1), 15, "api/v1/histories");
    }

    private Object saveHistory(Req q) {
        int uid = q.user();
        JsonObject p = program(q.i("program_id", 0));
        JsonObject v = episodes.get(q.i("video_id", 0));
        if (v == null || v.get("program_id").getAsInt() != id(p)) throw new HttpError(422, "The selected video id is invalid.");
        JsonObject h = historyOf(uid, id(p));
        if (h == null) {
            h = o("id", nextId++, "user_id", uid, "program_id", id(p), "created_at", now());
            histories.add(h);
        }
        h.addProperty("video_id", id(v));
        h.addProperty("looked_no", q.i("looked_no", v.get("rank").getAsInt()));
        h.addProperty("looked_time", Math.max(0L, (long) Double.parseDouble(q.p("looked_time", "0"))));
        h.addProperty("updated_at", now());
        return page(List.of(historyJson(h, false)), 1, 15, "api/v1/histories");
    }

    private Object deleteHistories(Req q) {
        int uid = q.user();
        Set<Integer> ids = new HashSet<>();
        for (String s : q.p("hids", "").split(",")) if (s.trim().matches("\\d+")) ids.add(Integer.parseInt(s.trim()));
        if (ids.isEmpty()) return o("code", 4000, "message", "请选择要删除的记录");
        histories.removeIf(h -> h.get("user_id").getAsInt() == uid && ids.contains(id(h)));
        return o("code", 2004, "message", "删除成功");
    }

    private Object toggleReminder(Req q) {
        int uid = q.user();
        String key = uid + ":" + id(program(q.i("program_id", 0)));
        if (reminders.remove(key)) return o("status", "cancel", "message", "已取消预约");
        reminders.add(key);
        return o("status", "create", "message", "预约成功，上线后将提醒您");
    }

    // ---------------------------------------------------------------- billing stand-in (everything stays unpaid)

    private Object chargeUnits(Req q) {
        JsonArray a = new JsonArray();
        int n = 1;
        for (JsonElement m : chargeUnits) {
            a.add(o("id", n, "money", m.getAsInt(), "selected_img", img("charge_" + m.getAsInt() + "_on"), "unselect_img", img("charge_" + m.getAsInt()),
                    "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME)));
            n++;
        }
        return o("data", a);
    }

    private Object balance(Req q) {
        int uid = q.user();
        return o("cash_amount", "0.00", "client", "android", "coin_amount", String.valueOf(user(uid).get("coin").getAsInt()), "created_at", date(SEED_TIME),
                "id", uid, "studio_id", 0, "updated_at", date(now()), "user_id", uid);
    }

    private JsonObject charge(Req q, String method) {
        int uid = q.user();
        int money = q.i("money", 0);
        if (money <= 0) throw new HttpError(422, "The money must be at least 1.");
        return newOrder(uid, 0, "online", "charge", money, method, "", 0);
    }

    private JsonObject buy(Req q, String method) {
        int uid = q.user();
        JsonObject p = program(q.i("program_id", 0));
        String buyType = q.p("buy_type", "all");
        String ids = q.p("video_ids", "");
        int coupon = q.i("user_coupon_id", 0);
        Object[] price = price(uid, p, buyType, ids, coupon);
        if ((int) price[1] == 0) throw new HttpError(422, "请选择要购买的剧集");
        return newOrder(uid, id(p), "buy", buyType.equals("all") || ids.equals("0") ? "all" : buyType, (double) price[0], method, (String) price[2], coupon);
    }

    private JsonObject newOrder(int uid, int pid, String orderType, String buyType, double amount, String method, String videoIds, int coupon) {
        JsonObject order = o("id", nextId++, "no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + hex(4),
                "user_id", uid, "program_id", pid, "order_type", orderType, "buy_type", buyType, "amount", money(amount),
                "payment_method", method, "pay_type", "app", "closed", false, "paid_at", 0, "created_at", now(), "updated_at", now(),
                "extra", o("user_coupon_id", String.valueOf(coupon), "video_ids", videoIds));
        orders.add(order);
        return order;
    }

    /** The order string the app hands to Alipay's PayTask; unsigned, since the stand-in makes no key. */
    private String alipayString(JsonObject order) {
        String biz = o("out_trade_no", order.get("no"), "total_amount", order.get("amount"), "subject", "order " + order.get("no").getAsString(),
                "product_code", "QUICK_MSECURITY_PAY").toString();
        return "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(date(now()), StandardCharsets.UTF_8)
                + "&version=1.0";
    }

    /**
     * The sign is left empty, while WeChat Pay's app payment expects a signature computed over
     * these fields.
     */
    private JsonObject payBean(JsonObject order) {
        return o("appid", "wx0000000000standin", "partnerid", "1900000000", "prepayid", "wx" + order.get("no").getAsString(),
                "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", String.valueOf(now()), "sign", "");
    }

    /** {amount (double), number of episodes (int), the video ids bought ("" for all)}. */
    private Object[] price(int uid, JsonObject p, String buyType, String videoIds, int userCouponId) {
        List<JsonObject> eps = episodesOf(id(p));
        double amount;
        int num;
        String ids = "";
        if (buyType.equals("all") || videoIds.trim().equals("0")) {
            amount = Double.parseDouble(str(p, "price"));
            num = eps.size();
        } else {
            List<String> chosen = new ArrayList<>();
            for (String s : videoIds.split(",")) {
                s = s.trim();
                if (s.matches("\\d+") && episodes.containsKey(Integer.parseInt(s)) && episodes.get(Integer.parseInt(s)).get("program_id").getAsInt() == id(p)
                        && !chosen.contains(s)) chosen.add(s);
            }
            num = chosen.size();
            int pack = Math.max(1, p.get("unpack_num").getAsInt());
            amount = (num / pack) * Double.parseDouble(str(p, "unpack_price")) + (num % pack) * Double.parseDouble(str(p, "unit_price"));
            ids = String.join(",", chosen);
        }
        JsonObject uc = userCouponId == 0 ? null : userCoupons.stream().filter(c -> id(c) == userCouponId).findFirst().orElse(null);
        if (uc != null && canUseCoupon(uid, uc, p)) amount = Math.max(0, amount - coupons.get(uc.get("coupon_id").getAsInt()).get("face_value").getAsInt());
        return new Object[]{amount, num, ids};
    }

    private boolean canUseCoupon(int uid, JsonObject uc, JsonObject p) {
        int studio = uc.get("studio_id").getAsInt();
        return uc.get("user_id").getAsInt() == uid && uc.get("status").getAsInt() == 0 && (studio == 0 || studio == p.get("studio_id").getAsInt());
    }

    private Object payPage(Req q) {
        int uid = q.user();
        JsonObject p = program(q.i("program_id", 0));
        Object[] price = price(uid, p, q.p("buy_type", "all"), q.p("video_ids", "0"), q.i("user_coupon_id", 0));
        JsonArray ucs = new JsonArray();
        for (JsonObject uc : userCoupons) {
            if (uc.get("user_id").getAsInt() != uid) continue;
            JsonObject c = coupons.get(uc.get("coupon_id").getAsInt());
            ucs.add(o("id", id(uc), "coupon", couponJson(c), "can_use_coupon", canUseCoupon(uid, uc, p), "coupon_id", id(c),
                    "created_at", date(SEED_TIME), "status", uc.get("status"), "studio_id", uc.get("studio_id"), "updated_at", date(SEED_TIME), "user_id", uid));
        }
        return o("buy_num", price[1], "price", money((double) price[0]), "all_price", str(p, "price"), "pack_num", str(p, "unpack_num"),
                "pack_price", str(p, "unpack_price"), "unit_price", str(p, "unit_price"), "userCoupons", ucs);
    }

    private Object boughtPrograms(Req q) {
        int uid = q.user();
        List<JsonElement> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject ord = orders.get(i);
            if (ord.get("user_id").getAsInt() != uid || !str(ord, "order_type").equals("buy") || ord.get("paid_at").getAsLong() == 0) continue;
            JsonObject j = ord.deepCopy();
            JsonObject p = programJson(program(ord.get("program_id").getAsInt()), uid);
            JsonObject h = historyOf(uid, ord.get("program_id").getAsInt());
            p.add("history", h == null ? JsonNull.INSTANCE : historyJson(h, false));
            j.add("program", p);
            j.addProperty("payment_no", "");
            j.addProperty("remark", "");
            j.addProperty("studio_id", p.get("studio_id").getAsInt());
            j.add("status", new JsonPrimitive("paid"));
            j.add("video_id", JsonNull.INSTANCE);
            list.add(j);
        }
        return page(list, q.i("page", 1), 15, "api/v1/orders/programs");
    }

    private Object topUpRecords(Req q) {
        int uid = q.user();
        JsonArray a = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject ord = orders.get(i);
            if (ord.get("user_id").getAsInt() != uid || str(ord, "order_type").equals("buy") || ord.get("paid_at").getAsLong() == 0) continue;
            JsonObject j = ord.deepCopy();
            j.add("payment_no", JsonNull.INSTANCE);
            j.add("remark", JsonNull.INSTANCE);
            j.addProperty("studio_id", 0);
            a.add(j);
        }
        return o("data", a);
    }

    private Object bills(Req q) {
        int uid = q.user();
        List<JsonElement> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject ord = orders.get(i);
            if (ord.get("user_id").getAsInt() != uid || ord.get("paid_at").getAsLong() == 0) continue;
            boolean buy = str(ord, "order_type").equals("buy");
            JsonObject oj = ord.deepCopy();
            oj.addProperty("face_value", str(ord, "amount"));
            oj.add("program", buy ? programJson(program(ord.get("program_id").getAsInt()), uid) : JsonNull.INSTANCE);
            oj.add("remark", JsonNull.INSTANCE);
            oj.add("studio_id", JsonNull.INSTANCE);
            list.add(o("id", id(ord), "account_type", "coin", "balance", String.valueOf(user(uid).get("coin").getAsInt()), "created_at", ord.get("paid_at"),
                    "master", "user", "order", oj, "order_id", id(ord), "part_a", "user", "part_b", "platform", "remark", buy ? "购买" : "充值",
                    "side", buy ? -1 : 1, "updated_at", ord.get("paid_at")));
        }
        return page(list, q.i("page", 1), 15, "api/v1/user/transactions/list");
    }

    // ---------------------------------------------------------------- tickets, redeem codes, share unlock

    private Object ticketList(Req q) {
        int uid = q.user();
        JsonArray a = new JsonArray();
        for (JsonObject t : tickets) {
            boolean mine = str(t, "type").equals("from") ? t.get("from_user_id").getAsInt() == uid : t.get("to_user_id").getAsInt() == uid;
            if (!mine) continue;
            JsonObject act = activities.get(t.get("ac_id").getAsInt());
            JsonObject p = program(act.get("program_id").getAsInt());
            JsonObject pj = programJson(p, uid);
            pj.remove("studio");
            a.add(o("activity", activityJson(act), "program", pj, "status", ticketStatus(t), "ticket_id", id(t),
                    "ticket", o("id", id(t), "ac_id", id(act), "program_id", id(p), "from_user_id", t.get("from_user_id"), "to_user_id", t.get("to_user_id"),
                            "created_at", t.get("created_at"), "updated_at", t.get("updated_at")),
                    "type", t.get("type"), "is_buy", isBought(uid, id(p))));
        }
        return a;
    }

    private String ticketStatus(JsonObject t) {
        String status = str(t, "status");
        if (!status.equals("wait")) return status;
        JsonObject c = coupons.get(activities.get(t.get("ac_id").getAsInt()).get("coupon_id").getAsInt());
        long start = t.get(str(t, "type").equals("from") ? "created_at" : "updated_at").getAsLong();
        return start + 86400L * c.get("period").getAsInt() < now() ? "expired" : status;
    }

    /** The ticket of this user that can unlock episodes now, or null. */
    private JsonObject usableTicket(int uid, int ticketId) {
        for (JsonObject t : tickets)
            if (id(t) == ticketId && !str(t, "type").equals("from") && t.get("to_user_id").getAsInt() == uid && ticketStatus(t).equals("wait")) return t;
        return null;
    }

    /** The episodes of the ticket's program with lock_status 1 (playable), 0 (this ticket unlocks it) or -1. */
    private List<Object[]> unlockPlan(int uid, JsonObject t) {
        JsonObject act = activities.get(t.get("ac_id").getAsInt());
        int left = coupons.get(act.get("coupon_id").getAsInt()).get("can_look_num").getAsInt();
        List<Object[]> plan = new ArrayList<>();
        for (JsonObject v : episodesOf(act.get("program_id").getAsInt())) {
            int status = canPlay(uid, v) ? 1 : left-- > 0 ? 0 : -1;
            plan.add(new Object[]{v, status});
        }
        return plan;
    }

    private Object unlockPage(Req q) {
        int uid = q.user();
        JsonObject t = usableTicket(uid, q.i("ticket_id", 0));
        JsonArray a = new JsonArray();
        if (t == null) return a;
        for (Object[] e : unlockPlan(uid, t)) {
            JsonObject v = (JsonObject) e[0];
            a.add(o("lock_status", e[1], "rank", v.get("rank"), "title", v.get("title"), "video_id", id(v)));
        }
        return a;
    }

    private Object donate(Req q) {
        int uid = q.user();
        JsonObject t = usableTicket(uid, q.i("ticket_id", 0));
        if (t == null) return o("code", 4000, "status", "fail", "message", "观影券不可用");
        int n = 0;
        for (Object[] e : unlockPlan(uid, t)) if ((int) e[1] == 0) { unlocked.add(uid + ":" + id((JsonObject) e[0])); n++; }
        if (n == 0) return o("code", 4000, "status", "fail", "message", "没有需要解锁的剧集");
        t.addProperty("status", "used");
        t.addProperty("updated_at", now());
        return o("code", 1000, "status", "success", "message", "成功解锁" + n + "集");
    }

    private Object couponVerify(Req q) {
        int uid = q.user();
        String code = q.p("code", "").trim();
        if (code.isEmpty()) return o("code", 4000, "status", "fail", "message", "请输入兑换码");
        Integer ac = redeemCodes.remove(code);
        if (ac == null) return o("code", 4004, "status", "fail", "message", "兑换码无效或已被使用");
        tickets.add(o("id", nextId++, "ac_id", ac, "type", "cdk", "status", "wait", "from_user_id", 0, "to_user_id", uid,
                "created_at", now(), "updated_at", now(), "code", code));
        return o("code", 1000, "status", "success", "message", "兑换成功");
    }

    private Object shareUnlock(Req q) {
        int uid = q.user();
        String ac = q.p("ac_id", "").trim();
        JsonObject act = ac.matches("\\d+") ? activities.get(Integer.parseInt(ac)) : null;
        if (act == null) return o("code", 4004, "status", "fail", "message", "活动不存在");
        int pid = act.get("program_id").getAsInt();
        if (isBought(uid, pid)) return o("code", 4000, "status", "fail", "message", "您已购买全集");
        if (!shared.add(uid + ":" + id(act))) return o("code", 4000, "status", "fail", "message", "已领取过分享奖励");
        int left = act.get("free_num").getAsInt(), n = 0;
        for (JsonObject v : episodesOf(pid)) if (left > 0 && !canPlay(uid, v)) { unlocked.add(uid + ":" + id(v)); left--; n++; }
        return o("code", 1000, "status", "success", "message", "分享成功，已解锁" + n + "集");
    }

    // ---------------------------------------------------------------- JSON views

    private JsonObject programJson(JsonObject p, Integer uid) {
        int pid = id(p);
        JsonObject cat = categories.get(p.get("category_id").getAsInt());
        JsonArray ts = new JsonArray();
        for (JsonElement t : p.getAsJsonArray("types")) ts.add(o("id", t.getAsInt(), "name", types.get(t.getAsInt()).get("name"), "pivot", o("module_id", 0, "program_id", pid)));
        JsonArray actorables = new JsonArray(), actorList = new JsonArray();
        int n = 1;
        for (JsonElement e : p.getAsJsonArray("actors")) {
            JsonObject a = actorJson(actors.get(e.getAsJsonArray().get(0).getAsInt()));
            String role = e.getAsJsonArray().get(1).getAsString();
            actorList.add(a);
            actorables.add(o("id", pid * 10 + n, "actor", a, "actor_id", id(a), "actor_name", a.get("name"), "actorable_id", pid,
                    "actorable_type", PROGRAM_TYPE, "actorole", o("id", n, "name", role, "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME)),
                    "actorole_id", n, "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME)));
            n++;
        }
        JsonArray vs = new JsonArray();
        List<JsonObject> eps = episodesOf(pid);
        for (JsonObject v : eps) vs.add(videoJson(v, uid));
        double[] sc = score(pid);
        long sold = orders.stream().filter(x -> x.get("program_id").getAsInt() == pid && x.get("paid_at").getAsLong() > 0).count();
        String created = date(SEED_TIME + 86400L * pid);
        JsonObject categoryJson = o("id", id(cat), "name", cat.get("name"), "aliCloud_cateId", String.valueOf(1000 + id(cat)), "level", 1, "order", id(cat), "parent_id", "0");
        return o("id", pid, "name", p.get("name"), "brief", p.get("brief"), "introduction", p.get("introduction"),
                "category_id", id(cat), "category", categoryJson, "studio_id", p.get("studio_id"), "studio", studioJson(studio(p.get("studio_id").getAsInt()), false, uid),
                "types", ts, "actorables", actorables, "videos", vs, "online", true, "in_home", true, "discount", 0,
                "price", p.get("price"), "ios_price", p.get("price"), "unit_price", p.get("unit_price"), "ios_unit_price", p.get("unit_price"),
                "unpack_num", p.get("unpack_num"), "unpack_price", p.get("unpack_price"), "distribute_price", "0.00",
                "is_unit_pay", true, "is_unpack_pay", true, "subscribe", p.get("subscribe"),
                "poster", img("poster_" + pid + "_l"), "poster_l", img("poster_" + pid + "_l"), "poster_l_small", img("poster_" + pid + "_l_s"),
                "poster_v", img("poster_" + pid + "_v"), "poster_v_small", img("poster_" + pid + "_v_s"),
                "score_num", (int) sc[0], "total_score", (int) sc[1], "sold_num", sold, "total_money", "0.00",
                "back_color", p.has("back_color") ? p.get("back_color") : "#111111", "bg_color", p.has("bg_color") ? p.get("bg_color") : "#222222",
                "selected_font_color", "#FFFFFF", "unselected_font_color", "#B3B3B3",
                "back_img", img("back_" + pid + "_l"), "greate_img", img("greate_" + pid + "_l"), "newest_img", img("newest_" + pid + "_l"),
                "looker_img", img("looker_" + pid + "_l"), "rules_img", img("rules_" + pid), "pub_words", "全网独播 · 每晚更新",
                "share_title", shareTitle(p), "share_content", p.get("brief"), "share_img", img("share_" + pid), "share_poster", img("share_" + pid),
                "word_code", "P" + (10000 + pid), "over_date", null, "pictures", null, "pivot", o("module_id", 0, "program_id", pid),
                "info", o("id", pid, "work_name", p.get("name"), "work_resume", p.get("introduction"), "sketch", p.get("brief"), "actors", actorList,
                        "auth_status", 1, "banners", img("banner_" + pid), "category", categoryJson, "create_time", created, "modify_time", created,
                        "duration", eps.stream().mapToInt(v -> v.get("duration").getAsInt() / 1000).sum(), "playing_time", null, "project_id", null,
                        "recommend_index", null, "show_time", created.substring(0, 10), "subject", p.get("name"), "tags", new JsonArray(),
                        "type", str(cat, "name"), "type_id", String.valueOf(id(cat)), "videos_num", String.valueOf(eps.size()), "word_code", "P" + (10000 + pid),
                        "zone", "中国大陆"),
                "created_at", created, "updated_at", created);
    }

    private JsonObject studioJson(JsonObject s, boolean withPrograms, Integer uid) {
        JsonArray ps = new JsonArray();
        if (withPrograms) for (JsonObject p : programs.values()) if (p.get("studio_id").getAsInt() == id(s)) ps.add(programJson(p, uid));
        return o("id", id(s), "name", s.get("name"), "brief", s.get("brief"), "introduction", s.get("introduction"), "in_home", s.get("in_home"),
                "logo", img("logo_" + id(s)), "logo_small", img("logo_" + id(s) + "_s"), "admin_user_id", id(s), "password", "", "username", "studio" + id(s),
                "roles", new JsonArray(), "programs", ps, "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME));
    }

    private JsonObject videoJson(JsonObject v, Integer uid) {
        String vid = str(v, "vid");
        int duration = v.get("duration").getAsInt();
        // start_period and end_period: the seconds of intro and of credits, cut from the 6 s placeholder that plays
        return o("id", id(v), "Video_id", vid, "video_id", vid, "title", v.get("title"), "type", "video", "online", true, "show", "ok", "status", "Normal",
                "brief", v.get("title"), "coverUrl", img("cover_" + id(v) + "_l"), "duration", duration, "expired_at", 0,
                "is_free", v.get("is_free"), "free_minutes", v.get("free_minutes"), "program_id", v.get("program_id"), "rank", v.get("rank"),
                "is_buy_unit", false, "unlock", canPlay(uid, v),
                "start_period", 1, "end_period", 1, "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME));
    }

    private JsonObject titbitJson(JsonObject t) {
        String vid = str(t, "vid");
        return o("id", id(t), "program_id", t.get("program_id"), "type", t.get("type"), "title", t.get("title"), "intro", t.get("intro"), "brief", t.get("intro"),
                "coverUrl", img("titbit_" + id(t) + "_l"), "duration", 60_000, "in_home", true, "online", true, "status", "Normal",
                "videoId", vid, "Video_id", vid, "video_id", vid, "is_free", true, "rank", 0, "start_period", 0, "end_period", 0, "expired_at", 0,
                "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME));
    }

    private JsonObject userJson(JsonObject u, boolean self) {
        String mobile = str(u, "mobile");
        return o("id", id(u), "mobile", self ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7), "name", u.get("name"),
                "avatar", u.get("avatar"), "coin", String.valueOf(u.get("coin").getAsInt()),
                "allow_autoplay", bool(u, "allow_autoplay", true), "allow_gms_display", bool(u, "allow_gms_display", true),
                "allow_gms_download", bool(u, "allow_gms_download", false), "clarity", u.has("clarity") ? u.get("clarity").getAsString() : "SD",
                "bound_phone", true, "bound_wechat", false, "notification_count", 0, "registration_id", "", "special", false,
                "invite_code", self ? u.get("invite_code") : null,
                "created_at", date(u.get("created_at").getAsLong()), "updated_at", date(u.has("updated_at") ? u.get("updated_at").getAsLong() : u.get("created_at").getAsLong()));
    }

    private JsonObject actorJson(JsonObject a) {
        return o("id", id(a), "name", a.get("name"), "english_name", a.get("english_name"), "resume", a.get("resume"),
                "image_url", img("actor_" + id(a)), "image_url_small", img("actor_" + id(a) + "_s"), "email", "", "phone", "", "vocation", "演员",
                "wechat", "", "weibo", "", "work_limit", "", "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME));
    }

    private JsonObject historyJson(JsonObject h, boolean withProgram) {
        JsonObject v = episodes.get(h.get("video_id").getAsInt());
        JsonObject vx = v == null ? null : videoJson(v, h.get("user_id").getAsInt());
        JsonObject p = withProgram ? programJson(program(h.get("program_id").getAsInt()), h.get("user_id").getAsInt()) : null;
        if (p != null) p.add("history", o("id", id(h), "user_id", h.get("user_id"), "program_id", h.get("program_id"), "video_id", h.get("video_id"),
                "looked_no", h.get("looked_no"), "looked_time", h.get("looked_time"), "created_at", date(h.get("created_at").getAsLong()),
                "updated_at", date(h.get("updated_at").getAsLong())));
        return o("id", id(h), "user_id", h.get("user_id"), "program_id", h.get("program_id"), "video_id", h.get("video_id"),
                "looked_no", h.get("looked_no"), "looked_time", h.get("looked_time"), "program", p, "video", vx,
                "created_at", date(h.get("created_at").getAsLong()), "updated_at", date(h.get("updated_at").getAsLong()));
    }

    private JsonObject commentJson(JsonObject c, Integer uid) {
        JsonArray children = new JsonArray();
        comments.stream().filter(x -> x.get("root_id").getAsInt() == id(c) && x.get("parent_id").getAsInt() != 0)
                .sorted(Comparator.comparingLong(x -> x.get("created_at").getAsLong())).forEach(x -> children.add(childJson(x, uid)));
        int author = c.get("user_id").getAsInt(), pid = c.get("program_id").getAsInt();
        return o("id", id(c), "approve", true, "body", c.get("body"), "children", children, "commentable_id", pid, "commentable_type", PROGRAM_TYPE,
                "created_at", c.get("created_at"), "is_buy", isBought(author, pid), "level", 1, "own", uid != null && uid == author, "parent_id", 0,
                "path", String.valueOf(id(c)), "reply_to_user_id", 0, "score", c.get("score"), "updated_at", date(c.get("created_at").getAsLong()),
                "user", userJson(user(author), false), "user_id", author);
    }

    private JsonObject childJson(JsonObject c, Integer uid) {
        int author = c.get("user_id").getAsInt(), pid = c.get("program_id").getAsInt(), to = c.get("reply_to_user_id").getAsInt();
        return o("id", id(c), "approve", true, "body", c.get("body"), "commentable_id", pid, "commentable_type", PROGRAM_TYPE,
                "created_at", c.get("created_at"), "is_buy", isBought(author, pid), "level", 2, "own", uid != null && uid == author,
                "parent_id", c.get("parent_id"), "parent", null, "path", c.get("root_id").getAsInt() + "/" + id(c),
                "reply_to_user", users.containsKey(to) ? userJson(users.get(to), false) : null, "reply_to_user_id", to, "score", c.get("score"),
                "updated_at", date(c.get("created_at").getAsLong()), "user", userJson(user(author), false), "user_id", author);
    }

    private JsonObject bulletJson(JsonObject b, Integer uid) {
        int author = b.get("user_id").getAsInt();
        return o("id", id(b), "body", b.get("body"), "show_at_time", b.get("show_at_time").getAsDouble(), "show_type", b.has("show_type") ? b.get("show_type") : 1,
                "font_size", b.has("font_size") ? b.get("font_size") : "14", "font_color", b.has("font_color") ? b.get("font_color") : "white",
                "video_id", String.valueOf(b.get("video_id").getAsInt()), "user_id", author, "user_hash", md5("user:" + author).substring(0, 8),
                "belongsto_me", uid != null && uid == author, "timestamp", String.valueOf(b.get("created_at").getAsLong()),
                "created_at", date(b.get("created_at").getAsLong()), "updated_at", date(b.get("created_at").getAsLong()));
    }

    private JsonObject couponJson(JsonObject c) {
        return o("id", id(c), "name", c.get("name"), "type", c.get("type"), "can_look_num", c.get("can_look_num"), "face_value", c.get("face_value"),
                "period", c.get("period"), "alert_days", c.get("alert_days"), "remark", c.get("remark"), "created_at", SEED_TIME, "updated_at", SEED_TIME);
    }

    private JsonObject activityJson(JsonObject a) {
        JsonObject p = program(a.get("program_id").getAsInt());
        return o("id", id(a), "coupon", couponJson(coupons.get(a.get("coupon_id").getAsInt())), "coupon_id", a.get("coupon_id"),
                "program_id", a.get("program_id"), "studio_id", p.get("studio_id"), "type", a.get("type"), "switch", true,
                "donate_num", 1, "donate_type", "ticket", "free_num", a.get("free_num"), "rate", 100, "free_title", a.get("free_title"),
                "share_poster", img("share_" + id(p)), "brief", a.get("brief"), "intro", a.get("intro"), "words", a.get("words"),
                "startDate", date(SEED_TIME).substring(0, 10), "endDate", "2099-12-31", "created_at", date(SEED_TIME), "updated_at", date(SEED_TIME));
    }

    private JsonObject page(List<JsonElement> all, int pageNo, int per, String path) {
        pageNo = Math.max(1, pageNo);
        int last = Math.max(1, (all.size() + per - 1) / per);
        int from = Math.min(all.size(), (pageNo - 1) * per), to = Math.min(all.size(), from + per);
        JsonArray data = new JsonArray();
        all.subList(from, to).forEach(data::add);
        String url = base + path;
        return o("data", data,
                "links", o("first", url + "?page=1", "last", url + "?page=" + last, "next", pageNo < last ? url + "?page=" + (pageNo + 1) : null,
                        "prev", pageNo > 1 ? url + "?page=" + (pageNo - 1) : null),
                "meta", o("current_page", pageNo, "from", data.size() == 0 ? 0 : from + 1, "last_page", last, "path", url, "per_page", per,
                        "to", data.size() == 0 ? 0 : to, "total", all.size()));
    }

    // ---------------------------------------------------------------- rules

    private boolean isBought(Integer uid, int pid) { return uid != null && bought.contains(uid + ":" + pid); }

    private boolean canPlay(Integer uid, JsonObject v) {
        return v.get("is_free").getAsBoolean() || isBought(uid, v.get("program_id").getAsInt()) || uid != null && unlocked.contains(uid + ":" + id(v));
    }

    private boolean hasShareDonate(Integer uid, JsonObject p) {
        JsonObject act = activities.get(p.get("ac_id").getAsInt());
        return act != null && !isBought(uid, id(p)) && (uid == null || !shared.contains(uid + ":" + id(act)));
    }

    /** {sum of scores, number of scored comments, average}. */
    private double[] score(int pid) {
        double sum = 0, count = 0;
        for (JsonObject c : comments) {
            if (c.get("program_id").getAsInt() != pid || c.get("parent_id").getAsInt() != 0 || c.get("score").getAsInt() <= 0) continue;
            sum += c.get("score").getAsInt();
            count++;
        }
        return new double[]{sum, count, count == 0 ? 0 : Math.round(sum / count * 10) / 10.0};
    }

    private List<JsonObject> episodesOf(int pid) {
        return episodes.values().stream().filter(v -> v.get("program_id").getAsInt() == pid).collect(Collectors.toList());
    }

    private JsonObject historyOf(int uid, int pid) {
        for (JsonObject h : histories) if (h.get("user_id").getAsInt() == uid && h.get("program_id").getAsInt() == pid) return h;
        return null;
    }

    private JsonObject myTopComment(int uid, int pid) {
        for (JsonObject c : comments)
            if (c.get("user_id").getAsInt() == uid && c.get("program_id").getAsInt() == pid && c.get("parent_id").getAsInt() == 0) return c;
        return null;
    }

    private JsonObject findComment(int id) {
        for (JsonObject c : comments) if (id(c) == id) return c;
        return null;
    }

    private JsonObject comment(int id) {
        JsonObject c = findComment(id);
        if (c == null) throw new IllegalStateException("seed comment " + id + " missing");
        return c;
    }

    private int rootOf(int id) {
        JsonObject c = comment(id);
        return c.get("parent_id").getAsInt() == 0 ? id : rootOf(c.get("parent_id").getAsInt());
    }

    private String shareTitle(JsonObject p) { return "我在看《" + p.get("name").getAsString() + "》，一起来看吧"; }

    private JsonObject program(int id) {
        JsonObject p = programs.get(id);
        if (p == null) throw new HttpError(404, "No program " + id);
        return p;
    }

    private JsonObject studio(int id) {
        JsonObject s = studios.get(id);
        if (s == null) throw new HttpError(404, "No studio " + id);
        return s;
    }

    private JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw new HttpError(401, "Unauthenticated.");
        return u;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (str(u, "mobile").equals(mobile)) return u;
        return null;
    }

    // ---------------------------------------------------------------- test hooks (called through BackendServer)

    synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    synchronized void expireCodes() { codes.values().forEach(c -> c.expires = 0); pendingSignUp.replaceAll((k, v) -> 0L); }

    synchronized void expireTokens() { accessTokens.values().forEach(t -> t.expires = 0); }

    synchronized void revokeRefreshTokens() { refreshTokens.clear(); }

    synchronized String[] signIn(String mobile) {
        JsonObject u = userByMobile(mobile);
        if (u == null) throw new IllegalArgumentException("No account for " + mobile);
        return issueTokens(id(u));
    }

    synchronized int userId(String mobile) {
        JsonObject u = userByMobile(mobile);
        return u == null ? -1 : id(u);
    }

    synchronized void markBought(int userId, int programId) {
        JsonObject p = program(programId);
        user(userId);
        if (!bought.add(userId + ":" + programId)) return;
        JsonObject ord = newOrder(userId, programId, "buy", "all", Double.parseDouble(str(p, "price")), "coin", "", 0);
        ord.addProperty("paid_at", now());
    }

    synchronized void addCoins(int userId, int coins) {
        JsonObject u = user(userId);
        u.addProperty("coin", u.get("coin").getAsInt() + coins);
        JsonObject ord = newOrder(userId, 0, "offline", "charge", coins, "offline", "", 0);
        ord.addProperty("paid_at", now());
    }

    synchronized void registerRedeemCode(String code, int activityId) {
        if (!activities.containsKey(activityId)) throw new IllegalArgumentException("No activity " + activityId);
        redeemCodes.put(code, activityId);
    }

    synchronized void setVersion(String v) { version = v; }

    synchronized JsonArray orders(int userId) {
        JsonArray a = new JsonArray();
        for (JsonObject ord : orders) if (ord.get("user_id").getAsInt() == userId) a.add(ord.deepCopy());
        return a;
    }

    synchronized JsonObject userView(int userId) { return users.containsKey(userId) ? userJson(users.get(userId), true) : null; }

    String mediaUrl(String vid) { return base + "media/" + vid + ".mp4"; }

    // ---------------------------------------------------------------- helpers

    private String img(String name) { return base + "img/" + name + ".png"; }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String date(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private static boolean bool(JsonObject o, String k, boolean def) { return o.has(k) ? o.get(k).getAsBoolean() : def; }

    private static void index(JsonObject seed, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().deepCopy());
    }

    /** A JSON object from key/value pairs (JsonElement, String, Number, Boolean, null or anything Gson can turn into a tree). */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) j.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof String) j.addProperty(k, (String) v);
            else if (v instanceof Number) j.addProperty(k, (Number) v);
            else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
            else j.add(k, BackendServer.GSON.toJsonTree(v));
        }
        return j;
    }
}
