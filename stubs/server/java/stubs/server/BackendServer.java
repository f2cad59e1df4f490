// Stands in for the app's backend (com/welvanex/jupai/net/ApiService.kt and com.quanolio.app.net.Net):
// a small HTTP server on the JDK's HttpServer with an in-memory store seeded from stubs/server/seed.json.
// The endpoints and their JSON are in Api; this file holds the HTTP side, the media and the test hooks.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private Api api;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with a fresh store; returns the base URL "http://127.0.0.1:<port>/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(base);
        routes.clear();
        api.routes(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return base;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    public String baseUrl() { return base; }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String url = new BackendServer().start(port);
        System.out.println("Backend stand-in listening on " + url);
    }

    // ---- test hooks ----

    /** The last verification code issued for this mobile (also printed on System.out), or null. */
    public String lastCode(String mobile) { return api.lastCode(mobile); }

    /** Makes every verification code issued so far expired (code verify then answers 1001). */
    public void expireCodes() { api.expireCodes(); }

    /** Makes every access token issued so far expired: requests needing a user answer 401; refresh tokens stay valid. */
    public void expireTokens() { api.expireTokens(); }

    /** Makes every refresh token issued so far invalid (the refresh endpoint then answers code 1011). */
    public void revokeRefreshTokens() { api.revokeRefreshTokens(); }

    /** Signs the user with this mobile in without a code: returns {access_token, refresh_token}. */
    public String[] signIn(String mobile) { return api.signIn(mobile); }

    /** The id of the account with this mobile, or -1. */
    public int userId(String mobile) { return api.userId(mobile); }

    /** Marks a program bought by a user (a paid "buy" order), the only way a program becomes bought. */
    public void markBought(int userId, int programId) { api.markBought(userId, programId); }

    /** Adds coins to a user's balance (a paid "offline" charge order), the only way coins are added. */
    public void addCoins(int userId, int coins) { api.addCoins(userId, coins); }

    /** Registers a redeem code (couponVerify accepts only registered codes); it gives a "cdk" ticket of the activity. */
    public void registerRedeemCode(String code, int activityId) { api.registerRedeemCode(code, activityId); }

    /** Sets the version the version endpoint answers ("x.y.z"). */
    public void setVersion(String version) { api.setVersion(version); }

    /** The orders of a user (paid or not), as JSON. */
    public JsonArray orders(int userId) { return api.orders(userId); }

    /** The user record (as getUser answers it) for an id, or null. */
    public JsonObject user(int userId) { return api.userView(userId); }

    /** Makes requests at this path (e.g. "api/v1/banners") answer this HTTP status, as a failing server does; 0 ends it. */
    public void fail(String path, int status) { if (status == 0) failing.remove(path); else failing.put(path, status); }

    /** The URL the media of an Aliyun video id is served at. */
    public String mediaUrl(String vid) { return api.mediaUrl(vid); }

    // ---- routing ----

    interface Handler { Object handle(Req q); }

    private static final class Route {
        final String method; final Pattern path; final Handler handler;
        Route(String method, String path, Handler handler) {
            this.method = method; this.path = Pattern.compile(path); this.handler = handler;
        }
    }

    /** Adds a route: method and a path regex without the leading slash; groups become q.path(i). */
    void route(String method, String path, Handler handler) { routes.add(new Route(method, path, handler)); }

    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** A response of raw bytes (media, images). */
    static final class Raw {
        final byte[] bytes; final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    static final class Part {
        final String filename, type; final byte[] bytes;
        Part(String filename, String type, byte[] bytes) { this.filename = filename; this.type = type; this.bytes = bytes; }
    }

    /** One request: path groups, query, form fields (multipart or urlencoded), file parts and the bearer token. */
    static final class Req {
        String method, path, bearer;
        Matcher match;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        Function<String, Integer> auth;
        Integer uid;

        String path(int i) { return match.group(i); }
        int pathInt(int i) { return Integer.parseInt(match.group(i)); }

        /** A form field, else a query parameter, else null. */
        String p(String name) { String v = form.get(name); return v != null ? v : query.get(name); }
        String p(String name, String def) { String v = p(name); return v == null ? def : v; }
        int i(String name, int def) {
            String v = p(name);
            if (v == null || v.isEmpty() || v.equals("null")) return def;
            try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw new HttpError(422, name + " must be a number"); }
        }
        String need(String name) {
            String v = p(name);
            if (v == null) throw new HttpError(422, "The " + name + " field is required.");
            return v;
        }
        /** The signed-in user's id, or null for a missing, unknown or expired token. */
        Integer optUser() { return auth.apply(bearer); }
        /** The signed-in user's id; HTTP 401 when there is none. */
        int user() {
            Integer u = optUser();
            if (u == null) throw new HttpError(401, "Unauthenticated.");
            return u;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req q = parse(ex);
            if (failing.containsKey(q.path)) throw new HttpError(failing.get(q.path), "Server Error");
            Object res = null;
            boolean pathFound = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(q.path);
                if (!m.matches()) continue;
                pathFound = true;
                if (!r.method.equals(q.method)) continue;
                q.match = m;
                synchronized (api) { res = r.handler.handle(q); }
                break;
            }
            if (q.match == null) throw new HttpError(pathFound ? 405 : 404, pathFound ? "Method Not Allowed" : "Not Found");
            if (res instanceof Raw) {
                Raw raw = (Raw) res;
                type = raw.type;
                out = raw.bytes;
                String range = q.headers.get("range");
                Matcher rm = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
                if (rm != null && rm.matches()) {
                    int from = Integer.parseInt(rm.group(1));
                    int to = rm.group(2).isEmpty() ? out.length - 1 : Math.min(out.length - 1, Integer.parseInt(rm.group(2)));
                    if (from < out.length) {
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
                        byte[] part = new byte[to - from + 1];
                        System.arraycopy(out, from, part, 0, part.length);
                        out = part;
                        status = 206;
                    }
                }
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            } else if (res instanceof String) {
                type = "text/plain; charset=utf-8";
                out = ((String) res).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject o = new JsonObject();
            o.addProperty("message", e.getMessage());
            out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e));
            out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        q.path = p.startsWith("/") ? p.substring(1) : p;
        decodeForm(ex.getRequestURI().getRawQuery(), q.query);
        ex.getRequestHeaders().forEach((k, v) -> q.headers.put(k.toLowerCase(), v.get(0)));
        String authz = q.headers.getOrDefault("authorization", "");
        q.bearer = authz.startsWith("Bearer ") ? authz.substring(7).trim() : null;
        q.auth = api::userOfToken;
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = q.headers.getOrDefault("content-type", "");
        if (ct.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m.find()) parseMultipart(body, m.group(1), q);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), q.form);
        }
        return q;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) break;
            byte[] content = new byte[next - headerEnd - 4];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher ctype = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                if (file.find()) q.files.put(name.group(1), new Part(file.group(1), ctype.find() ? ctype.group(1) : "application/octet-stream", content));
                else q.form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- generated placeholder files ----

    /** A placeholder video file: an ISO-BMFF 'ftyp' box, a 'moov' box whose 'mvhd' gives 6 s, and a 'free' box naming the video, 16 KB in all. */
    static byte[] mediaBytes(String vid) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(16 * 1024);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(6000).position(b.position() + 80);
        b.putInt(b.remaining()).put("free".getBytes(StandardCharsets.US_ASCII));
        byte[] id = vid.getBytes(StandardCharsets.US_ASCII);
        while (b.hasRemaining()) b.put(id, 0, Math.min(id.length, b.remaining()));
        return b.array();
    }

    /** A small PNG in a colour taken from the name; size by name: "*_l*"/banner wide, "*logo*"/"avatar*" square, else portrait. */
    byte[] imageBytes(String name) {
        return images.computeIfAbsent(name, n -> {
            int w = 60, h = 80;
            if (n.contains("_l") || n.startsWith("banner") || n.startsWith("share") || n.startsWith("img_")) { w = 96; h = 54; }
            if (n.contains("logo") || n.startsWith("avatar") || n.startsWith("actor") || n.startsWith("charge")) { w = 32; h = 32; }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int hash = n.hashCode();
            g.setColor(new Color(Color.HSBtoRGB((hash & 0xff) / 255f, 0.45f, 0.75f)));
            g.fillRect(0, 0, w, h);
            g.setColor(new Color(255, 255, 255, 90));
            g.fillRect(0, h * 2 / 3, w, h / 3);
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", bos); } catch (IOException e) { throw new IllegalStateException(e); }
            return bos.toByteArray();
        });
    }
}
