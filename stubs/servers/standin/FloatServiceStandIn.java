package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in (not part of the SDK) for the float centre's account and billing service,
 * api.float-service.example (Constants.API_BASE_URL), https on 127.0.0.4:443. One handler per path
 * the SDK calls; each answers {"code":200,"data":...} or {"code":4xx,"msg":...} from the request
 * and its own state: accounts signed in through v2.User/login (any name and password), a small gift
 * and voucher catalogue with each user's claims, the FAQ, and orders, which only a test's own call
 * (addOrder) makes, unpaid. Forms are url-encoded, the order requests JSON. The captcha is an image
 * of a five-digit code kept for each random token.
 */
public final class FloatServiceStandIn {
    public static final String HOST = "api.float-service.example";
    private static final int PAGE_SIZE = 10;
    /** Seven-segment figures 0-9: bit i lights SEGMENT_BARS[i]. */
    private static final int[] DIGIT_SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /** x, y, width, height of the segments top, top right, bottom right, bottom, bottom left, top left, middle. */
    private static final int[][] SEGMENT_BARS = {{0, 0, 12, 3}, {9, 0, 3, 15}, {9, 13, 3, 15}, {0, 25, 12, 3},
            {0, 13, 3, 15}, {0, 0, 3, 15}, {0, 12, 12, 3}};

    private final Gson gson = new Gson();
    private final HttpsServer server;
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    private final List<Map<String, Object>> vouchers = new ArrayList<>();
    private final List<Map<String, Object>> issues = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** user -> claimed gifts (a copy of the gift with the user's code) and held vouchers. */
    private final Map<String, List<Map<String, Object>>> myGifts = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> myVouchers = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();

    /** Answers a path from the request's fields: the data on success, or a Failure's message. */
    interface Answer {
        Object answer(Map<String, String> fields) throws Failure;
    }

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public FloatServiceStandIn() throws Exception {
        server = StandIn.https(HOST);
        for (int id = 1; id <= 12; id++) {
            gifts.add(row("id", id, "title", "礼包" + id, "content", "钻石x" + id * 10, "description", "进入游戏后在兑换页输入激活码",
                    "consume_str", id % 4 == 0 ? "累计充值100元" : "无", "end_time", "2099-12-31",
                    "eligibility", id % 4 == 0 ? 0 : 1, "stock", id == 12 ? 0 : 3, "total", 3));
        }
        for (int id = 1; id <= 4; id++) {
            vouchers.add(row("id", id, "name", "代金券" + id, "money", String.valueOf(id * 5), "min_money", id == 1 ? 0 : id * 10,
                    "game_name", "示例游戏", "type_id", id == 2 ? 2 : 1, "day", 7, "start_time", "2024-01-01",
                    "end_time", id == 4 ? "2024-06-30" : "2099-12-31", "content", "充值时抵扣", "stock", 5, "total", 5,
                    "code", "VC" + id));
        }
        issues.add(row("id", 1, "title", "如何领取礼包？", "answer", "<p>在礼包中心点击领取，\r<br />激活码可复制。</p>"));
        issues.add(row("id", 2, "title", "代金券怎么用？", "answer", "<p>充值时选择代金券抵扣。</p>"));
        handle("/v2.User/login", this::login);
        handle("/v2.Gift/list", f -> page(f, giftRows(user(f))));
        handle("/v2.Gift/receive", this::giftReceive);
        handle("/v2.Gift/my", f -> page(f, mine(myGifts, user(f))));
        handle("/v2.Service/issues", f -> page(f, issues));
        handle("/v2.Voucher/list", f -> page(f, voucherRows(user(f))));
        handle("/v2.Voucher/receive", f -> giveVoucher(user(f), voucher("id", f.get("id")), true));
        handle("/v2.Voucher/my", f -> page(f, myVoucherRows(user(f), f.get("type"))));
        handle("/v2.Voucher/convert", f -> giveVoucher(user(f), voucher("code", f.get("code")), false));
        handle("/v2.Order/list", this::orderList);
        handle("/v2.Order/info", f -> order(f));
        handle("/v2.Order/cancel", this::cancelOrder);
        server.createContext("/v2.Captcha/getCaptcha", this::captcha);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: a new unpaid order of the user; returns its id. */
    public synchronized String addOrder(String username, String type, String goodsName, String money) {
        String id = "O" + (orders.size() + 1000);
        orders.add(row("order_id", id, "username", username, "type", type, "goods_name", goodsName, "money", money,
                "status", "0", "pay_type", "", "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return id;
    }

    private void handle(String path, Answer answer) {
        server.createContext(path, exchange -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = answer.answer(fields(exchange));
                }
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (Failure e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
            }
            StandIn.json(exchange, gson.toJson(reply));
        });
    }

    /** The random token's code (made on its first fetch), drawn as a 100x40 png. */
    private void captcha(HttpExchange exchange) throws IOException {
        String token = String.valueOf(StandIn.form(exchange).get("random"));
        String code;
        synchronized (this) {
            code = captchas.computeIfAbsent(token, k -> String.format("%05d", random.nextInt(100000)));
        }
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x333333));
        for (int i = 0; i < code.length(); i++) {
            for (int bar = 0; bar < SEGMENT_BARS.length; bar++) {
                if ((DIGIT_SEGMENTS[code.charAt(i) - '0'] >> bar & 1) == 1) {
                    int[] r = SEGMENT_BARS[bar];
                    g.fillRect(8 + i * 18 + r[0], 6 + r[1], r[2], r[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandIn.reply(exchange, 200, "image/png", png.toByteArray());
    }

    private Map<String, String> fields(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("application/json")) {
            return StandIn.form(exchange);
        }
        Map<String, Object> json = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, Object> e : json.entrySet()) {
            Object v = e.getValue();
            fields.put(e.getKey(), v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v));
        }
        return fields;
    }

    private Object login(Map<String, String> f) throws Failure {
        String username = f.get("username");
        if (username == null || username.isEmpty() || f.get("password") == null || f.get("password").isEmpty()) {
            throw new Failure(400, "请输入账号和密码");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        List<Map<String, Object>> contacts = new ArrayList<>();
        contacts.add(row("nickname", "客服QQ", "time", "9:00-21:00", "qq", "800012345", "notice", ""));
        contacts.add(row("nickname", "在线客服", "time", "全天", "qq", "", "notice", "https://" + HOST + "/notice"));
        return row("username", username, "token", token, "customer_service", contacts);
    }

    /** The signed-in user the request's token belongs to; the name sent must match it. */
    private String user(Map<String, String> f) throws Failure {
        String username = tokens.get(f.get("token"));
        if (username == null || !username.equals(f.get("username"))) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        return username;
    }

    private Object page(Map<String, String> f, List<Map<String, Object>> rows) {
        int page = Integer.parseInt(f.getOrDefault("page", "1"));
        int size = f.containsKey("pageSize") ? Integer.parseInt(f.get("pageSize")) : PAGE_SIZE;
        int from = Math.min(rows.size(), (page - 1) * size);
        return row("last_page", Math.max(1, (rows.size() + size - 1) / size),
                "data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private List<Map<String, Object>> mine(Map<String, List<Map<String, Object>>> store, String user) {
        return store.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private List<Map<String, Object>> giftRows(String user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> gift : gifts) {
            Map<String, Object> r = new LinkedHashMap<>(gift);
            r.put("percent", String.valueOf((int) r.remove("stock") * 100.0 / (int) r.remove("total")));
            r.put("status", claimed(mine(myGifts, user), gift.get("id")) != null ? "2" : "1");
            rows.add(r);
        }
        return rows;
    }

    private Object giftReceive(Map<String, String> f) throws Failure {
        String user = user(f);
        Map<String, Object> gift = find(gifts, "id", f.get("id"));
        if (claimed(mine(myGifts, user), gift.get("id")) != null) {
            throw new Failure(409, "已领取");
        }
        if ((int) gift.get("eligibility") != 1) {
            throw new Failure(403, "未满足领取条件");
        }
        if ((int) gift.get("stock") == 0) {
            throw new Failure(410, "礼包已领完");
        }
        gift.put("stock", (int) gift.get("stock") - 1);
        String code = "GIFT" + gift.get("id") + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        Map<String, Object> mine = new LinkedHashMap<>(gift);
        mine.put("code", code);
        mine.put("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        mine(myGifts, user).add(mine);
        return code;
    }

    private List<Map<String, Object>> voucherRows(String user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : vouchers) {
            if (today().compareTo((String) v.get("end_time")) > 0) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>(v);
            r.remove("code");
            r.put("percentage", (int) r.remove("stock") * 100 / (int) r.remove("total"));
            r.put("receive", claimed(mine(myVouchers, user), v.get("id")) != null ? 2 : 1);
            rows.add(r);
        }
        return rows;
    }

    private Map<String, Object> voucher(String key, String value) throws Failure {
        try {
            return find(vouchers, key, value);
        } catch (Failure e) {
            throw new Failure(404, "code".equals(key) ? "兑换码无效" : e.getMessage());
        }
    }

    /** A claim (taking from the stock) or a converted code: the user's own voucher, valid from today. */
    private Object giveVoucher(String user, Map<String, Object> v, boolean fromStock) throws Failure {
        if (claimed(mine(myVouchers, user), v.get("id")) != null) {
            throw new Failure(409, "已领取");
        }
        if (fromStock && (int) v.get("stock") == 0) {
            throw new Failure(410, "代金券已领完");
        }
        if (fromStock) {
            v.put("stock", (int) v.get("stock") - 1);
        }
        Map<String, Object> mine = new LinkedHashMap<>(v);
        mine.put("code", "V" + v.get("id") + "-" + UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        if ((int) v.get("type_id") != 1) {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, (int) v.get("day"));
            mine.put("start_time", today());
            mine.put("end_time", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        }
        mine.put("use_time", "");
        mine(myVouchers, user).add(mine);
        return null;
    }

    /** type "1" unused, "2" used, "3" expired (not used by its end date). */
    private List<Map<String, Object>> myVoucherRows(String user, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : mine(myVouchers, user)) {
            boolean used = !((String) v.get("use_time")).isEmpty();
            boolean expired = !used && today().compareTo((String) v.get("end_time")) > 0;
            if (type.equals(used ? "2" : expired ? "3" : "1")) {
                rows.add(v);
            }
        }
        return rows;
    }

    private Object orderList(Map<String, String> f) throws Failure {
        String user = user(f);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (o.get("username").equals(user) && o.get("type").equals(f.get("type"))
                    && ((String) o.get("create_time")).startsWith(f.getOrDefault("month", ""))) {
                rows.add(o);
            }
        }
        return page(f, rows);
    }

    private Map<String, Object> order(Map<String, String> f) throws Failure {
        Map<String, Object> o = find(orders, "order_id", f.get("orderId"));
        if (!o.get("username").equals(user(f))) {
            throw new Failure(404, "订单不存在");
        }
        return o;
    }

    private Object cancelOrder(Map<String, String> f) throws Failure {
        Map<String, Object> o = order(f);
        if (!"0".equals(o.get("status"))) {
            throw new Failure(409, "订单不可取消");
        }
        o.put("status", "2");
        return null;
    }

    private static Map<String, Object> claimed(List<Map<String, Object>> mine, Object id) {
        for (Map<String, Object> r : mine) {
            if (r.get("id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) throws Failure {
        for (Map<String, Object> r : rows) {
            if (String.valueOf(r.get(key)).equals(value)) {
                return r;
            }
        }
        throw new Failure(404, "不存在");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
