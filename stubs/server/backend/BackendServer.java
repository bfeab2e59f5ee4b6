// The replacement of the app's backend at https://server.example, for runs and tests: a small HTTP server on
// 127.0.0.1 answering every endpoint of net/ApiService.kt with real in-memory state seeded from data.json.
// The app reaches it when the JVM property yqtb.host holds url(). The client sends its token in the header "token".
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.GradientPaint;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Start with {@code start(port)} (0 = any free port) or {@code main [port]} (default 8080). Tests may call
 * {@link #markOrderPaid(int)} (the payment channel is outside, so orders stay unpaid otherwise),
 * {@link #lastSmsCode(String)} (the SMS gateway is outside; codes also go to the log), {@link #drop(String, boolean)}
 * and {@link #events(String, String)}.
 */
public final class BackendServer {

    private interface Route {
        Object handle(Req r) throws IOException;
    }

    private static final int MAX_BODY = 10 << 20;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Set<String> dropped = ConcurrentHashMap.newKeySet();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port, String data) throws IOException {
        store = new Store(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, loadData());
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the order's payment arrived; the buyer becomes a member. False if unknown or already paid. */
    public boolean markOrderPaid(int orderId) {
        return store.markOrderPaid(orderId);
    }

    /** Test hook: while dropped, requests to this API path get no answer (the connection closes), as when the network fails. */
    public void drop(String path, boolean drop) {
        if (drop) dropped.add(path);
        else dropped.remove(path);
    }

    /** Test hook: the "event" values the holder of token reported under key, oldest first. */
    public List<JsonElement> events(String token, String key) {
        return store.events(token, key);
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening at " + server.url() + "  (run the app with -Dyqtb.host=" + server.url() + ")");
        Thread.currentThread().join();
    }

    /** data.json from the class path (package backend), the file named by -Dyqtb.backend.data, or the source tree. */
    private static String loadData() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path file = Path.of(System.getProperty("yqtb.backend.data", "stubs/server/backend/data.json"));
        return Files.readString(file, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- requests

    private final class Req {
        final String method, path, token;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null || t.isBlank() ? null : t.trim();
            body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
            if (body.length > MAX_BODY) throw new Store.ApiError(413, "文件过大");
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null) throw Store.bad(name);
            return v;
        }

        int qi(String name) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                throw Store.bad(name);
            }
        }

        int qi(String name, int fallback) {
            return query.containsKey(name) ? qi(name) : fallback;
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw Store.bad("body");
        }

        /** The caller's user id; a missing or ended token is an error. */
        String user() {
            if (token == null) throw new Store.ApiError(401, "请先登录");
            String id = store.userOf(token);
            if (id == null) throw new Store.ApiError(401, "登录已失效，请重新登录");
            return id;
        }

        /** The caller's user id when the token is live, else null (catalogue endpoints answer everyone). */
        String userOrNull() {
            return store.userOf(token);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    private void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    private void routes() {
        get("/api/launch", r -> {
            r.q("oaid");
            r.q("imei");
            return store.launch(r.userOrNull() == null ? null : r.token);
        });
        get("/api/user", r -> store.user(r.user()));
        routes.put("PUT /api/user", r -> store.editUser(r.user(), r.json()));
        post("/api/user/login", r -> store.login(r.json(), r.token));
        post("/api/user/logout", r -> {
            r.user();
            return store.logout(r.token);
        });
        post("/api/user/close", r -> store.closeAccount(r.user()));
        post("/api/sms/send", r -> {
            JsonElement phone = r.json().get("phone");
            store.sendSms(phone == null || !phone.isJsonPrimitive() ? null : phone.getAsString());
            return true;
        });
        post("/api/user/event", r -> {
            store.event(r.userOrNull(), r.json());
            return true;
        });
        post("/api/match", r -> {
            store.match(r.userOrNull(), r.json());
            return true;
        });
        post("/api/upload", this::upload);
        get("/api/activity", r -> store.activities());
        get("/api/activity/children", r -> store.activityChildren(r.qi("activityId")));
        get("/api/activity/video", r -> store.activityVideos(r.qi("subActivityId")));
        get("/api/video", r -> {
            String date = r.query.get("date");
            if (date != null && !date.isEmpty()) Store.day(date, "date");
            return store.video(r.qi("videoId"), true);
        });
        get("/api/video/url", r -> store.videoUrl(r.qi("videoId")));
        get("/api/exercise", r -> store.exercises());
        get("/api/qqlove/course/level", r -> store.coursesOfLevel(r.userOrNull(), r.qi("gradeId"), r.qi("page"), r.qi("size", 10)));
        get("/api/qqlove/course/more", r -> store.recommended(r.userOrNull(), r.qi("page", 1), r.qi("size", 10)));
        get("/api/plan", r -> store.plans(r.userOrNull()));
        get("/api/plan/course", r -> store.planCourses(r.userOrNull(), r.qi("planId")));
        post("/api/record", r -> {
            store.record(r.user(), r.json());
            return true;
        });
        get("/api/record/logs", r -> store.sportLogs(r.user(), r.qi("page"), r.qi("size", 10)));
        get("/api/statics/today", r -> store.sportOfDay(r.user(), r.query.get("queryDate")));
        get("/api/statics/daylog", r -> store.sportDays(r.user(), r.q("startDate"), r.q("endDate")));
        get("/api/statics/data", r -> store.sportLine(r.user(), r.qi("dataType")));
        get("/api/qqlove/statistics/lately", r -> store.lastSport(r.user()));
        get("/api/qqlove/record", r -> store.dayRecord(r.user(), r.q("day")));
        post("/api/qqlove/record", r -> store.writeRecord(r.user(), r.q("day"), r.json()));
        get("/api/qqlove/record/list", r -> store.recordRange(r.user(), r.q("startDate"), r.q("endDate")));
        get("/api/qqlove/record/field", r -> store.recordField(r.user(), r.q("field")));
        get("/api/qqlove/record/statistic", r -> store.statistic(r.user()));
        get("/api/goods", r -> store.goods());
        post("/api/order", r -> store.createOrder(r.user(), r.json()));
        get("/api/order/status", r -> store.orderStatus(r.user(), r.qi("orderId")));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String host = ex.getRequestHeaders().getFirst("Host");
            Store.BASE.set(host == null || host.isBlank() ? url() : "http://" + host);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(ex, path);
            else media(ex, path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Store.BASE.remove();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        if (dropped.contains(path)) {
            ex.close();
            return;
        }
        JsonObject env = new JsonObject();
        String method = ex.getRequestMethod();
        try {
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                throw new Store.ApiError(known ? 405 : 404, known ? "不支持的请求方式" : "接口不存在");
            }
            Object data = route.handle(new Req(ex));
            env.addProperty("code", 0);
            env.addProperty("message", "ok");
            env.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement j ? j : gson.toJsonTree(data));
        } catch (Store.ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("message", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("message", "服务器错误");
            env.add("data", JsonNull.INSTANCE);
        }
        int code = env.get("code").getAsInt();
        System.out.println("[backend] " + method + " " + path + " -> " + code + (code == 0 ? "" : " " + env.get("message").getAsString()));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** /api/upload: multipart part "file"; the stored file is served back at the returned URL. */
    private Object upload(Req r) {
        String user = r.user();
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/form-data")) throw Store.bad("file");
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int start = indexOf(b, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(b, delimiter, headStart);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"file\".*")) {
                byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
                if (content.length == 0) throw Store.bad("file");
                String name = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                String partType = head.replaceAll("(?is).*content-type:\\s*([^\r\n;]+).*", "$1");
                name = name.equals(head) ? "file" : name;
                String guessed = java.net.URLConnection.guessContentTypeFromName(name);
                partType = partType.equals(head) || partType.startsWith("multipart/") ? guessed : partType.trim();
                return store.upload(user, name, partType, content);
            }
            start = next;
        }
        throw Store.bad("file");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- media, uploads and H5 pages

    private void media(HttpExchange ex, String path) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        Store.Upload up = store.uploaded(path);
        if (up != null) {
            send(ex, 200, up.type, up.bytes);
        } else if (path.matches("/media/img/[A-Za-z0-9_]+\\.png")) {
            send(ex, 200, "image/png", images.computeIfAbsent(path, BackendServer::picture));
        } else if (path.matches("/media/video/\\d+\\.mp4") && System.getProperty("yqtb.media.dir") != null
                && Files.isRegularFile(Path.of(System.getProperty("yqtb.media.dir"), path.substring(13)))) {
            send(ex, 200, "video/mp4", Files.readAllBytes(Path.of(System.getProperty("yqtb.media.dir"), path.substring(13))));
        } else if (path.equals("/media/apk/yqtb.apk")) {
            // The update package: an empty zip archive, the smallest a package file can be (the installer is outside).
            send(ex, 200, "application/vnd.android.package-archive", java.util.Arrays.copyOf(new byte[] {'P', 'K', 5, 6}, 22));
        } else if (path.startsWith("/h5/") && h5(ex, path.substring(4))) {
            return;
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A cover picture for a catalogue item: a gradient in a colour of its own. */
    private static byte[] picture(String path) {
        BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.95f);
        g.setPaint(new GradientPaint(0, 0, c, 480, 270, c.darker()));
        g.fillRect(0, 0, 480, 270);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private boolean h5(HttpExchange ex, String name) throws IOException {
        String title, text;
        if (name.equals("pay.html")) {
            String q = ex.getRequestURI().getQuery();
            String order = q == null ? null : q.replaceAll(".*orderId=(\\d+).*", "$1");
            text = order == null || !order.matches("\\d+") ? null : store.orderText(Integer.parseInt(order));
            if (text == null) return false;
            title = "订单" + order;
            text += "。支付渠道不在本机，订单在收到支付结果前保持待支付。";
        } else {
            String[] page = store.h5Page(name);
            if (page == null) return false;
            title = page[0];
            text = page[1];
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
