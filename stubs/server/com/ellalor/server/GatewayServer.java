// Stand-in for the app's gateway server and for the pad's local web server (tests and the README start command).
package com.ellalor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class GatewayServer {

    /** Operates answered without a known user. */
    private static final List<String> OPEN = List.of("getAppSetting", "getBlinkAdvert", "getAppVersion", "activitySetting",
            "sendCode", "checkSendCode", "registerByPhone", "userLogin", "forgetPassword", "loginByWeixin", "loginByWeibo",
            "registerByWeixinV30x", "registerByWeiboV30x", "registerByWeixin", "registerByWeibo",
            "forgetPasswordWeixin", "forgetPasswordWeibo", "getAdvertByAdvertType", "getProductInfo", "getSupportStageType",
            "getserviceOutlets", "rollCarUserIncomeV310", "serviceOutletsV21x", "getTomorrowAdvert", "getGameAdvert");

    private HttpServer http, padHttp;
    private long seq = 1000;
    private String lastCode;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public final Map<Long, JSONObject> users = new LinkedHashMap<>();
    public final List<JSONObject> routes = new ArrayList<>();
    public final List<JSONObject> qrcodes = new ArrayList<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** Read by tests while the server's thread adds to it. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Seeded catalogue and settings (products, outlets, messages, adverts, banks, prices); tests may change it. */
    public final JSONObject cfg = JSON.parseObject(Seed.JSON, Feature.OrderedField);
    /** The pad's own state, set and read over its local web server and through controlPad. */
    public final JSONObject pad = o("volume_max", 15, "volume_curr", 8, "brightness_max", 255, "brightness_curr", 128,
            "power_state", true, "shakes", 0);

    public static void main(String[] args) throws IOException {
        GatewayServer server = new GatewayServer();
        server.start(8089);
        server.startPad(8082);
        System.out.println("gateway " + server.apiUrl());
    }

    public synchronized int start(int port) throws IOException {
        http = listen(port);
        return http.getAddress().getPort();
    }

    /** Serves the pad's /wifidirectproto on a port of the test's choosing. */
    public synchronized int startPad(int port) throws IOException {
        padHttp = listen(port);
        return padHttp.getAddress().getPort();
    }

    /** Not synchronized: stopping waits for the request being handled, which needs the lock. */
    public void stop() {
        if (http != null) http.stop(0);
        if (padHttp != null) padHttp.stop(0);
        http = padHttp = null;
    }

    public String apiUrl() {
        return baseUrl() + "gateway?p=";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized String lastCode() {
        return lastCode;
    }

    public synchronized JSONObject user(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.getString("phone"))).findFirst().orElse(null);
    }

    /** A test's own call: an account that registered earlier, with no key until it signs in. */
    public synchronized JSONObject addUser(String phone, String password) {
        return newUser(phone, password);
    }

    /** A test's own call: the payment, withdrawal or oil-card exchange under this number has gone through. */
    public synchronized void markPaid(String no) {
        JSONObject ord = orders.get(no);
        ord.put("paid", true);
        ord.put("paidTime", now());
        ord.put("completion_time", now());
        if ("withdraw".equals(ord.getString("kind"))) ord.put("status", "1");
        if ("down".equals(ord.getString("kind"))) users.get(ord.getLong("userId")).getJSONObject("stage").put("downPaid", true);
        if (ord.getIntValue("trade_type") == 4) {
            users.get(ord.getLong("userId")).put("roleType", ord.getJSONObject("extend").getIntValue("packageType"));
        }
    }

    /** The pad ends the driver's trip (and the rides on it). */
    public synchronized void endRoute(long userId) {
        for (JSONObject r : routes) {
            if (r.get("endTime") == null && (r.getLongValue("userId") == userId || r.getLongValue("carUserId") == userId)) {
                r.put("endTime", now());
                r.put("routeStatus", 300);
            }
        }
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", this::handle);
        s.start();
        return s;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        byte[] body = ex.getRequestBody().readAllBytes();
        Object reply;
        try {
            if ("PUT".equals(ex.getRequestMethod())) {
                objects.put(path, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
                reply = "";
            } else if (objects.containsKey(path)) {
                reply = objects.get(path);
                type = "application/octet-stream";
            } else if (path.equals("/wifidirectproto")) {
                reply = padLocal(query(ex.getRequestURI().getRawQuery()));
            } else if (path.equals("/gateway")) {
                JSONObject req = decode(query(ex.getRequestURI().getRawQuery()).get("p"));
                reply = gateway(req);
                if (reply instanceof String) type = "text/html;charset=utf-8";
            } else {
                reports.add(path + " " + new String(body, StandardCharsets.UTF_8));
                reply = o("result", "success");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(e.toString());
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Base64 (with line breaks) of the JSON map; key order and number text are kept as the app signed them. */
    static JSONObject decode(String p) {
        String json = new String(Base64.getMimeDecoder().decode(p), StandardCharsets.UTF_8);
        int features = (JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.mask) | Feature.OrderedField.mask;
        return (JSONObject) new DefaultJSONParser(json, ParserConfig.getGlobalInstance(), features).parse();
    }

    /** HttpUtils.signParams: every non-null entry but check_sum as key=value&, then key=<user key>; MD5, upper case. */
    static String checkSum(JSONObject req, String key) {
        StringBuilder sb = new StringBuilder();
        req.forEach((k, v) -> {
            if (v != null && !"check_sum".equals(k)) {
                sb.append(k).append('=').append(v instanceof JSONArray ? JSON.toJSONString(v) : v).append('&');
            }
        });
        return md5(sb.append("key=").append(key).toString().trim()).toUpperCase();
    }

    private Object gateway(JSONObject p) {
        JSONObject u = users.get(p.getLong("user_id"));
        List<String> keys = new ArrayList<>(List.of(""));
        for (JSONObject k : u != null ? List.of(u) : users.values()) {
            if (k.getString("key") != null) keys.add(k.getString("key"));
        }
        if (keys.stream().noneMatch(k -> checkSum(p, k).equals(p.getString("check_sum")))) {
            // signed with the key of an earlier sign-in: the account has since signed in elsewhere
            boolean replaced = u != null && u.getString("oldKey") != null && checkSum(p, u.getString("oldKey")).equals(p.getString("check_sum"));
            return fail(replaced ? "300" : "310");
        }
        String op = p.getString("operate");
        if (u == null && !OPEN.contains(op)) {
            // the older screens send no user_id: the key that signed the request names its user
            u = users.values().stream().filter(k -> k.getString("key") != null && checkSum(p, k.getString("key")).equals(p.getString("check_sum")))
                    .findFirst().orElse(null);
        }
        if (u != null && u.getBooleanValue("frozen")) return fail("360");
        if (u == null && !OPEN.contains(op)) return fail("-2");
        return Operates.answer(this, op, p, u);
    }

    private Object padLocal(Map<String, String> q) {
        String op = q.getOrDefault("operate", "");
        switch (op) {
            case "getSystemInfo":
                return ok(pad);
            case "poweron":
            case "poweroff":
                pad.put("power_state", op.equals("poweron"));
                return o("result", "success");
            case "updateSystemInfo":
                pad.put(q.get("updateType") + "_curr", Integer.parseInt(q.get("updateValue")));
                return o("result", "success");
            default:
                return o("result", "fail");
        }
    }

    // ---- state helpers used by Operates ----

    long nextId() {
        return ++seq;
    }

    /** A seeded entry of cfg, with ${base} made this server's address. */
    Object c(String key) {
        String base = baseUrl().substring(0, baseUrl().length() - 1);
        return JSON.parse(JSON.toJSONString(cfg.get(key)).replace("${base}", base), Feature.OrderedField);
    }

    JSONObject newUser(String phone, String password) {
        long id = nextId();
        JSONObject u = o("id", id, "user_id", id, "phone", phone, "loginPassword", password, "userIdDes", md5("uid" + id),
                "padBind", 0, "roleType", 1, "driverAuth", 0, "stateAprove", 0, "createTime", now());
        users.put(id, u);
        return u;
    }

    /** Signs the user in: a new key for check_sum, as the device keeps it. */
    JSONObject login(JSONObject u) {
        u.put("oldKey", u.getString("key"));
        u.put("key", md5(u.getString("phone") + System.nanoTime()));
        return view(u);
    }

    String code(String phone) {
        lastCode = String.format("%04d", random.nextInt(10000));
        codes.put(phone, lastCode);
        return lastCode;
    }

    boolean codeOk(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    JSONObject order(JSONObject u, String kind, double amount) {
        return order(u, kind, amount, new JSONObject());
    }

    /** A new order, stored only once it holds {@code more} too, so a test that sees it sees it whole. */
    JSONObject order(JSONObject u, String kind, double amount, JSONObject more) {
        long id = nextId();
        String no = String.valueOf(id);
        JSONObject ord = o("no", no, "id", id, "kind", kind, "userId", u.getLong("id"), "user_id", u.getLong("id"),
                "amount", amount, "cash", amount, "trade_num", no, "time", now(), "submit_time", now(), "paid", false);
        ord.putAll(more);
        orders.put(no, ord);
        return ord;
    }

    List<JSONObject> ordersOf(JSONObject u, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject ord : orders.values()) {
            if (ord.getLongValue("userId") == u.getLongValue("id") && f.test(ord)) l.add(ord);
        }
        return l;
    }

    List<JSONObject> routesOf(JSONObject u, int userType) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : routes) {
            if (r.getLongValue("userId") == u.getLongValue("id") && r.getIntValue("userType") == userType) l.add(r);
        }
        return l;
    }

    JSONObject activeRoute(long userId) {
        for (JSONObject r : routes) {
            if (r.getLongValue("userId") == userId && r.get("endTime") == null) return r;
        }
        return null;
    }

    JSONObject newRoute(JSONObject u, int userType, double lng, double lat) {
        long id = nextId();
        JSONObject r = o("id", id, "routeId", id, "userId", u.getLong("id"), "userType", userType, "routeStatus", 100,
                "distance", 0.0, "income", 0.0, "oil", 0.0, "delFlag", 0, "isget", 1, "startTime", now(),
                "createTime", now(), "startPoint", lng + "," + lat, "lng", lng, "lat", lat, "direction", 0,
                "startPointName", "", "endPointName", "", "padid", u.getString("wifi_ssid"));
        routes.add(r);
        return r;
    }

    /** The profile and account as UserModel / UserInfoDetailEntity read them, computed from trips and orders. */
    JSONObject view(JSONObject u) {
        JSONObject v = u.clone();
        v.remove("loginPassword");
        v.remove("oldKey");
        List<JSONObject> driver = routesOf(u, 1), ride = routesOf(u, 2);
        List<JSONObject> drawn = ordersOf(u, x -> "withdraw".equals(x.getString("kind")));
        List<JSONObject> exch = ordersOf(u, x -> "exchange".equals(x.getString("kind")) && !x.getBooleanValue("paid"));
        v.put("passenger_balance", r2(sum(ride, "income", "") - sum(drawn, "cash", "")));
        v.put("passager_frozenFund", r2(drawn.stream().filter(x -> !x.getBooleanValue("paid")).mapToDouble(x -> x.getDoubleValue("cash")).sum()));
        v.put("passenger_mileage", r2(sum(ride, "distance", "")));
        v.put("carowner_mileage", r2(sum(driver, "distance", "")));
        v.put("carowner_oil", String.valueOf(r2(Operates.available(this, u) / cfg.getDoubleValue("oilPrice")))); // litres still to exchange
        v.put("carowner_frozenFund", r2(sum(exch, "amount", "")));
        v.put("oil_price", cfg.getDoubleValue("oilPrice"));
        v.put("is_past_due", pastDue(u) ? 1 : 0);
        v.put("wxBind", u.getString("wxId") == null ? 0 : 1);
        v.put("wxBindNickname", u.getString("wxNickname"));
        JSONObject st = u.getJSONObject("stage");
        v.put("installMentType", st == null ? 0 : st.getIntValue("installmentType"));
        v.put("installmentUser", st == null ? 0 : 1);
        v.put("installmentStatus", st == null ? 0 : st.getIntValue("status"));
        return v;
    }

    // ---- hire purchase ----

    int paidStages(JSONObject u) {
        return ordersOf(u, x -> "install".equals(x.getString("kind")) && x.getBooleanValue("paid")).size();
    }

    /** Due date of the next instalment, or null when there is no plan or it is paid off. */
    LocalDate nextDue(JSONObject u) {
        JSONObject s = u.getJSONObject("stage");
        if (s == null || s.getString("startDate") == null || paidStages(u) >= s.getIntValue("stages_count")) return null;
        return LocalDate.parse(s.getString("startDate")).plusMonths(paidStages(u) + 1);
    }

    boolean pastDue(JSONObject u) {
        LocalDate due = nextDue(u);
        return due != null && due.isBefore(LocalDate.now());
    }

    // ---- small helpers ----

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject ok(Object data) {
        return o("result", "success", "data", data);
    }

    static JSONObject fail(Object data) {
        return o("result", "fail", "data", data);
    }

    /** Sum of key over the items whose startTime/time begins with prefix ("" = all). */
    static double sum(List<JSONObject> l, String key, String prefix) {
        double s = 0;
        for (JSONObject j : l) {
            String t = j.containsKey("startTime") ? j.getString("startTime") : j.getString("time");
            if (t != null && t.startsWith(prefix)) s += j.getDoubleValue(key);
        }
        return s;
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
