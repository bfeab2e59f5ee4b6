// In-memory state of the backend replacement (see BackendServer): catalogue from data.json, users' writes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The backend replacement's state: the catalogue read from data.json and everything users write (accounts, tokens,
 * SMS codes, day records, sport sessions, orders, uploads, events), in memory. Every public method runs under the
 * store's lock. Image and media URLs are made absolute with the base URL of the request being answered.
 */
final class Store {

    /** A failed request: code != 0 and the message the app may show. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError bad(String what) {
        return new ApiError(400, "参数错误: " + what);
    }

    /** Played time of one user on one video, merged from the player's repeated reports. */
    private static final class Session {
        String userId;
        int videoId, courseId, module, playTime;
        long last;
        boolean complete;
        long completedAt;
    }

    private static final class Order {
        int id, totalFee, status;
        String userId, payType, source;
        JsonObject goods;
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final ThreadLocal<String> BASE = ThreadLocal.withInitial(() -> "");
    private static final long SMS_TTL_MS = 5 * 60_000L, SESSION_GAP_MS = 30 * 60_000L, DAY_MS = 86_400_000L;
    private static final List<String> INFO_KEYS = List.of("blood", "color", "character", "dysmenorrhea");
    private static final Map<String, String> INFO_STAT = Map.of("blood", "menstrualBlood", "color", "menstrualColor",
            "character", "menstrualCharacter", "dysmenorrhea", "menstrualDysmenorrhea");
    private static final List<String> LIST_KEYS = List.of("symptom", "symptomEmotion", "symptomPressure");
    private static final Set<String> STATE_KEYS = Set.of("menstrualState", "menstrualOvulationState",
            "menstrualRoommateState", "menstrualFolateState");
    private static final Set<String> TEXT_KEYS = Set.of("menstrualTemperature", "weight", "leucorrhea", "memo");
    /** UserInfoEntity fields a client may write: i int, f decimal, b boolean, s text, l text list; ! = never null. */
    private static final Map<String, String> USER_FIELDS = Map.ofEntries(Map.entry("gender", "i"),
            Map.entry("birthday", "i"), Map.entry("purpose", "i!"), Map.entry("height", "i!"), Map.entry("weight", "f!"),
            Map.entry("weightHope", "f"), Map.entry("isPrepare", "b!"), Map.entry("name", "s"), Map.entry("avatar", "s"),
            Map.entry("experienceLevel", "s!"), Map.entry("prepareTime", "s!"), Map.entry("sleepTime", "s!"),
            Map.entry("wakeTime", "s!"), Map.entry("danceStyle", "s!"), Map.entry("menstruationAverageDay", "s"),
            Map.entry("menstruationLastTime", "s"), Map.entry("menstruationPeriodDay", "s"), Map.entry("bodilyHope", "s"),
            Map.entry("dancePurpose", "s"), Map.entry("bodily", "s"), Map.entry("danceLevel", "s"),
            Map.entry("exerciseTime", "s"), Map.entry("question", "l!"), Map.entry("bodyPart", "l"));
    private static final Set<String> USER_READ_ONLY = Set.of("userId", "phone", "guest", "role", "vipExpireTime");

    private final JsonObject config;
    private final JsonObject h5;
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> activityNodes = new LinkedHashMap<>();
    private final JsonArray activities, exercises, plans, levels;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();

    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Object[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, TreeMap<String, JsonObject>> records = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>(), matches = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 100001, nextOrder = 1, nextUpload = 1;

    Store(String dataJson) {
        JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
        config = data.getAsJsonObject("config");
        h5 = data.getAsJsonObject("h5");
        data.getAsJsonArray("videos").forEach(v -> videos.put(v.getAsJsonObject().get("videoId").getAsInt(), v.getAsJsonObject()));
        activities = data.getAsJsonArray("activities");
        for (JsonElement a : activities) {
            activityNodes.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
            JsonArray children = a.getAsJsonObject().getAsJsonArray("children");
            if (children != null) children.forEach(c -> activityNodes.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject()));
        }
        exercises = data.getAsJsonArray("exercises");
        plans = data.getAsJsonArray("plans");
        levels = data.getAsJsonArray("levels");
        data.getAsJsonArray("goods").forEach(g -> goods.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject()));
    }

    // ---------------------------------------------------------------- helpers

    static String abs(String path) {
        return path.startsWith("http") ? path : BASE.get() + path;
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate day(String text, String name) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw bad(name);
        }
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static List<String> list(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String s = text(o, key);
        if (s == null || s.isBlank()) throw bad(key);
        return s.trim();
    }

    private static int integer(JsonElement e, String name) {
        try {
            return new BigDecimal(e.getAsString()).intValueExact();
        } catch (RuntimeException ex) {
            throw bad(name);
        }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---------------------------------------------------------------- accounts

    /** The user id behind a token, or null. */
    synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private JsonObject newUser(boolean guest) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(nextUser++));
        u.addProperty("avatar", "");
        u.addProperty("name", "");
        for (String k : List.of("gender", "birthday", "menstruationAverageDay", "menstruationLastTime",
                "menstruationPeriodDay", "weightHope", "bodilyHope", "dancePurpose", "bodily", "danceLevel",
                "exerciseTime", "bodyPart")) u.add(k, JsonNull.INSTANCE);
        for (String k : List.of("experienceLevel", "phone", "prepareTime", "sleepTime", "wakeTime", "danceStyle"))
            u.addProperty(k, "");
        u.addProperty("isPrepare", false);
        u.addProperty("purpose", 0);
        u.add("question", new JsonArray());
        u.addProperty("guest", guest);
        u.addProperty("role", 1);
        u.addProperty("vipExpireTime", 0L);
        u.addProperty("weight", 0);
        u.addProperty("height", 0);
        users.put(u.get("userId").getAsString(), u);
        return u;
    }

    private String issue(String userId) {
        String t = token();
        tokens.put(t, userId);
        return t;
    }

    /** The user as the app reads it; a lapsed VIP term falls back to role 1. */
    synchronized JsonObject user(String userId) {
        JsonObject u = users.get(userId);
        long expire = u.get("vipExpireTime").getAsLong();
        if (u.get("role").getAsInt() == 2 && expire > 0 && expire < System.currentTimeMillis()) u.addProperty("role", 1);
        return u.deepCopy();
    }

    private static JsonElement withBase(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())
            return new JsonPrimitive(e.getAsString().replace("{base}", BASE.get()));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(withBase(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), withBase(x.getValue())));
            return o;
        }
        return e;
    }

    /** /api/launch: a request that carries a live token keeps it; otherwise a guest user and token are issued. */
    synchronized JsonObject launch(String currentToken) {
        String userId = userOf(currentToken);
        String token = currentToken;
        if (userId == null) {
            userId = newUser(true).get("userId").getAsString();
            token = issue(userId);
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("userId", userId);
        out.add("config", withBase(config));
        return out;
    }

    synchronized void sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Object[]{code, System.currentTimeMillis() + SMS_TTL_MS});
        lastSms.put(phone, code);
        System.out.println("[sms] code " + code + " sent to " + phone);
    }

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** /api/user/login: phone + SMS code, a one-tap (verify) token or a WeChat code; a guest caller is promoted. */
    synchronized JsonObject login(JsonObject body, String currentToken) {
        String type = required(body, "loginType");
        if (!List.of("phone", "weixin", "verify").contains(type)) throw new ApiError(400, "不支持的登录方式");
        JsonElement part = body.get(type);
        if (part == null || !part.isJsonObject()) throw bad(type);
        JsonObject p = part.getAsJsonObject();
        String code = required(p, "code");
        String phone = null;
        if (type.equals("phone")) {
            phone = required(p, "phone");
            Object[] sent = smsCodes.get(phone);
            if (sent == null || (long) sent[1] < System.currentTimeMillis()) throw new ApiError(1001, "验证码已失效，请重新获取");
            if (!sent[0].equals(code)) throw new ApiError(1002, "验证码错误");
            smsCodes.remove(phone);
        }
        // The one-tap token and the WeChat code stand for the identity the operator / WeChat would resolve them to.
        String account = type + ":" + (phone != null ? phone : code);
        String userId = accounts.get(account);
        String current = userOf(currentToken);
        if (userId == null) {
            JsonObject cur = current == null ? null : users.get(current);
            JsonObject u = cur != null && cur.get("guest").getAsBoolean() ? cur : newUser(false);
            u.addProperty("guest", false);
            if (phone != null) u.addProperty("phone", phone);
            if (u.get("name").getAsString().isEmpty())
                u.addProperty("name", "用户" + (phone != null ? phone.substring(7) : u.get("userId").getAsString()));
            userId = u.get("userId").getAsString();
            accounts.put(account, userId);
        }
        if (current != null) tokens.remove(currentToken);
        JsonObject out = new JsonObject();
        out.addProperty("token", issue(userId));
        out.add("userInfo", user(userId));
        return out;
    }

    /** /api/user/logout: the token ends; the device goes on with a new guest. */
    synchronized JsonObject logout(String token) {
        tokens.remove(token);
        String guest = newUser(true).get("userId").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("token", issue(guest));
        out.add("userInfo", user(guest));
        return out;
    }

    /** /api/user/close: the account ends for good: the user, its tokens and sign-ins, day records, sport sessions and orders. */
    synchronized boolean closeAccount(String userId) {
        users.remove(userId);
        tokens.values().removeIf(userId::equals);
        accounts.values().removeIf(userId::equals);
        records.remove(userId);
        sessions.removeIf(s -> userId.equals(s.userId));
        orders.values().removeIf(o -> userId.equals(o.userId));
        return true;
    }

    synchronized JsonObject editUser(String userId, JsonObject body) {
        JsonObject u = users.get(userId);
        JsonObject next = u.deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey(), type = USER_FIELDS.get(key);
            JsonElement v = e.getValue();
            if (USER_READ_ONLY.contains(key)) continue;
            if (type == null) { // other answers of the questionnaire (age, regular, reason, ...) are kept as sent
                next.add(key, v);
                continue;
            }
            if (v == null || v.isJsonNull()) {
                if (type.endsWith("!")) throw bad(key);
                next.add(key, JsonNull.INSTANCE);
                continue;
            }
            try {
                switch (type.charAt(0)) {
                    case 'i' -> next.addProperty(key, new BigDecimal(v.getAsString().trim()).intValue());
                    case 'f' -> next.addProperty(key, new BigDecimal(v.getAsString().trim()).stripTrailingZeros());
                    case 'b' -> {
                        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isBoolean()) throw bad(key);
                        next.add(key, v);
                    }
                    case 's' -> {
                        if (!v.isJsonPrimitive()) throw bad(key);
                        next.addProperty(key, v.getAsString());
                    }
                    default -> {
                        if (!v.isJsonArray()) throw bad(key);
                        next.add(key, strings(list(v)));
                    }
                }
            } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException ex) {
                throw bad(key);
            }
        }
        String last = text(next, "menstruationLastTime");
        if (last != null && !last.isEmpty()) day(last, "menstruationLastTime");
        for (String k : List.of("menstruationAverageDay", "menstruationPeriodDay")) {
            String n = text(next, k);
            if (n != null && !n.isEmpty()) {
                try {
                    next.addProperty(k, String.valueOf(new BigDecimal(n).intValueExact()));
                } catch (RuntimeException ex) {
                    throw bad(k);
                }
            }
        }
        users.put(userId, next);
        return user(userId);
    }

    synchronized String upload(String userId, String name, String type, byte[] bytes) {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + (nextUpload++) + "/" + (safe.isEmpty() ? "file" : safe);
        uploads.put(path, new Upload(type == null ? "application/octet-stream" : type, bytes));
        System.out.println("[upload] " + bytes.length + " bytes from user " + userId + " at " + path);
        return abs(path);
    }

    synchronized Upload uploaded(String path) {
        return uploads.get(path);
    }

    synchronized void event(String userId, JsonObject body) {
        JsonObject e = body.deepCopy();
        e.addProperty("_userId", userId);
        e.addProperty("_time", System.currentTimeMillis());
        events.add(e);
    }

    synchronized List<JsonElement> events(String token, String key) {
        String userId = userOf(token);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject e : events)
            if (e.get("_userId").isJsonPrimitive() && e.get("_userId").getAsString().equals(userId) && key.equals(e.get("key").getAsString()))
                out.add(e.get("event"));
        return out;
    }

    synchronized void match(String userId, JsonObject body) {
        JsonObject e = body.deepCopy();
        e.addProperty("_userId", userId);
        matches.add(e);
    }

    // ---------------------------------------------------------------- catalogue

    /** VideoEntity; related videos are listed one level deep. */
    synchronized JsonObject video(int id, boolean withRelated) {
        JsonObject v = videos.get(id);
        if (v == null) throw new ApiError(404, "该课程不存在或已关闭");
        JsonObject o = new JsonObject();
        int seconds = v.get("durationSecond").getAsInt();
        o.addProperty("videoId", id);
        o.addProperty("videoName", v.get("videoName").getAsString());
        o.addProperty("describe", v.get("describe").getAsString());
        o.addProperty("defaultImage", abs("/media/img/video_" + id + ".png"));
        o.addProperty("detailImage", abs("/media/img/video_" + id + "_detail.png"));
        o.addProperty("durationSecond", seconds);
        o.addProperty("durationMinute", (seconds + 59) / 60);
        o.addProperty("consumeKcal", v.get("consumeKcal").getAsInt());
        o.addProperty("grade", v.get("grade").getAsInt());
        JsonArray rel = new JsonArray();
        if (withRelated) v.getAsJsonArray("rel").forEach(r -> rel.add(video(r.getAsInt(), false)));
        o.add("relVideo", rel);
        JsonArray position = new JsonArray();
        for (String part : list(v.get("position"))) {
            JsonObject p = new JsonObject();
            p.addProperty("image", abs("/media/img/part_" + Math.abs(part.hashCode()) + ".png"));
            p.addProperty("title", part);
            position.add(p);
        }
        o.add("position", position);
        o.addProperty("videoUrl", abs("/media/video/" + id + ".mp4"));
        return o;
    }

    synchronized String videoUrl(int id) {
        return video(id, false).get("videoUrl").getAsString();
    }

    private JsonArray videoList(JsonElement ids) {
        JsonArray a = new JsonArray();
        if (ids != null) ids.getAsJsonArray().forEach(i -> a.add(video(i.getAsInt(), false)));
        return a;
    }

    private JsonObject activity(JsonObject node) {
        JsonObject o = new JsonObject();
        int id = node.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("name", node.get("name").getAsString());
        o.addProperty("image", abs("/media/img/activity_" + id + ".png"));
        o.addProperty("showStyle", node.get("showStyle").getAsInt());
        JsonArray children = new JsonArray();
        if (node.has("children")) node.getAsJsonArray("children").forEach(c -> children.add(activity(c.getAsJsonObject())));
        o.add("children", children);
        return o;
    }

    synchronized JsonArray activities() {
        JsonArray a = new JsonArray();
        activities.forEach(x -> a.add(activity(x.getAsJsonObject())));
        return a;
    }

    synchronized JsonArray activityChildren(int id) {
        JsonObject node = activityNodes.get(id);
        if (node == null) throw new ApiError(404, "活动不存在");
        return activity(node).getAsJsonArray("children");
    }

    /** Videos of a sub-activity, or of a top-level activity shown as a cover (styles 1 and 4). */
    synchronized JsonArray activityVideos(int id) {
        JsonObject node = activityNodes.get(id);
        if (node == null) throw new ApiError(404, "活动不存在");
        return videoList(node.get("videos"));
    }

    synchronized JsonArray exercises() {
        JsonArray a = new JsonArray();
        for (JsonElement e : exercises) {
            JsonObject x = e.getAsJsonObject(), o = new JsonObject();
            for (String k : List.of("name", "tips", "label", "showStyle")) o.add(k, x.get(k));
            o.add("video", videoList(x.get("videos")));
            a.add(o);
        }
        return a;
    }

    private JsonObject courseItem(int id, int day, int videoId, String userId, Predicate<Session> mine) {
        JsonObject o = new JsonObject();
        JsonObject v = video(videoId, false);
        List<Session> s = sessionsOf(userId, mine);
        o.addProperty("id", id);
        o.addProperty("day", day);
        o.addProperty("image", v.get("defaultImage").getAsString());
        o.addProperty("isComplete", s.stream().anyMatch(x -> x.complete) ? 1 : 2);
        o.addProperty("playTime", s.stream().mapToInt(x -> x.playTime).sum());
        o.add("video", v);
        return o;
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        if (page < 1 || size < 1 || size > 100) throw bad("page/size");
        JsonArray items = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(items::add);
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("items", items);
        return o;
    }

    /** /api/qqlove/course/level: the videos of one difficulty level, paged. */
    synchronized JsonObject coursesOfLevel(String userId, int gradeId, int page, int size) {
        boolean known = false;
        for (JsonElement l : levels) known |= l.getAsJsonObject().get("id").getAsInt() == gradeId;
        if (!known) throw bad("gradeId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : videos.values())
            if (v.get("grade").getAsInt() == gradeId) {
                int id = v.get("videoId").getAsInt();
                all.add(courseItem(id, 0, id, userId, s -> s.videoId == id));
            }
        return page(all, page, size);
    }

    /** /api/qqlove/course/more: videos this user has not trained yet first, then the rest. */
    synchronized JsonObject recommended(String userId, int page, int size) {
        List<JsonObject> fresh = new ArrayList<>(), done = new ArrayList<>();
        for (int id : videos.keySet()) {
            JsonObject item = courseItem(id, 0, id, userId, s -> s.videoId == id);
            (item.get("playTime").getAsInt() > 0 ? done : fresh).add(item);
        }
        fresh.addAll(done);
        return page(fresh, page, size);
    }

    synchronized JsonArray goods() {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods.values()) {
            if (g.has("hidden")) continue;
            JsonObject o = new JsonObject();
            for (String k : List.of("id", "name", "description", "price", "tips", "originPrice", "unit", "checked"))
                o.add(k, g.get(k));
            a.add(o);
        }
        return a;
    }

    synchronized String[] h5Page(String name) {
        JsonElement p = h5.get(name);
        return p == null ? null : new String[]{p.getAsJsonArray().get(0).getAsString(), p.getAsJsonArray().get(1).getAsString()};
    }

    // ---------------------------------------------------------------- plans

    private List<JsonObject> planCourseList(JsonObject plan) {
        List<JsonObject> out = new ArrayList<>();
        plan.getAsJsonArray("stages").forEach(s -> s.getAsJsonObject().getAsJsonArray("courses").forEach(c -> out.add(c.getAsJsonObject())));
        return out;
    }

    private JsonObject plan(int id) {
        for (JsonElement p : plans) if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject();
        throw new ApiError(404, "计划不存在");
    }

    private boolean courseDone(String userId, int courseId, Predicate<Session> extra) {
        return !sessionsOf(userId, s -> s.courseId == courseId && s.complete && extra.test(s)).isEmpty();
    }

    /**
     * The day to train: the latest course completed today (so it shows "continue"), else the first one not yet done.
     */
    private int currentDay(String userId, JsonObject plan) {
        long dayStart = today().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> courses = planCourseList(plan);
        int doneToday = 0;
        for (JsonObject c : courses)
            if (courseDone(userId, c.get("id").getAsInt(), s -> s.completedAt >= dayStart)) doneToday = c.get("day").getAsInt();
        if (doneToday > 0) return doneToday;
        for (JsonObject c : courses) if (!courseDone(userId, c.get("id").getAsInt(), s -> true)) return c.get("day").getAsInt();
        return courses.isEmpty() ? 1 : courses.get(courses.size() - 1).get("day").getAsInt();
    }

    /** /api/plan: each plan with the user's current day; the plan trained last is the selected one. */
    synchronized JsonArray plans(String userId) {
        int selected = 0;
        long latest = 0;
        for (JsonElement p : plans)
            for (JsonObject c : planCourseList(p.getAsJsonObject()))
                for (Session s : sessionsOf(userId, x -> x.courseId == c.get("id").getAsInt()))
                    if (s.last > latest) {
                        latest = s.last;
                        selected = p.getAsJsonObject().get("id").getAsInt();
                    }
        JsonArray a = new JsonArray();
        for (JsonElement e : plans) {
            JsonObject p = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", p.get("id").getAsInt());
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("day", currentDay(userId, p));
            o.addProperty("isSelected", p.get("id").getAsInt() == selected ? 1 : 0);
            a.add(o);
        }
        return a;
    }

    synchronized JsonArray planCourses(String userId, int planId) {
        JsonArray a = new JsonArray();
        for (JsonElement s : plan(planId).getAsJsonArray("stages")) {
            JsonObject stage = s.getAsJsonObject(), o = new JsonObject();
            JsonArray list = new JsonArray();
            int done = 0;
            for (JsonElement c : stage.getAsJsonArray("courses")) {
                JsonObject course = c.getAsJsonObject();
                int id = course.get("id").getAsInt();
                JsonObject item = courseItem(id, course.get("day").getAsInt(), course.get("videoId").getAsInt(), userId,
                        x -> x.courseId == id);
                if (item.get("isComplete").getAsInt() == 1) done++;
                list.add(item);
            }
            o.addProperty("stageName", stage.get("stageName").getAsString());
            o.addProperty("completeRate", String.valueOf(list.size() == 0 ? 0 : done * 100 / list.size()));
            o.add("courseList", list);
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- sport sessions

    private List<Session> sessionsOf(String userId, Predicate<Session> filter) {
        List<Session> out = new ArrayList<>();
        if (userId != null) for (Session s : sessions) if (s.userId.equals(userId) && filter.test(s)) out.add(s);
        return out;
    }

    /**
     * /api/record. A body with "module" is the player's running total for one viewing (sent again on exit with the
     * same or a larger total), so it updates that viewing; a body without it says the video played to its end.
     */
    synchronized void record(String userId, JsonObject body) {
        if (!body.has("videoId")) throw bad("videoId");
        if (!body.has("playTime")) throw bad("playTime");
        int videoId = integer(body.get("videoId"), "videoId"), playTime = integer(body.get("playTime"), "playTime");
        if (playTime < 0) throw bad("playTime");
        int duration = video(videoId, false).get("durationSecond").getAsInt();
        boolean report = body.has("module");
        int module = report ? integer(body.get("module"), "module") : 0;
        int courseId = body.has("courseId") ? integer(body.get("courseId"), "courseId") : 0;
        long now = System.currentTimeMillis();
        Session open = null;
        for (Session s : sessions)
            if (s.userId.equals(userId) && s.videoId == videoId && now - s.last < SESSION_GAP_MS
                    && (!report || (s.courseId == courseId || s.courseId == 0) && playTime >= s.playTime)) open = s;
        if (open == null) {
            open = new Session();
            open.userId = userId;
            open.videoId = videoId;
            sessions.add(open);
        }
        open.last = now;
        open.playTime = Math.max(open.playTime, playTime);
        if (report) {
            open.module = module;
            if (courseId != 0) open.courseId = courseId;
        }
        if (!open.complete && (!report || duration > 0 && open.playTime >= duration)) {
            open.complete = true;
            open.completedAt = now;
        }
    }

    private static LocalDate dateOf(Session s) {
        return Instant.ofEpochMilli(s.last).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private int kcal(Session s) {
        JsonObject v = videos.get(s.videoId);
        int d = v.get("durationSecond").getAsInt(), k = v.get("consumeKcal").getAsInt();
        return (int) Math.round(k * Math.min(1.0, s.playTime / (double) (d > 0 ? d : 300)));
    }

    private List<Session> played(String userId, LocalDate from, LocalDate to) {
        return sessionsOf(userId, s -> s.playTime > 0 && !dateOf(s).isBefore(from) && !dateOf(s).isAfter(to));
    }

    /** /api/statics/today: minutes and kilocalories of one day, with the video trained last that day. */
    synchronized JsonObject sportOfDay(String userId, String date) {
        LocalDate d = date == null || date.isEmpty() ? today() : day(date, "queryDate");
        List<Session> list = played(userId, d, d);
        JsonObject o = new JsonObject();
        o.addProperty("playTime", Math.round(list.stream().mapToInt(s -> s.playTime).sum() / 60.0));
        o.addProperty("consumeKcal", list.stream().mapToInt(this::kcal).sum());
        o.add("video", list.stream().max(Comparator.comparingLong(s -> s.last))
                .<JsonElement>map(s -> video(s.videoId, false)).orElse(JsonNull.INSTANCE));
        return o;
    }

    synchronized JsonArray sportDays(String userId, String start, String end) {
        LocalDate from = day(start, "startDate"), to = day(end, "endDate");
        if (to.isBefore(from) || ChronoUnit.DAYS.between(from, to) > 366) throw bad("startDate/endDate");
        JsonArray a = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("sport", !played(userId, d, d).isEmpty());
            a.add(o);
        }
        return a;
    }

    /** /api/statics/data: 1 this week by day, 2 this month by day, 3 the last three months by week; minutes. */
    synchronized JsonObject sportLine(String userId, int type) {
        LocalDate now = today(), from;
        int step;
        switch (type) {
            case 1 -> { from = now.with(DayOfWeek.MONDAY); step = 1; }
            case 2 -> { from = now.withDayOfMonth(1); step = 1; }
            case 3 -> { from = now.minusMonths(3).with(DayOfWeek.MONDAY); step = 7; }
            default -> throw bad("dataType");
        }
        LocalDate to = type == 1 ? from.plusDays(6) : type == 2 ? now.withDayOfMonth(now.lengthOfMonth()) : now;
        List<Session> all = played(userId, from, to);
        JsonArray points = new JsonArray();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM-dd");
        if (!all.isEmpty())
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(step)) {
                LocalDate end = d.plusDays(step - 1);
                JsonObject p = new JsonObject();
                p.addProperty("date", d.format(f));
                p.addProperty("sportTime", String.valueOf(Math.round(played(userId, d, end).stream().mapToInt(s -> s.playTime).sum() / 60.0)));
                points.add(p);
            }
        long minutes = Math.round(all.stream().mapToInt(s -> s.playTime).sum() / 60.0);
        JsonObject o = new JsonObject();
        o.addProperty("averageTimesDuration", all.isEmpty() ? 0 : minutes / all.size());
        o.add("sportsData", points);
        o.addProperty("sportTimes", "运动" + all.size() + "次");
        o.addProperty("sportLastDuration", "累计" + minutes + "分钟");
        return o;
    }

    /** /api/record/logs: one row per video trained, latest first. */
    synchronized JsonObject sportLogs(String userId, int page, int size) {
        List<Session> mine = sessionsOf(userId, s -> s.playTime > 0 || s.complete);
        mine.sort(Comparator.comparingLong((Session s) -> s.last).reversed());
        List<JsonObject> rows = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Session s : mine)
            if (!seen.contains(s.videoId)) {
                seen.add(s.videoId);
                rows.add(courseItem(s.videoId, 0, s.videoId, userId, x -> x.videoId == s.videoId));
            }
        return page(rows, page, size);
    }

    /** /api/qqlove/statistics/lately: the last thing trained, or null. */
    synchronized JsonObject lastSport(String userId) {
        return sessionsOf(userId, s -> true).stream().max(Comparator.comparingLong(s -> s.last))
                .map(s -> courseItem(s.courseId != 0 ? s.courseId : s.videoId, 0, s.videoId, userId,
                        x -> x.videoId == s.videoId && x.courseId == s.courseId))
                .orElse(null);
    }

    // ---------------------------------------------------------------- orders

    synchronized JsonObject createOrder(String userId, JsonObject body) {
        String goodsId = required(body, "goodsId");
        JsonObject g = goods.get(goodsId);
        if (g == null) throw new ApiError(404, "商品不存在");
        String payType = required(body, "payType");
        if (!list(config.get("client.pay.type")).contains(payType)) throw bad("payType");
        int fee = g.get("fee").getAsInt();
        for (String k : List.of("amount", "price")) {
            String sent = text(body, k);
            if (sent != null && !sent.isEmpty()) {
                try {
                    if (new BigDecimal(sent).movePointRight(2).compareTo(BigDecimal.valueOf(fee)) != 0)
                        throw new ApiError(1003, "订单金额与商品价格不符");
                } catch (NumberFormatException e) {
                    throw bad(k);
                }
            }
        }
        Order o = new Order();
        o.id = nextOrder++;
        o.userId = userId;
        o.goods = g;
        o.payType = payType;
        o.source = text(body, "source");
        o.totalFee = fee;
        orders.put(o.id, o);
        System.out.println("[order] " + o.id + " goods " + goodsId + " " + payType + " " + fee + " fen, unpaid");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", o.id);
        out.addProperty("goodsId", goodsId);
        out.addProperty("payType", payType);
        out.addProperty("totalFee", fee);
        out.addProperty("payUrl", abs("/h5/pay.html?orderId=" + o.id));
        return out;
    }

    synchronized JsonObject orderStatus(String userId, int orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.userId.equals(userId)) throw new ApiError(404, "订单不存在");
        JsonObject out = new JsonObject();
        out.addProperty("status", o.status);
        out.addProperty("totalFee", o.totalFee);
        return out;
    }

    synchronized String orderText(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.goods.get("name").getAsString() + " ¥" + BigDecimal.valueOf(o.totalFee, 2) + "，"
                + (o.status == 1 ? "已支付" : "待支付");
    }

    /** Test hook: the payment came in; the buyer gets the goods' role and term. */
    synchronized boolean markOrderPaid(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status == 1) return false;
        o.status = 1;
        JsonObject u = users.get(o.userId);
        int role = o.goods.get("role").getAsInt(), days = o.goods.get("days").getAsInt();
        user(o.userId); // applies a lapsed term first
        if (role >= u.get("role").getAsInt()) u.addProperty("role", role);
        if (days > 0 && u.get("role").getAsInt() == 2) {
            long from = Math.max(System.currentTimeMillis(), u.get("vipExpireTime").getAsLong());
            u.addProperty("vipExpireTime", from + days * DAY_MS);
        }
        return true;
    }

    // ---------------------------------------------------------------- day records

    private TreeMap<String, JsonObject> recordsOf(String userId) {
        return records.computeIfAbsent(userId, k -> new TreeMap<>());
    }

    synchronized JsonObject dayRecord(String userId, String dayText) {
        JsonObject r = recordsOf(userId).get(day(dayText, "day").toString());
        return r == null ? null : r.deepCopy();
    }

    synchronized JsonObject writeRecord(String userId, String dayText, JsonObject body) {
        LocalDate d = day(dayText, "day");
        if (d.isAfter(today())) throw new ApiError(400, "无法记录未来的日子");
        JsonObject r = recordsOf(userId).get(d.toString());
        if (r == null) {
            r = new JsonObject();
            r.addProperty("day", d.toString());
            for (String k : List.of("menstrualState", "menstrualOvulationState", "menstrualRoommateState", "menstrualFolateState"))
                r.addProperty(k, 0);
            for (String k : List.of("menstrualInfo", "menstrualTemperature", "weight", "symptomEmotion",
                    "symptomPressure", "symptom", "leucorrhea", "memo")) r.add(k, JsonNull.INSTANCE);
        }
        JsonObject next = r.deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (STATE_KEYS.contains(k)) {
                int state = integer(v, k);
                if (state != 0 && state != 1) throw bad(k);
                next.addProperty(k, state);
            } else if (TEXT_KEYS.contains(k)) {
                if (v.isJsonNull()) next.add(k, v);
                else if (v.isJsonPrimitive()) next.addProperty(k, v.getAsString());
                else throw bad(k);
            } else if (LIST_KEYS.contains(k)) {
                if (!v.isJsonNull() && !v.isJsonArray()) throw bad(k);
                next.add(k, v.isJsonNull() ? v : strings(list(v)));
            } else if (k.equals("menstrualInfo")) {
                if (!v.isJsonNull() && !v.isJsonObject()) throw bad(k);
                JsonObject info = new JsonObject();
                for (String i : INFO_KEYS) {
                    String s = v.isJsonNull() ? null : text(v.getAsJsonObject(), i);
                    if (s == null) info.add(i, JsonNull.INSTANCE); else info.addProperty(i, s);
                }
                next.add(k, info);
            }
        }
        recordsOf(userId).put(d.toString(), next);
        if (next.get("menstrualState").getAsInt() == 1) { // the profile keeps the latest period day
            JsonObject u = users.get(userId);
            String last = text(u, "menstruationLastTime");
            if (last == null || last.isEmpty() || last.compareTo(d.toString()) < 0) u.addProperty("menstruationLastTime", d.toString());
        }
        return next.deepCopy();
    }

    synchronized JsonArray recordRange(String userId, String start, String end) {
        LocalDate from = day(start, "startDate"), to = day(end, "endDate");
        if (to.isBefore(from) || ChronoUnit.DAYS.between(from, to) > 366) throw bad("startDate/endDate");
        JsonArray a = new JsonArray();
        recordsOf(userId).subMap(from.toString(), true, to.toString(), true).values().forEach(r -> a.add(r.deepCopy()));
        return a;
    }

    /** /api/qqlove/record/field: {date, field} for each day that has the field, latest first; values as text. */
    synchronized JsonArray recordField(String userId, String field) {
        if (!STATE_KEYS.contains(field) && !TEXT_KEYS.contains(field) && !LIST_KEYS.contains(field)) throw bad("field");
        JsonArray a = new JsonArray();
        for (JsonObject r : recordsOf(userId).descendingMap().values()) {
            JsonElement v = r.get(field);
            if (v == null || v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().isEmpty()
                    || v.isJsonArray() && v.getAsJsonArray().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("date", r.get("day").getAsString());
            o.add(field, v.isJsonPrimitive() ? new JsonPrimitive(v.getAsString()) : v.deepCopy());
            a.add(o);
        }
        return a;
    }

    private static List<String> valuesOf(JsonObject record, String key) {
        if (record == null) return null;
        if (INFO_KEYS.contains(key)) {
            JsonElement info = record.get("menstrualInfo");
            String s = info == null || !info.isJsonObject() ? null : text(info.getAsJsonObject(), key);
            return s == null || s.isEmpty() ? null : List.of(s);
        }
        List<String> l = list(record.get(key));
        return l.isEmpty() ? null : l;
    }

    /**
     * /api/qqlove/record/statistic. index = "第N天" of the current cycle (from the start of the latest period run,
     * else from the profile's last period, else from the first record). Per category: history of the days of the
     * latest period run (menstrual categories) or of the cycle so far (symptoms, at most 31 days), the latest value
     * in the cycle, counts in the cycle, and percent = the share of each value among those counts.
     */
    synchronized JsonObject statistic(String userId) {
        LocalDate now = today();
        TreeMap<String, JsonObject> mine = recordsOf(userId);
        LocalDate runStart = null, runEnd = null;
        for (JsonObject r : mine.headMap(now.toString(), true).values()) {
            if (r.get("menstrualState").getAsInt() != 1) continue;
            LocalDate d = LocalDate.parse(r.get("day").getAsString());
            if (runEnd != null && !d.isAfter(runEnd.plusDays(2))) runEnd = d;
            else runStart = runEnd = d;
        }
        JsonObject u = users.get(userId);
        String last = text(u, "menstruationLastTime");
        if (runStart == null && last != null && !last.isEmpty() && !LocalDate.parse(last).isAfter(now)) {
            String avg = text(u, "menstruationAverageDay");
            runEnd = LocalDate.parse(last);
            runStart = runEnd.minusDays(Math.max(1, avg == null || avg.isEmpty() ? 5 : Integer.parseInt(avg)) - 1);
        }
        LocalDate cycleStart = runStart != null ? runStart
                : mine.isEmpty() || mine.firstKey().compareTo(now.toString()) > 0 ? now : LocalDate.parse(mine.firstKey());
        JsonObject out = new JsonObject();
        out.addProperty("index", "第" + (ChronoUnit.DAYS.between(cycleStart, now) + 1) + "天");
        List<String> keys = new ArrayList<>(INFO_KEYS);
        keys.addAll(LIST_KEYS);
        for (String key : keys) {
            boolean menstrual = INFO_KEYS.contains(key);
            LocalDate from = menstrual ? runStart : cycleStart.isBefore(now.minusDays(30)) ? now.minusDays(30) : cycleStart;
            LocalDate to = menstrual ? (runEnd == null || runEnd.isAfter(now) ? now : runEnd) : now;
            JsonArray history = new JsonArray();
            if (from != null)
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    JsonObject h = new JsonObject();
                    List<String> v = valuesOf(mine.get(d.toString()), key);
                    h.addProperty("day", d.toString());
                    h.addProperty("index", "第" + (ChronoUnit.DAYS.between(cycleStart, d) + 1) + "天");
                    h.add("value", v == null ? JsonNull.INSTANCE : strings(v));
                    history.add(h);
                }
            Map<String, Integer> count = new LinkedHashMap<>();
            List<String> lastValue = null;
            for (JsonObject r : mine.subMap(cycleStart.toString(), true, now.toString(), true).values()) {
                List<String> v = valuesOf(r, key);
                if (v == null) continue;
                lastValue = v;
                v.forEach(x -> count.merge(x, 1, Integer::sum));
            }
            int total = count.values().stream().mapToInt(Integer::intValue).sum();
            JsonObject percent = new JsonObject(), counts = new JsonObject();
            count.forEach((k, c) -> percent.addProperty(k, String.format(Locale.ROOT, "%.1f", c * 100.0 / total)));
            count.forEach(counts::addProperty);
            JsonObject rec = new JsonObject();
            rec.add("count", counts);
            rec.add("history", history);
            rec.add("lastValue", lastValue == null ? JsonNull.INSTANCE : strings(lastValue));
            rec.add("percent", percent);
            out.add(INFO_STAT.getOrDefault(key, key), rec);
        }
        return out;
    }
}
