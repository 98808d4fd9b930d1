package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in (not part of the SDKs) for the fusion SDK's sign-in and billing server,
 * https://api.sdk-service.example, which com.jl.sdk.api.GameApi posts to. It knows one game (app id and
 * sign key), checks each form's sign (MD5 of the sorted "k=v&" pairs plus "key=" the sign key), hands out
 * sessions, signs players in (by the channel's token or a registered account), keeps roles, online reports
 * and orders. Orders stay unpaid unless a test calls setPaid.
 */
public class JlSdkServer {
    public static final String HOST = "api.sdk-service.example";
    private final int appId;
    private final String appKey;
    private HttpsServer server;
    private int next = 1;
    /** sessid -> token, and sessid -> the uid signed in on it. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>(), signedIn = new ConcurrentHashMap<>();
    /** account -> password:uid, uid -> real-name state, orderid -> paid, uid -> last role/online form. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>(), realName = new ConcurrentHashMap<>();
    public final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>(), online = new ConcurrentHashMap<>();

    public JlSdkServer(int appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setPaid(String orderId) {
        orders.put(orderId, true);
    }

    public JlSdkServer start() throws Exception {
        server = StandIn.https(HOST);
        server.createContext("/Api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = StandIn.form(exchange);
                String path = exchange.getRequestURI().getPath();
                String reply;
                synchronized (JlSdkServer.this) {
                    reply = answer(path.substring("/Api/".length()), form);
                }
                StandIn.json(exchange, reply);
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private String answer(String path, Map<String, String> f) {
        if (!String.valueOf(appId).equals(f.get("appid")) || !sign(f).equals(f.get("sign"))) {
            return fail("sign error");
        }
        if (path.equals("Common/SdkInit")) {
            String sessid = "s" + next, token = "t" + next++;
            sessions.put(sessid, token);
            return ok("{\"sessid\":\"" + sessid + "\",\"token\":\"" + token + "\",\"qq\":\"800" + appId + "\",\"phone\":\"400-" + appId + "\"}");
        }
        String sessid = f.get("sessid");
        if (!sessions.containsKey(sessid)) {
            return fail("session invalid");
        }
        String uid = signedIn.get(sessid);
        switch (path) {
            case "Common/Login":
                return login(sessid, f.get("uname"), f.get("password"));
            case "Common/Register":
                if (accounts.containsKey(f.get("uname"))) return fail("account exists");
                accounts.put(f.get("uname"), f.get("password") + ":" + (1000 + next++));
                return ok("{\"uname\":\"" + f.get("uname") + "\"}");
            case "Common/RequestSMS":
                return f.get("mobile").matches("1\\d{10}") ? ok("{}") : fail("mobile error");
            case "Common/SdkUpdate":
                return ok("{\"ver\":\"" + f.get("ver") + "\",\"update\":0}");
            case "Member/Loginout":
                sessions.remove(sessid);
                signedIn.remove(sessid);
                return ok("{}");
            case "Member/Isshiming":
                return uid == null ? fail("not logged in") : ok("{\"isshiming\":" + realName.get(uid) + "}");
            case "Member/GetPay":
                if (orders.containsKey(f.get("platform"))) {
                    return ok("{\"orderid\":\"" + f.get("platform") + "\",\"status\":" + (orders.get(f.get("platform")) ? 1 : 0) + "}");
                }
                return ok("{\"paytarget\":[\"center\",\"web\"]}");
            case "Member/CenterToPay":
                return order(uid, f);
            case "Rolemember/Roleinfo":
                roles.put(f.get("uid"), f);
                return ok("{}");
            case "Member/online":
                online.put(f.get("uid"), f);
                return ok("{}");
            default:
                return fail("no such path");
        }
    }

    private String login(String sessid, String uname, String password) {
        String uid, valid = "";
        if (uname.startsWith("[")) {
            String mem = field(uname, "cp_mem_id"), token = field(uname, "cp_user_token");
            if (mem.isEmpty() || token.isEmpty()) return fail("channel token invalid");
            uid = "9" + mem;
            boolean auth = uname.contains("\"isAuthentication\":true");
            realName.put(uid, auth ? "1" : "0");
            if (!auth) valid = "https://" + HOST + "/Member/valid?uid=" + uid;
        } else {
            String account = accounts.get(uname);
            if (account == null || !account.startsWith(password + ":")) return fail("account or password error");
            uid = account.substring(password.length() + 1);
            realName.put(uid, "0");
        }
        signedIn.put(sessid, uid);
        return ok("{\"uid\":\"" + uid + "\",\"gametoken\":\"" + md5(sessid + uid + appKey) + "\",\"time\":\""
                + System.currentTimeMillis() / 1000 + "\",\"uname\":\"u" + uid + "\",\"userurl\":\"https://" + HOST
                + "/Member/user\",\"orderurl\":\"https://" + HOST + "/Member/order\",\"gameurl\":\"https://" + HOST
                + "/Game/play?uid=" + uid + "\",\"valid\":\"" + valid + "\"}");
    }

    private String order(String uid, Map<String, String> f) {
        if (uid == null) return fail("not logged in");
        try {
            if (Double.parseDouble(f.get("amount")) <= 0) return fail("amount error");
        } catch (NumberFormatException e) {
            return fail("amount error");
        }
        String orderId = "JL" + next++;
        orders.put(orderId, false);
        String target = f.get("paytarget");
        return ok("{\"uid\":\"" + uid + "\",\"orderid\":\"" + orderId + "\",\"payself\":\"" + (target.equals("center") ? 1 : 0)
                + "\",\"purl\":\"" + (target.equals("web") ? "https://" + HOST + "/Member/pay?orderid=" + orderId : "") + "\"}");
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private String sign(Map<String, String> form) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!e.getKey().equals("sign")) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(text.append("key=").append(appKey).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ok(String data) {
        return "{\"result\":true,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String fail(String msg) {
        return "{\"result\":false,\"msg\":\"" + msg + "\"}";
    }
}
