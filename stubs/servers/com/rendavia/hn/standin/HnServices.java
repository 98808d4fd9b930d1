package com.rendavia.hn.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;

/**
 * Stand-in (not part of the SDK) for the HNMG SDK's own services on 127.0.0.3: sign-in (token check), billing
 * (orders, pay state), update check, activation and the reports. http://sdk.service.example on port 80, all the
 * https hosts on 443 (their paths differ, so one handler serves them). Answers are computed from the request:
 * orders are made for a signed form with a price, unpaid until a test calls setPaid; tokens are those a test
 * gave with account(). Every request's form is kept per path for the tests to read.
 */
public final class HnServices {
    private static final String KEY = "YOUR_URL_KEY";
    private static final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** The account must be bound first: the billing service answers status 1 with its account page. */
    public static volatile boolean bindRequired;
    /** The game pays on the billing service's web page ("others") instead of its pay plugin. */
    public static volatile boolean webPay;
    /** The latest game version; another version in the request is offered an update. */
    public static volatile String latestVersion;
    public static volatile boolean forceUpdate;
    private static int orders;
    private static HttpServer http;
    private static HttpServer https;

    private HnServices() {
    }

    public static void start() throws Exception {
        HttpHandler handler = HnServices::handle;
        http = StandIn.http("sdk.service.example");
        http.createContext("/", handler);
        http.start();
        https = StandIn.https("sdk.payhost.example");
        https.createContext("/", handler);
        https.start();
    }

    public static void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** Forgets the requests and the settings (accounts and orders stay). */
    public static void reset() {
        received.clear();
        bindRequired = false;
        webPay = false;
        latestVersion = null;
        forceUpdate = false;
    }

    public static void account(String token, int userID, String username) {
        accounts.put(token, new String[]{userID + "", username});
    }

    public static void setPaid(String order) {
        paid.add(order);
    }

    /** The forms received on a path (e.g. "/reportLog"). */
    public static List<Map<String, String>> received(String path) {
        return received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = StandIn.form(exchange);
        received(path).add(form);
        String answer;
        switch (path) {
            case "/user/verify.html":
                String[] account = accounts.get(form.get("token"));
                answer = account == null ? "{\"state\":1,\"msg\":\"invalid token\"}"
                        : "{\"state\":0,\"data\":{\"userID\":" + account[0] + ",\"username\":\"" + account[1]
                        + "\",\"suid\":\"" + account[0] + "\",\"token\":\"" + form.get("token") + "\"}}";
                break;
            case "/pay/getOrderNo.html":
            case "/pay/getOrderUrl.html":
            case "/pay/getOrderID.html":
                answer = order(path, form);
                break;
            case "/pay/status.html":
                answer = "{\"state\":0,\"msg\":\"\",\"data\":{\"orderID\":\"" + form.get("orderID") + "\",\"payState\":"
                        + (paid.contains(form.get("orderID")) ? 1 : 0) + "}}";
                break;
            case "/api/checkGameUpdate.html":
                boolean update = latestVersion != null && !latestVersion.equals(form.get("gameVersion"));
                answer = "{\"state\":1,\"data\":{\"isUpdate\":" + (update ? 1 : 0) + ",\"isForce\":"
                        + (forceUpdate ? 1 : 0) + ",\"downloadUrl\":\"https://sdk.update-server.example/game-"
                        + latestVersion + ".apk\",\"updateLog\":\"version " + latestVersion
                        + "\",\"gameVersion\":\"" + latestVersion + "\",\"sdkVersion\":\"" + form.get("sdkVersion")
                        + "\"}}";
                break;
            case "/api/deviceActive.html":
            case "/game/reportInfo":
            case "/reportLevel":
            case "/reportDuration":
            case "/reportLog":
                answer = "{\"state\":0}";
                break;
            default:
                StandIn.reply(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        StandIn.json(exchange, answer);
    }

    private static synchronized String order(String path, Map<String, String> form) {
        Map<String, String> signed = new TreeMap<>(form);
        String sign = signed.remove("sign");
        StringBuilder text = new StringBuilder(path.substring(1));
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            pairs.add(e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        text.append(String.join("&", pairs)).append(KEY);
        if (!md5(text.toString()).equals(sign)) {
            return "{\"state\":2,\"msg\":\"bad sign\"}";
        }
        if (Integer.parseInt(form.get("price")) <= 0) {
            return "{\"state\":3,\"msg\":\"no price\"}";
        }
        String order = "HN" + (++orders);
        StringBuilder data = new StringBuilder("{\"order\":\"" + order + "\",\"extension\":\"" + form.get("extension")
                + "\",\"productId\":\"" + form.get("productId") + "\",\"flag\":\"r1\"");
        if (path.equals("/pay/getOrderNo.html") && bindRequired) {
            data.append(",\"IDStatus\":1,\"bindUrl\":\"https://sdk.payhost.example/pay/bind.html?roleId=")
                    .append(form.get("roleId")).append("\"");
        } else if (!path.equals("/pay/getOrderNo.html") && webPay) {
            data.append(",\"others\":\"https://sdk.payhost.example/pay/web.html?price=").append(form.get("price"))
                    .append("&ext=").append(order).append("&productId=").append(form.get("productId")).append("\"");
        }
        return "{\"state\":0,\"data\":" + data + "}}";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
