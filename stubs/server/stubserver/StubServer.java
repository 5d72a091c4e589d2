// A small replacement of the app's backend, which can't be had: written from the app's calls (net.Api and the URLs built on Api.getApiBaseUrl()), state in memory, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in. Every JSON reply carries code (0 = success) and msg; the token travels in
 * the "token" header. A few calls that no app screen makes stand for the outside parties a real
 * backend hears from: the payment gateway (POST pay/notify) and the merchant's back office
 * (POST admin/order/ship, admin/refund/audit, admin/version/release).
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** Last SMS code sent to each phone, and each captcha key's code (both also printed). */
    private static final Map<String, String> SMS_LOG = new ConcurrentHashMap<>();
    private static final Map<String, String> CAPTCHA_LOG = new ConcurrentHashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: its code and msg go back to the app. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    final String base;
    final JsonObject seed;
    final Users users;
    final Tasks tasks;
    final Shop shop;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseString(new String(Req.read(in), StandardCharsets.UTF_8).replace("${base}", base)).getAsJsonObject();
        }
        users = new Users(this);
        tasks = new Tasks(this);
        shop = new Shop(this);
        routes();
        users.routes();
        tasks.routes();
        shop.routes();
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        System.out.println("[stub] backend at " + s.base);
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    /** Moves the sign-in calendar some days on, as a test can't wait for days to pass. */
    public void passDays(int days) {
        users.daysPassed += days;
    }

    /** The last SMS code sent to a phone (it is also printed to the log). */
    public static String lastSmsCode(String phone) {
        return SMS_LOG.get(phone);
    }

    /** The code drawn on the captcha image of a key (it is also printed to the log). */
    public static String captchaCode(String key) {
        return CAPTCHA_LOG.get(key);
    }

    static void logSms(String phone, String type, String code) {
        SMS_LOG.put(phone, code);
        System.out.println("[stub] SMS to " + phone + " (" + type + "): code " + code);
    }

    void on(String method, String path, Handler h) {
        routes.put(method + " /" + path, h);
    }

    private void routes() {
        on("GET", "advertiser/config/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("adSlots")) {
                JsonObject slot = e.getAsJsonObject();
                if (slot.get("type").getAsString().equals(r.p("type"))) out.add(copy(slot, "slotName", "slotId"));
            }
            return ok(out);
        });
        on("POST", "app/version/check", r -> {
            JsonObject v = seed.getAsJsonObject("version");
            if (!v.get("packageName").getAsString().equals(r.p("packageName"))) throw new Fail(1, "未知的应用");
            return ok(v);
        });
        // the back office publishes a new build: later version checks offer it for download
        on("POST", "admin/version/release", r -> {
            JsonObject v = seed.getAsJsonObject("version");
            v.addProperty("versionCode", integer(need(r, "versionCode", "缺少版本号"), 0));
            v.addProperty("updateContent", need(r, "updateContent", "缺少更新说明"));
            v.addProperty("isForce", integer(r.p("isForce"), 0));
            v.addProperty("downloadUrl", base + "app/download/zhishu-" + v.get("versionCode") + ".apk");
            return msg("已发布");
        });
        on("GET", "app/download/*", r -> {
            JsonObject v = seed.getAsJsonObject("version");
            if (!(base + "app/download/" + r.p("*")).equals(str(v, "downloadUrl"))) throw new Fail(404, "文件不存在");
            return ("APK " + r.p("*")).getBytes(StandardCharsets.UTF_8);
        });
        on("GET", "sys/param/value", r -> {
            JsonObject params = seed.getAsJsonObject("params");
            String key = r.p("paramKey");
            if (key == null || !params.has(key)) throw new Fail(1, "参数不存在");
            JsonObject d = new JsonObject();
            d.addProperty("paramKey", key);
            d.add("paramValue", params.get(key));
            return ok(d);
        });
        on("POST", "sys/file/upload", r -> {
            if (r.file == null || r.file.length == 0) throw new Fail(1, "请选择文件");
            String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : "";
            String name = id("F") + ext;
            uploads.put(name, r.file);
            JsonObject o = ok(null);
            o.addProperty("url", base + "upload/" + name);
            return o;
        });
        on("GET", "advertiser/home/mobile/bannerList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("banners"))
                out.add(copy(b.getAsJsonObject(), "indexId", "advertiserType", "advertiserUrl", "advertiserImageUrl"));
            return ok(out);
        });
        on("GET", "notice/mobile/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement n : seed.getAsJsonArray("notices")) all.add(copy(n.getAsJsonObject(), "noticeId", "noticeTitle", "createTime"));
            return ok(page(all, r));
        });
        on("GET", "notice/mobile/detail", r -> ok(find(seed.getAsJsonArray("notices"), "noticeId", r.p("noticeId"), "公告不存在")));
        on("GET", "protocol.html", r -> seed.getAsJsonObject("pages").get("protocol").getAsString());
        on("GET", "privatePolicy.html", r -> seed.getAsJsonObject("pages").get("privatePolicy").getAsString());
        on("GET", "advertiser/home/mobile/bannerBodyPage/*", r -> body(find(seed.getAsJsonArray("banners"), "indexId", r.p("*"), "页面不存在")));
        on("GET", "img/*", r -> Png.picture(r.p("*")));
        on("GET", "upload/*", r -> {
            byte[] b = uploads.get(r.p("*"));
            if (b == null) throw new Fail(404, "文件不存在");
            return b;
        });
        on("GET", "sys/code/*", r -> {
            String key = r.p("*");
            String code = users.captchas.get(key);
            if (code == null) {
                code = String.valueOf(1000 + RANDOM.nextInt(9000));
                CAPTCHA_LOG.put(key, code);
                users.captchas.put(key, code);
                System.out.println("[stub] captcha " + key + ": " + code);
            }
            return Png.captcha(code);
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) {
                int slash = r.path.lastIndexOf('/');
                h = routes.get(r.method + " " + r.path.substring(0, slash + 1) + "*");
                r.params.put("*", r.path.substring(slash + 1));
            }
            if (h == null) throw new Fail(404, "接口不存在: " + r.method + " " + r.path);
            synchronized (this) {
                out = h.handle(r);
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("code", f.code);
            o.addProperty("msg", f.getMessage());
            out = o;
            if (f.code == 404) status = 404;
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("code", 9999);
            o.addProperty("msg", "服务器错误");
            out = o;
            status = 500;
        }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = "image/png";
        } else if (out instanceof String) {
            bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    // ---- helpers shared by the parts ----

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject msg(String msg) {
        JsonObject o = ok(null);
        o.addProperty("msg", msg);
        return o;
    }

    /** A page of a list, as the app's paged models read it: records, total, size, current, pages. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, integer(r.p("size"), 10));
        int current = Math.max(1, integer(r.p("current"), 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("total", all.size());
        d.addProperty("size", size);
        d.addProperty("current", current);
        d.addProperty("pages", (all.size() + size - 1) / size);
        return d;
    }

    /** The page body of a seeded item, as an HTML document. */
    static String body(JsonObject item) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + item.get("body").getAsString() + "</body></html>";
    }

    static JsonObject find(JsonArray list, String key, String value, String missing) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new Fail(1, missing);
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int integer(String s, int empty) {
        if (s == null || s.trim().isEmpty()) return empty;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数格式错误: " + s);
        }
    }

    static String need(Req r, String name, String msg) {
        String v = r.p(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(1, msg);
        return v.trim();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String id(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", SEQ.incrementAndGet() % 10000);
    }
}
