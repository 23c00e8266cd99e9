package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back-end API server (the real one can't be had). Every endpoint is POST with a JSON body and
 * answers HTTP 200 with JSON {resultCode, resultMsg, ...}; each reply is computed from the request and the state kept
 * here: users (token, VIP expiry, free minutes), VPN sessions, feedback and ping reports. The server lists, API hosts,
 * a new user's minutes, the share/ad params and the plans come from the data file backend/servers.json (stubs/data).
 * An order counts only a purchase token that the store confirmed: here only a test's own confirmPurchase(token) call
 * does, so an unconfirmed order is refused. /service/close with a duration is the running session report and leaves
 * the session open; without one it closes the session.
 * Codes: 0 ok, 1 malformed body or missing field, 2 unknown user, 3 /login without the user's token, 4 unknown
 * product, no purchase token or an unconfirmed one, 5 empty feedback, 6 balance used up or VIP server for a free user,
 * 7 unknown server, 8 unknown session, 404 unknown path.
 * In-process: ApiServer.start(0) (free loopback port), baseUrl(), stop(). Alone: java backend.ApiServer PORT.
 */
public final class ApiServer {

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final Set<String> confirmedPurchases = new HashSet<>();
    private String lastFeedback;
    private String lastPingReport;

    private static final class User {
        String token;
        long balance;
        LocalDate vipUntil;
        final Set<String> purchases = new HashSet<>();
    }

    private static final class Session {
        String userId;
        long serverId;
        boolean open = true;
        long openedAt = System.currentTimeMillis();
        long duration;
        long totalTxKbs;
        long totalRxKbs;
        long chargedMinutes;
    }

    // a refusal: answered as {resultCode: code, resultMsg: message}
    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException, JSONException {
        data = new JSONObject(read(dataFile()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        try {
            return new ApiServer(port);
        } catch (JSONException e) {
            throw new IOException("bad data file backend/servers.json", e);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state for tests (null / false / 0 for an unknown user) ----

    // the store confirms this purchase token; nothing but a test's own call does
    public synchronized void confirmPurchase(String token) {
        confirmedPurchases.add(token);
    }

    public synchronized Long balance(String userId) {
        User user = users.get(userId);
        return user == null ? null : user.balance;
    }

    public synchronized boolean isVip(String userId) {
        User user = users.get(userId);
        return user != null && vip(user);
    }

    public synchronized int openSessions() {
        int open = 0;
        for (Session session : sessions.values()) {
            if (session.open) {
                open++;
            }
        }
        return open;
    }

    // {userId, serverId, open, duration, totalTxKbs, totalRxKbs} of a session, null if unknown
    public synchronized JSONObject session(String sessionId) throws JSONException {
        Session s = sessions.get(sessionId);
        return s == null ? null : new JSONObject().put("userId", s.userId).put("serverId", s.serverId).put("open", s.open)
                .put("duration", s.duration).put("totalTxKbs", s.totalTxKbs).put("totalRxKbs", s.totalRxKbs);
    }

    public synchronized String lastFeedback() {
        return lastFeedback;
    }

    public synchronized String lastPingReport() {
        return lastPingReport;
    }

    public synchronized int requestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject reply;
        try {
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                requests.merge(path, 1, Integer::sum);
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new Refused(1, "POST only");
                }
                reply = answer(path, new JSONObject(body), exchange.getRequestHeaders().getFirst("token"));
            }
        } catch (Refused e) {
            reply = refusal(e.code, e.getMessage());
        } catch (Exception e) {
            // not JSON, or a field of the wrong type
            reply = refusal(1, "malformed body: " + e.getMessage());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject body, String token) throws Refused, JSONException {
        switch (path) {
            case "/dns":
                return ok().put("values", data.getJSONArray("apiHosts"));
            case "/server": {
                int tag = body.getInt("tag");
                if (tag != 0 && tag != 1) {
                    throw new Refused(1, "unknown server group " + tag);
                }
                return ok().put("servers", data.getJSONArray(tag == 0 ? "free" : "vip"));
            }
            case "/token": {
                String userId = body.optString("userId");
                if (userId.isEmpty()) {
                    throw new Refused(1, "no userId");
                }
                User user = users.get(userId);
                if (user == null) {
                    user = new User();
                    user.balance = data.getLong("startBalance");
                    users.put(userId, user);
                }
                user.token = hex(16);
                return ok().put("userId", userId).put("token", user.token);
            }
            case "/login":
                if (token == null || !token.equals(user(body).token)) {
                    throw new Refused(3, "token refused");
                }
                return userInfo(body);
            case "/user/query":
                return userInfo(body);
            case "/config/query": {
                JSONObject reply = userInfo(body);
                JSONArray paramInfos = new JSONArray();
                JSONObject params = data.getJSONObject("params");
                for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    paramInfos.put(new JSONObject().put("key", key).put("value", params.getString(key)));
                }
                return reply.put("paramInfos", paramInfos);
            }
            case "/service/open":
                return openService(body);
            case "/service/close":
                return closeService(body);
            case "/ad":
                return credit(body, "ad_balance");
            case "/shard":
                return credit(body, "share_balance");
            case "/order":
                return order(body);
            case "/feedback": {
                user(body);
                String feedback = body.optString("feedback");
                if (feedback.trim().isEmpty()) {
                    throw new Refused(5, "empty feedback");
                }
                lastFeedback = feedback;
                return ok();
            }
            case "/report/net":
                user(body);
                lastPingReport = body.toString();
                return ok();
            default:
                throw new Refused(404, "unknown path " + path);
        }
    }

    private JSONObject openService(JSONObject body) throws Refused, JSONException {
        User user = user(body);
        long serverId = body.optLong("serverId", -1);
        JSONObject server = null;
        boolean vipServer = false;
        for (String group : new String[] {"free", "vip"}) {
            JSONArray list = data.getJSONArray(group);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getLong("id") == serverId) {
                    server = list.getJSONObject(i);
                    vipServer = group.equals("vip");
                }
            }
        }
        if (server == null) {
            throw new Refused(7, "unknown server " + serverId);
        }
        if (!vip(user) && (vipServer || user.balance <= 0)) {
            throw new Refused(6, vipServer ? "VIP server" : "insufficient balance");
        }
        Session session = new Session();
        session.userId = body.getString("userId");
        session.serverId = serverId;
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, session);
        return ok().put("sessionId", sessionId).put("serverId", serverId).put("server", server.getString("ip"))
                .put("port", data.getInt("vpnPort")).put("userName", "u" + hex(4)).put("password", hex(8));
    }

    /**
     * Records what the body reports (duration in seconds and traffic are cumulative: FlowCountService resends them
     * every few seconds), and charges a free user each whole minute of the session once. A body with duration is that
     * running report and leaves the session open; one without it counts the time since the open and closes it.
     */
    private JSONObject closeService(JSONObject body) throws Refused, JSONException {
        User user = user(body);
        Session session = sessions.get(body.optString("sessionId"));
        if (session == null || !session.userId.equals(body.getString("userId"))) {
            throw new Refused(8, "unknown session");
        }
        long used = body.has("duration") ? body.getLong("duration")
                : session.open ? (System.currentTimeMillis() - session.openedAt) / 1000 : 0;
        session.duration = Math.max(session.duration, used);
        session.totalTxKbs = body.optLong("totalTxKbs", session.totalTxKbs);
        session.totalRxKbs = body.optLong("totalRxKbs", session.totalRxKbs);
        long due = session.duration / 60 - session.chargedMinutes;
        session.chargedMinutes += due;
        if (!vip(user)) {
            user.balance = Math.max(0, user.balance - due);
        }
        session.open = session.open && body.has("duration");
        return userInfo(body).put("sessionId", body.getString("sessionId")).put("duration", session.duration);
    }

    private JSONObject credit(JSONObject body, String param) throws Refused, JSONException {
        User user = user(body);
        user.balance += Long.parseLong(data.getJSONObject("params").getString(param));
        return userInfo(body);
    }

    // a known plan and a confirmed purchase token make the user VIP for the plan's months (from the current expiry if
    // still VIP); a token already counted changes nothing, so a re-sent order is not counted twice
    private JSONObject order(JSONObject body) throws Refused, JSONException {
        User user = user(body);
        String productId = body.optString("productId");
        // the app sends the purchase token under "skuDetailsToken"
        String purchaseToken = body.optString("skuDetailsToken", body.optString("purchaseToken"));
        JSONObject plans = data.getJSONObject("planMonths");
        if (!plans.has(productId) || purchaseToken.isEmpty()) {
            throw new Refused(4, plans.has(productId) ? "no purchase token" : "unknown product " + productId);
        }
        if (!confirmedPurchases.contains(purchaseToken)) {
            throw new Refused(4, "purchase not confirmed by the store");
        }
        if (user.purchases.add(purchaseToken)) {
            LocalDate from = vip(user) ? user.vipUntil : LocalDate.now();
            user.vipUntil = from.plusMonths(plans.getInt(productId));
        }
        return userInfo(body);
    }

    // ---- helpers ----

    private User user(JSONObject body) throws Refused {
        User user = users.get(body.optString("userId"));
        if (user == null) {
            throw new Refused(2, "unknown user");
        }
        return user;
    }

    private JSONObject userInfo(JSONObject body) throws Refused, JSONException {
        User user = user(body);
        JSONObject reply = ok().put("userId", body.getString("userId")).put("vip", vip(user) ? 1 : 0)
                .put("balance", user.balance);
        if (user.vipUntil != null) {
            reply.put("vipExpireDate", user.vipUntil.toString());
        }
        return reply;
    }

    // VIP through the expiry day
    private static boolean vip(User user) {
        return user.vipUntil != null && !user.vipUntil.isBefore(LocalDate.now());
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("resultCode", 0).put("resultMsg", "success");
    }

    private static JSONObject refusal(int code, String message) {
        try {
            return new JSONObject().put("resultCode", code).put("resultMsg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    // the test class path's resource, or the file in the source tree when run alone
    private static InputStream dataFile() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/backend/servers.json");
        return in != null ? in : new FileInputStream("stubs/data/backend/servers.json");
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
