// Stand-in for the app's API server, which cannot be reached here: a small HTTP server on
// 127.0.0.1 with its state in memory (seed data in apiserver/seed.json), answering the paths the
// app's API layer (uni/UNI27BE847/Api.kt) calls. It also plays the SMS gateway (codes are written
// to stdout as "SMS to <phone>: <code>"), the payment gateway's notify call (/pay/notify) and the
// AI chat endpoint used by the address smart-parse (/chat/completions).
package apiserver;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] ORDER_STATUS = {"待支付", "待接单", "配送中", "已完成", "已取消"};
    private static final String[] INVOICE_STATUS = {"开票中", "已开票", "开票失败"};
    private static final long DAY = 24L * 3600 * 1000;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject pricing;
    private final JsonArray cities;
    private final JsonArray riders;
    private JsonObject latestVersion;
    private long nextId = 10000;
    private long pendingTimeoutMs = 15 * 60 * 1000L;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, long[]> tokens = new HashMap<>();          // token -> {userId, expiresAt}
    private final Map<String, Sms> smsCodes = new HashMap<>();           // phone -> last code
    private final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, PayRecord> payments = new HashMap<>();
    private final List<JsonObject> blockedRiders = new ArrayList<>();
    private final Map<Long, JsonObject> claims = new LinkedHashMap<>();
    private final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> readMessages = new HashMap<>();   // userId -> message ids
    private final Map<Long, JsonObject> invoiceTitles = new LinkedHashMap<>();
    private final Map<Long, JsonObject> invoices = new LinkedHashMap<>();
    private final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    static final class User {
        long id, merchantId, cityId, balance, createTime; // balance in cents
        String mobile, password, nickName, avatar;
        int isMerchant;
    }

    static final class Sms {
        String code;
        long sentAt;
    }

    static final class Order {
        long id, userId, cityId, createTime, payTime, cancelTime, reserveTime, estimatedPickupTime, estimatedDeliveryTime;
        long tips, total, weightPrice; // cents
        int businessType, orderType, status, quantity;
        double weight, distanceKm;
        String orderNo, goodsType, orderNote, imageUrls, serviceList, deliveryCode, payChannel = "";
        Long shopId, providerId, invoiceId;
        JsonObject pickup, delivery;
        final List<JsonObject> logs = new ArrayList<>();
    }

    static final class PayRecord {
        String outTradeNo, kind, channel;
        long userId, orderId, amount, createTime;
        boolean paid;
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent as it is, without the {code, msg, data} envelope. */
    static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    static final class FileBody {
        final byte[] bytes;
        final String type;

        FileBody(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class Req {
        String method, path, contentType;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String authorization;
        User user;
    }

    private ApiServer(HttpServer http) {
        this.http = http;
        JsonObject seed = loadSeed();
        pricing = seed.getAsJsonObject("pricing");
        cities = seed.getAsJsonArray("cities");
        riders = seed.getAsJsonArray("riders");
        latestVersion = seed.getAsJsonObject("latestVersion");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = l(o, "id", 0);
            u.mobile = s(o, "mobile");
            u.password = s(o, "password");
            u.nickName = s(o, "nickName", "");
            u.avatar = s(o, "avatar", "");
            u.isMerchant = (int) l(o, "isMerchant", 0);
            u.merchantId = l(o, "merchantId", 0);
            u.balance = cents(o.get("balance"));
            u.createTime = l(o, "createTime", 0);
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) addresses.put(l(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("shops")) shops.put(l(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("messages")) messages.put(l(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("invoiceTitles")) invoiceTitles.put(l(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        // issued invoices of the seed: a file path becomes a URL of this server
        for (JsonElement e : seed.getAsJsonArray("invoices")) {
            JsonObject inv = e.getAsJsonObject();
            if (s(inv, "invoiceUrl", "").startsWith("/")) inv.addProperty("invoiceUrl", baseUrl() + s(inv, "invoiceUrl", ""));
            invoices.put(l(inv, "id", 0), inv);
        }
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiServer server = new ApiServer(http);
            http.createContext("/", server::handle);
            http.start();
            // setting apiserver.latestVersion: the latest release as JSON, e.g. {"versionName":"1.2.0","versionCode":138}
            String latest = System.getProperty("apiserver.latestVersion");
            if (latest != null) server.setLatestVersion(latest);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("API server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone by the SMS gateway stand-in, or null. */
    public synchronized String lastCode(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    public synchronized void setLatestVersion(String versionName, int versionCode) {
        latestVersion.addProperty("versionName", versionName);
        latestVersion.addProperty("versionCode", versionCode);
    }

    /**
     * Sets fields of the latest release from JSON text (versionName, versionCode, title, contents,
     * isMandatory, url); a release without a url gets its package's path on this server.
     */
    public synchronized void setLatestVersion(String json) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) latestVersion.add(e.getKey(), e.getValue());
        if (s(latestVersion, "url", "").isEmpty()) latestVersion.addProperty("url", baseUrl() + "/app/package/" + s(latestVersion, "versionName", "") + ".apk");
    }

    /** How long an order may stay unpaid before it is cancelled (15 minutes by default). */
    public synchronized void setPendingTimeoutMs(long ms) {
        pendingTimeoutMs = ms;
    }

    /** Makes an order look placed [ms] earlier than it was (an order left unpaid for a while). */
    public synchronized void backdateOrder(long orderId, long ms) {
        orders.get(orderId).createTime -= ms;
    }

    /** What the payment gateway's notify call does: marks the payment with this trade number paid. */
    public synchronized void confirmPayment(String outTradeNo) {
        settle(outTradeNo);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        int code = 200;
        String msg = "success";
        try {
            Req r = parse(ex);
            synchronized (this) {
                reply = dispatch(r);
            }
        } catch (ApiError e) {
            reply = null;
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            reply = null;
            code = 500;
            msg = "服务器错误: " + e;
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (reply instanceof FileBody) {
            out = ((FileBody) reply).bytes;
            type = ((FileBody) reply).type;
        } else if (reply instanceof Raw) {
            out = GSON.toJson(((Raw) reply).json).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("code", code);
            env.addProperty("msg", msg);
            env.add("data", reply instanceof JsonElement ? (JsonElement) reply : GSON.toJsonTree(reply));
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code == 404 ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getRawPath();
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                r.query.put(k, v);
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            r.raw = in.readAllBytes();
        }
        boolean multipart = r.contentType != null && r.contentType.startsWith("multipart/");
        if (r.raw.length > 0 && !multipart) {
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.body = JsonParser.parseString(text).getAsJsonObject();
            } else if (text.contains("=")) {
                for (String pair : text.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) r.body.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return r;
    }

    private Object dispatch(Req r) {
        String p = r.path;
        switch (p) {
            case "/auth/sendCode": return sendCode(r);
            case "/auth/login/sms": return login(r, false);
            case "/auth/login/password": return login(r, true);
            case "/city/list": return cityList();
            case "/app/latestVersion": return latestVersion;
            case "/chat/completions": return chat(r);
            case "/pay/notify": return settle(need(s(r.body, "outTradeNo"), "缺少交易号"));
            default: break;
        }
        if (p.startsWith("/uploads/") && r.method.equals("GET")) return uploaded(p.substring("/uploads/".length()));
        r.user = authenticate(r);
        switch (p) {
            case "/wallet/amount": return yuan(r.user.balance);
            case "/address/list": return addressList(r.user);
            case "/address/save": return saveAddress(r.user, r.body);
            case "/address/assemble": return assembleAddress(r.user, r.body);
            case "/address/parse": return parseAddressData(s(r.body, "text", ""));
            case "/order/price": return quote(r.body);
            case "/order/create": return createOrder(r.user, r.body);
            case "/order/list": return orderList(r.user, r.body);
            case "/order/addTip": return addTip(r.user, r.body);
            case "/order/cancelTimeout": return cancelTimeout(r.user, r.body);
            case "/rider/block": return blockRider(r.user, r.body);
            case "/pay/goPay": return goPay(r.user, r.body);
            case "/upload": return upload(r);
            case "/mealDamage/apply": return applyMealDamage(r.user, r.body);
            case "/mealDamage/list": return mealDamageList(r);
            case "/message/list": return messageList(r);
            case "/message/readAll": return readAll(r.user);
            case "/invoice/title/list": return titleList(r.user);
            case "/invoice/title/save": return saveTitle(r.user, r.body);
            case "/invoice/orders": return invoiceOrders(r);
            case "/invoice/apply": return applyInvoice(r.user, r.body);
            case "/invoice/history": return invoiceHistory(r);
            case "/shop/list": return shopList(r.user, ql(r, "merchantId", 0));
            case "/shop/update": return updateShop(r.user, r.body);
            default: break;
        }
        String key;
        if ((key = after(p, "/address/detail/")) != null) return addressOut(ownAddress(r.user, key));
        if ((key = after(p, "/api/address/")) != null) return addressForForm(ownAddress(r.user, key));
        if ((key = after(p, "/order/detail/")) != null) return orderDetail(r.user, findOrder(r.user, key));
        if ((key = after(p, "/message/detail/")) != null) return messageOut(r.user, visibleMessage(r.user, key));
        if ((key = after(p, "/message/read/")) != null) {
            JsonObject m = visibleMessage(r.user, key);
            readMessages.computeIfAbsent(r.user.id, k -> new HashSet<>()).add(l(m, "id", 0));
            return messageOut(r.user, m);
        }
        if ((key = after(p, "/invoice/title/detail/")) != null) return ownTitle(r.user, key);
        if ((key = after(p, "/invoice/title/remove/")) != null) {
            JsonObject t = ownTitle(r.user, key);
            invoiceTitles.remove(l(t, "id", 0));
            return null;
        }
        if ((key = after(p, "/invoice/detail/")) != null) return invoiceDetail(r.user, key);
        throw new ApiError(404, "接口不存在: " + p);
    }

    private static String after(String path, String prefix) {
        if (!path.startsWith(prefix) || path.length() == prefix.length()) return null;
        return URLDecoder.decode(path.substring(prefix.length()), StandardCharsets.UTF_8);
    }

    private User authenticate(Req r) {
        String auth = r.authorization == null ? "" : r.authorization.trim();
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (token.isEmpty()) throw new ApiError(401, "请先登录");
        long[] t = tokens.get(token);
        if (t == null) throw new ApiError(401, "登录已失效，请重新登录");
        if (t[1] < io.dcloud.uts.WorldClock.now()) {
            tokens.remove(token);
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return users.get(t[0]);
    }

    // ------------------------------------------------------------------ login

    private Object sendCode(Req r) {
        String mobile = s(r.body, "mobile", "").trim();
        if (!mobile.matches("1[3-9]\\d{9}")) throw new ApiError(400, "手机号格式不正确");
        if (s(r.body, "type", "").isEmpty()) throw new ApiError(400, "缺少验证码类型");
        long now = io.dcloud.uts.WorldClock.now();
        Sms last = smsCodes.get(mobile);
        if (last != null && now - last.sentAt < 60_000) throw new ApiError(429, "验证码发送过于频繁，请稍后再试");
        Sms sms = new Sms();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.sentAt = now;
        smsCodes.put(mobile, sms);
        System.out.println("SMS to " + mobile + ": " + sms.code);
        return null;
    }

    private Object login(Req r, boolean byPassword) {
        String mobile = s(r.body, "mobile", "").trim();
        if (!mobile.matches("1[3-9]\\d{9}")) throw new ApiError(400, "手机号格式不正确");
        User user = null;
        for (User u : users.values()) if (u.mobile.equals(mobile)) user = u;
        if (byPassword) {
            String password = s(r.body, "password", "");
            if (user == null || user.password == null || !user.password.equals(password)) throw new ApiError(400, "手机号或密码错误");
        } else {
            Sms sms = smsCodes.get(mobile);
            String code = s(r.body, "code", "").trim();
            if (sms == null || sms.code == null) throw new ApiError(400, "请先获取验证码");
            if (io.dcloud.uts.WorldClock.now() - sms.sentAt > 5 * 60_000) throw new ApiError(400, "验证码已过期，请重新获取");
            if (!sms.code.equals(code)) throw new ApiError(400, "验证码错误");
            sms.code = null; // a code logs in once
            if (user == null) {
                user = new User();
                user.id = ++nextId;
                user.mobile = mobile;
                user.nickName = "用户" + mobile.substring(7);
                user.avatar = "";
                user.createTime = io.dcloud.uts.WorldClock.now();
                users.put(user.id, user);
            }
        }
        long cityId = l(r.body, "cityId", 0);
        if (cityId > 0) user.cityId = cityId;
        String token = hex(16);
        tokens.put(token, new long[]{user.id, io.dcloud.uts.WorldClock.now() + 30 * DAY});
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", userOut(user));
        return out;
    }

    private static JsonObject userOut(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatar", u.avatar);
        o.addProperty("isMerchant", u.isMerchant);
        o.addProperty("merchantId", u.merchantId);
        o.addProperty("cityId", u.cityId);
        o.addProperty("balance", yuan(u.balance));
        return o;
    }

    private Object cityList() {
        JsonObject o = new JsonObject();
        o.add("list", cities);
        return o;
    }

    // ------------------------------------------------------------------ addresses

    private Object addressList(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : addresses.values()) if (l(a, "userId", 0) == u.id) list.add(a);
        list.sort(Comparator.comparingLong((JsonObject a) -> -l(a, "isDefault", 0)).thenComparingLong(a -> -l(a, "updateTime", 0)));
        JsonArray arr = new JsonArray();
        for (JsonObject a : list) arr.add(addressOut(a));
        return arr;
    }

    private JsonObject ownAddress(User u, String key) {
        JsonObject a = addresses.get(parseId(key));
        if (a == null || l(a, "userId", 0) != u.id) throw new ApiError(404, "地址不存在");
        return a;
    }

    private static JsonObject addressOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("userId");
        o.addProperty("fullAddress", s(a, "province", "") + s(a, "city", "") + s(a, "district", "") + s(a, "address", "") + s(a, "detail", ""));
        return o;
    }

    /** The shape the address form reads: address = place, detail = street, room = house number. */
    private static Raw addressForForm(JsonObject a) {
        JsonObject addr = new JsonObject();
        addr.addProperty("id", l(a, "id", 0));
        addr.addProperty("address", s(a, "name", ""));
        addr.addProperty("detail", s(a, "address", ""));
        addr.addProperty("room", s(a, "detail", ""));
        addr.addProperty("name", s(a, "contactName", ""));
        addr.addProperty("phone", s(a, "phone", ""));
        addr.addProperty("ext", s(a, "ext", ""));
        addr.add("lon", a.get("lng"));
        addr.add("lat", a.get("lat"));
        addr.addProperty("province", s(a, "province", ""));
        addr.addProperty("city", s(a, "city", ""));
        addr.addProperty("district", s(a, "district", ""));
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", addr);
        o.addProperty("success", true);
        o.add("address", addr);
        return new Raw(o);
    }

    private Object saveAddress(User u, JsonObject b) {
        String phone = s(b, "phone", "").trim();
        String name = s(b, "name", "").trim();
        if (name.isEmpty() && s(b, "address", "").trim().isEmpty()) throw new ApiError(400, "请选择地址");
        if (phone.isEmpty()) throw new ApiError(400, "请填写联系电话");
        long id = l(b, "id", 0);
        JsonObject a = id > 0 ? ownAddress(u, String.valueOf(id)) : new JsonObject();
        long now = io.dcloud.uts.WorldClock.now();
        if (id <= 0) {
            id = ++nextId;
            a.addProperty("id", id);
            a.addProperty("userId", u.id);
            a.addProperty("createTime", now);
            a.addProperty("ext", "");
            addresses.put(id, a);
        }
        for (String k : new String[]{"name", "contactName", "phone", "province", "city", "district", "address", "detail"}) {
            a.addProperty(k, s(b, k, "").trim());
        }
        a.addProperty("lat", d(b, "lat", 0));
        a.addProperty("lng", d(b, "lng", 0));
        a.addProperty("isDefault", l(b, "isDefault", 0) == 1 ? 1 : 0);
        a.addProperty("updateTime", now);
        if (l(a, "isDefault", 0) == 1) {
            for (JsonObject other : addresses.values()) if (other != a && l(other, "userId", 0) == u.id) other.addProperty("isDefault", 0);
        }
        return addressOut(a);
    }

    /** Address-book add (from the form's draft) or update (by id: marks the address used now). */
    private Object assembleAddress(User u, JsonObject b) {
        String type = s(b, "type", "");
        JsonObject source = obj(b, "source");
        if (source != null && "merchant".equals(s(source, "source"))) {
            long merchantId = l(source, "merchantId", 0);
            JsonObject shop = shops.get(l(source, "shopId", 0));
            if (u.merchantId <= 0 || merchantId != u.merchantId || shop == null || l(shop, "merchantId", 0) != merchantId) {
                throw new ApiError(403, "商户或店铺已变更，请返回首页重新选择");
            }
        }
        if ("update".equals(type)) {
            JsonObject a = ownAddress(u, s(b, "data", "0"));
            a.addProperty("updateTime", io.dcloud.uts.WorldClock.now());
            return addressOut(a);
        }
        if (!"add".equals(type)) throw new ApiError(400, "未知的地址操作: " + type);
        JsonObject draft = obj(b, "data");
        if (draft == null) throw new ApiError(400, "缺少地址信息");
        JsonObject p = new JsonObject();
        p.addProperty("name", s(draft, "address", ""));
        String contact = s(draft, "name", "");
        if (contact.isEmpty() && source != null) contact = s(source, "ownerName", "");
        p.addProperty("contactName", contact);
        p.addProperty("phone", s(draft, "phone", ""));
        p.addProperty("province", s(draft, "province", ""));
        p.addProperty("city", s(draft, "city", ""));
        p.addProperty("district", s(draft, "district", ""));
        p.addProperty("address", s(draft, "detail", ""));
        p.addProperty("detail", s(draft, "room", ""));
        p.addProperty("lat", d(draft, "lat", 0));
        p.addProperty("lng", d(draft, "lon", 0));
        JsonObject saved = (JsonObject) saveAddress(u, p);
        JsonObject a = addresses.get(l(saved, "id", 0));
        a.addProperty("ext", s(draft, "ext", ""));
        if (source != null && l(source, "shopId", 0) > 0) a.addProperty("shopId", l(source, "shopId", 0));
        return addressOut(a);
    }

    // ------------------------------------------------------------------ address text parsing

    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9})(?!\\d)");
    private static final Pattern LANDLINE = Pattern.compile("(?<!\\d)(0\\d{2,3}-?\\d{7,8})(?!\\d)");
    private static final Pattern LABEL = Pattern.compile("(收件人|收货人|联系人|姓名|名字|联系电话|手机号码|手机号|手机|电话|所在地区|详细地址|收货地址|地址)[:：]?");
    private static final Pattern ADDRESS_MARK = Pattern.compile("[省市区县镇乡村路街道巷弄号栋幢座楼室单元苑园厦场湾城]|\\d");
    private static final Pattern PROVINCE = Pattern.compile("^(北京市|天津市|上海市|重庆市|[^省]{2,7}?省|[^区]{2,10}?自治区|香港特别行政区|澳门特别行政区)");
    private static final Pattern CITY = Pattern.compile("^([^市]{1,10}?市|[^州]{1,10}?自治州|[^区]{1,6}?地区|[^盟]{1,5}?盟)");
    private static final Pattern DISTRICT = Pattern.compile("^([^区县旗市]{1,10}?(区|县|旗|市))");
    private static final Pattern ROOM = Pattern.compile(
            "([0-9A-Za-z一二三四五六七八九十]+(栋|幢|座|号楼|楼)[0-9A-Za-z]*(单元)?[0-9A-Za-z]*(室|号|房)?|[0-9]+单元[0-9A-Za-z]+(室|号)?|[0-9A-Za-z]+(室|房))$");

    /** name, phone, province, city, district, street (without room) and room, from free text. */
    static Map<String, String> parseAddressText(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        String rest = text == null ? "" : text;
        String phone = "";
        Matcher m = MOBILE.matcher(rest);
        if (m.find()) phone = m.group(1);
        else if ((m = LANDLINE.matcher(rest)).find()) phone = m.group(1);
        if (!phone.isEmpty()) rest = rest.replace(phone, " ");
        rest = LABEL.matcher(rest).replaceAll(" ");
        String name = "";
        StringBuilder address = new StringBuilder();
        for (String token : rest.split("[\\s,，;；、|/]+")) {
            if (token.isEmpty()) continue;
            boolean looksLikeName = token.matches("[\\p{IsHan}·]{2,5}|[A-Za-z][A-Za-z .]{1,20}");
            if (name.isEmpty() && looksLikeName && !ADDRESS_MARK.matcher(token).find()) name = token;
            else address.append(token);
        }
        String street = address.toString();
        String room = "";
        m = ROOM.matcher(street);
        if (m.find() && m.start() > 0) {
            room = m.group(1);
            street = street.substring(0, m.start());
        }
        String province = "", city = "", district = "";
        String tail = street;
        if ((m = PROVINCE.matcher(tail)).find()) {
            province = m.group(1);
            tail = tail.substring(m.end());
            if (province.matches("(北京|天津|上海|重庆)市")) city = province;
        }
        if (city.isEmpty() && (m = CITY.matcher(tail)).find()) {
            city = m.group(1);
            tail = tail.substring(m.end());
        }
        if ((m = DISTRICT.matcher(tail)).find() && m.end() < tail.length()) {
            district = m.group(1);
            tail = tail.substring(m.end());
        }
        out.put("name", name);
        out.put("phone", phone);
        out.put("province", province);
        out.put("city", city);
        out.put("district", district);
        out.put("street", tail);
        out.put("address", street);
        out.put("room", room);
        return out;
    }

    private Object parseAddressData(String text) {
        if (text.trim().isEmpty()) throw new ApiError(400, "请输入需要识别的内容");
        Map<String, String> p = parseAddressText(text);
        JsonObject o = new JsonObject();
        o.addProperty("name", p.get("name"));
        o.addProperty("phone", p.get("phone"));
        o.addProperty("province", p.get("province"));
        o.addProperty("city", p.get("city"));
        o.addProperty("district", p.get("district"));
        o.addProperty("detail", p.get("street") + p.get("room"));
        o.addProperty("room", p.get("room"));
        o.addProperty("success", !(p.get("name").isEmpty() && p.get("phone").isEmpty() && p.get("address").isEmpty()));
        return o;
    }

    /** Chat-completion shape: the reply content is the JSON {address, room, name, phone}. */
    private Object chat(Req r) {
        String userText = "";
        JsonElement msgs = r.body.get("messages");
        if (msgs != null && msgs.isJsonArray()) {
            for (JsonElement e : msgs.getAsJsonArray()) {
                if (e.isJsonObject() && "user".equals(s(e.getAsJsonObject(), "role"))) userText = s(e.getAsJsonObject(), "content", "");
            }
        }
        if (userText.trim().isEmpty()) throw new ApiError(400, "messages: the user content is empty");
        Map<String, String> p = parseAddressText(userText);
        JsonObject content = new JsonObject();
        content.addProperty("address", p.get("address"));
        content.addProperty("room", p.get("room"));
        content.addProperty("name", p.get("name"));
        content.addProperty("phone", p.get("phone"));
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", GSON.toJson(content));
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject o = new JsonObject();
        o.addProperty("id", "chat-" + hex(6));
        o.addProperty("object", "chat.completion");
        o.add("choices", choices);
        return new Raw(o);
    }

    // ------------------------------------------------------------------ prices and orders

    private static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double distanceKm(JsonObject from, JsonObject to) {
        if (from == null || to == null) return 0;
        double lat1 = d(from, "lat", 0), lng1 = d(from, "lng", 0), lat2 = d(to, "lat", 0), lng2 = d(to, "lng", 0);
        if (lat1 == 0 && lng1 == 0 || lat2 == 0 && lng2 == 0) return 0;
        return Math.round(haversineKm(lat1, lng1, lat2, lng2) * 10) / 10.0;
    }

    private long distanceFee(double km) {
        double over = Math.max(0, Math.ceil(km - d(pricing, "baseKm", 3)));
        return cents(pricing.get("baseFare")) + Math.round(over * cents(pricing.get("perKm")));
    }

    private long weightFee(double kg) {
        double over = Math.max(0, Math.ceil(kg - d(pricing, "freeKg", 5)));
        return Math.round(over * cents(pricing.get("perKg")));
    }

    private long timeFee(long at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at > 0 ? at : io.dcloud.uts.WorldClock.now());
        int h = c.get(Calendar.HOUR_OF_DAY);
        long start = l(pricing, "nightStartHour", 22), end = l(pricing, "nightEndHour", 6);
        return h >= start || h < end ? cents(pricing.get("nightFee")) : 0;
    }

    /** A quote in yuan from the straight-line distance, the weight, the time and any tip. */
    private Object quote(JsonObject b) {
        JsonObject from = obj(b, "pickupAddress"), to = obj(b, "deliveryAddress");
        if (from == null || to == null || d(from, "lat", 0) == 0 || d(to, "lat", 0) == 0) throw new ApiError(400, "取送地址坐标缺失");
        double km = distanceKm(from, to);
        double kg = d(b, "weight", 1);
        if (kg <= 0) throw new ApiError(400, "物品重量不正确");
        long total = distanceFee(km) + weightFee(kg) + timeFee(l(b, "reserveTime", 0)) + cents(b.get("tips"));
        return yuan(total);
    }

    private Object createOrder(User u, JsonObject b) {
        JsonObject from = obj(b, "pickupAddress"), to = obj(b, "deliveryAddress");
        if (from == null || to == null) throw new ApiError(400, "请填写取送地址");
        long total = cents(b.get("totalPrice"));
        long tips = cents(b.get("tips"));
        if (total <= 0) throw new ApiError(400, "订单金额不正确");
        if (tips < 0 || tips > total) throw new ApiError(400, "小费金额不正确");
        Long shopId = l(b, "shopId", 0) > 0 ? l(b, "shopId", 0) : null;
        if (shopId != null && !shops.containsKey(shopId)) throw new ApiError(400, "店铺不存在");
        Order o = new Order();
        o.id = ++nextId;
        o.userId = u.id;
        o.createTime = io.dcloud.uts.WorldClock.now();
        o.orderNo = "LN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + o.id;
        o.cityId = l(b, "cityId", 0);
        o.businessType = (int) l(b, "businessType", 1);
        o.orderType = (int) l(b, "orderType", 0);
        o.goodsType = s(b, "goodsType", "其他");
        o.quantity = (int) l(b, "quantity", 1);
        o.weight = d(b, "weight", 1);
        o.tips = tips;
        o.total = total;
        o.orderNote = s(b, "orderNote", "");
        o.reserveTime = l(b, "reserveTime", 0);
        o.imageUrls = s(b, "imageUrls", "");
        o.serviceList = s(b, "serviceList", "");
        o.shopId = shopId;
        o.pickup = from;
        o.delivery = to;
        o.distanceKm = distanceKm(from, to);
        o.weightPrice = weightFee(o.weight);
        o.deliveryCode = String.format("%04d", random.nextInt(10000));
        o.status = 0;
        log(o, "订单已创建，请在" + (pendingTimeoutMs / 60000) + "分钟内完成支付");
        orders.put(o.id, o);
        JsonObject out = orderListItem(o);
        out.addProperty("payDeadline", o.createTime + pendingTimeoutMs);
        return out;
    }

    private void log(Order o, String remark) {
        JsonObject l = new JsonObject();
        l.addProperty("remark", remark);
        l.addProperty("createTime", io.dcloud.uts.WorldClock.now());
        o.logs.add(l);
    }

    private void expirePending() {
        long now = io.dcloud.uts.WorldClock.now();
        for (Order o : orders.values()) {
            if (o.status == 0 && now - o.createTime >= pendingTimeoutMs) {
                o.status = 4;
                o.cancelTime = now;
                log(o, "超时未支付，订单已自动取消");
            }
        }
    }

    private Order findOrder(User u, String key) {
        expirePending();
        Order found = null;
        if (key.matches("\\d+")) found = orders.get(Long.parseLong(key));
        if (found == null) for (Order o : orders.values()) if (o.orderNo.equals(key)) found = o;
        if (found == null || found.userId != u.id) throw new ApiError(404, "订单不存在");
        return found;
    }

    private Object orderList(User u, JsonObject b) {
        expirePending();
        Long status = b.has("status") && !b.get("status").isJsonNull() ? l(b, "status", -1) : null;
        long start = l(b, "orderTimeStart", 0), end = l(b, "orderTimeEnd", 0);
        List<JsonObject> list = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId != u.id) continue;
            if (status != null && o.status != status) continue;
            if (start > 0 && o.createTime < start || end > 0 && o.createTime > end) continue;
            mine.add(o);
        }
        mine.sort(Comparator.comparingLong((Order o) -> -o.createTime).thenComparingLong(o -> -o.id));
        for (Order o : page(mine, l(b, "pageNum", 1), l(b, "pageSize", 10))) list.add(orderListItem(o));
        JsonObject out = new JsonObject();
        out.add("list", GSON.toJsonTree(list));
        out.addProperty("total", mine.size());
        return out;
    }

    private static String addressText(JsonObject a) {
        return (s(a, "address", "") + " " + s(a, "detail", "")).trim();
    }

    private String cityName(long cityId) {
        for (JsonElement c : cities) if (l(c.getAsJsonObject(), "id", 0) == cityId) return s(c.getAsJsonObject(), "name", "");
        return "";
    }

    private JsonObject orderListItem(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("businessType", o.businessType);
        j.addProperty("orderType", o.orderType);
        j.addProperty("status", o.status);
        j.addProperty("statusName", ORDER_STATUS[o.status]);
        j.addProperty("goodsType", o.goodsType);
        j.addProperty("senderName", s(o.pickup, "userName", ""));
        j.addProperty("senderPhone", s(o.pickup, "phone", ""));
        j.addProperty("senderAddress", addressText(o.pickup));
        j.addProperty("receiverName", s(o.delivery, "userName", ""));
        j.addProperty("receiverPhone", s(o.delivery, "phone", ""));
        j.addProperty("receiverAddress", addressText(o.delivery));
        j.addProperty("orderTime", o.createTime);
        j.addProperty("totalPrice", yuan(o.total));
        j.addProperty("tips", yuan(o.tips));
        j.addProperty("distance", o.distanceKm);
        j.addProperty("cityId", o.cityId);
        j.addProperty("cityName", cityName(o.cityId));
        return j;
    }

    private static String fmt(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private JsonObject rider(Long id) {
        if (id == null) return null;
        for (JsonElement e : riders) if (l(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    private boolean isBlocked(long userId, long riderId) {
        for (JsonObject b : blockedRiders) if (l(b, "userId", 0) == userId && l(b, "riderId", 0) == riderId && l(b, "status", 0) == 1) return true;
        return false;
    }

    /** Detail: the OrderDetailType fields (money, distance and times as text) plus the raw data. */
    private Object orderDetail(User u, Order o) {
        JsonObject j = orderListItem(o);
        j.addProperty("pickupAddress", addressText(o.pickup));
        j.addProperty("pickupName", s(o.pickup, "userName", ""));
        j.addProperty("pickupPhone", s(o.pickup, "phone", ""));
        j.addProperty("dropoffAddress", addressText(o.delivery));
        j.addProperty("dropoffName", s(o.delivery, "userName", ""));
        j.addProperty("dropoffPhone", s(o.delivery, "phone", ""));
        j.addProperty("deliveryCode", o.deliveryCode);
        j.addProperty("distance", String.format("%.1f", o.distanceKm));
        j.addProperty("totalPrice", yuanStr(o.total));
        j.addProperty("tips", yuanStr(o.tips));
        j.addProperty("createTime", fmt(o.createTime));
        j.addProperty("pickupTime", o.reserveTime > 0 ? fmt(o.reserveTime) : "立即取件");
        j.addProperty("remark", o.orderNote);
        j.addProperty("estimatedPickupTime", fmt(o.estimatedPickupTime));
        j.addProperty("estimatedDeliveryTime", fmt(o.estimatedDeliveryTime));
        j.addProperty("weight", o.weight);
        j.addProperty("weightPrice", yuanStr(o.weightPrice));
        j.addProperty("quantity", o.quantity);
        j.addProperty("payTime", o.payTime);
        j.addProperty("payChannel", o.payChannel);
        j.addProperty("reserveTime", o.reserveTime);
        j.addProperty("payDeadline", o.status == 0 ? o.createTime + pendingTimeoutMs : 0);
        j.addProperty("imageUrls", o.imageUrls);
        j.addProperty("serviceList", o.serviceList);
        j.addProperty("pickupLat", d(o.pickup, "lat", 0));
        j.addProperty("pickupLng", d(o.pickup, "lng", 0));
        j.addProperty("dropoffLat", d(o.delivery, "lat", 0));
        j.addProperty("dropoffLng", d(o.delivery, "lng", 0));
        JsonObject shop = o.shopId == null ? null : shops.get(o.shopId);
        if (shop != null) {
            j.addProperty("shopId", o.shopId);
            j.addProperty("shopName", s(shop, "shopName", ""));
        }
        JsonObject r = rider(o.providerId);
        if (r != null) {
            j.addProperty("providerId", o.providerId);
            JsonObject ri = new JsonObject();
            for (String k : new String[]{"name", "phone", "tags", "orders", "rating", "avatar"}) ri.add(k, r.get(k));
            j.add("rider", ri);
            j.addProperty("riderBlocked", isBlocked(u.id, o.providerId));
        }
        JsonArray logs = new JsonArray();
        for (JsonObject l : o.logs) logs.add(l);
        j.add("logs", logs);
        return j;
    }

    private Object addTip(User u, JsonObject b) {
        Order o = findOrder(u, s(b, "orderId", "0"));
        if (o.status > 2) throw new ApiError(400, "订单" + ORDER_STATUS[o.status] + "，不能加小费");
        long newTips = cents(b.get("tips"));
        long diff = newTips - o.tips;
        if (diff <= 0) throw new ApiError(400, "小费金额不正确");
        if (o.status > 0) {
            if (u.balance < diff) throw new ApiError(400, "余额不足，请先充值");
            u.balance -= diff;
        }
        o.tips = newTips;
        o.total += diff;
        log(o, "加小费" + yuanStr(diff) + "元");
        return orderListItem(o);
    }

    private Object cancelTimeout(User u, JsonObject b) {
        Order o = findOrder(u, s(b, "orderId", "0"));
        if (o.status == 4) return orderListItem(o);
        if (o.status != 0) throw new ApiError(400, "订单已支付，不能自动取消");
        throw new ApiError(400, "订单未超时，请在" + fmt(o.createTime + pendingTimeoutMs) + "前完成支付");
    }

    private Object blockRider(User u, JsonObject b) {
        if (l(b, "userId", 0) != u.id) throw new ApiError(403, "无权操作");
        long riderId = l(b, "riderId", 0);
        JsonObject r = rider(riderId);
        if (r == null) throw new ApiError(404, "骑手不存在");
        if (isBlocked(u.id, riderId)) throw new ApiError(400, "该骑手已在黑名单中");
        long now = io.dcloud.uts.WorldClock.now();
        JsonObject x = new JsonObject();
        x.addProperty("id", ++nextId);
        x.addProperty("userId", u.id);
        x.addProperty("riderId", riderId);
        x.addProperty("reason", s(b, "reason", ""));
        x.addProperty("status", 1);
        x.addProperty("createTime", now);
        x.addProperty("updateTime", now);
        x.addProperty("riderName", s(r, "name", ""));
        x.addProperty("riderPhone", s(r, "phone", ""));
        blockedRiders.add(x);
        return x;
    }

    // ------------------------------------------------------------------ payment

    private Object goPay(User u, JsonObject b) {
        String channel = s(b, "channel", "");
        if (channel.isEmpty()) throw new ApiError(400, "请选择支付方式");
        PayRecord p = new PayRecord();
        p.userId = u.id;
        p.channel = channel;
        p.createTime = io.dcloud.uts.WorldClock.now();
        if ("recharge".equals(s(b, "type"))) {
            p.kind = "recharge";
            p.amount = cents(b.get("amount"));
            if (p.amount <= 0) throw new ApiError(400, "充值金额不正确");
            if (!isGateway(channel)) throw new ApiError(400, "充值不支持该支付方式");
        } else {
            Order o = findOrder(u, s(b, "orderId", "0"));
            if (o.status == 4) throw new ApiError(400, "订单已取消");
            if (o.status != 0) throw new ApiError(400, "订单已支付");
            p.kind = "order";
            p.orderId = o.id;
            p.amount = o.total;
            if (!isGateway(channel)) {
                if (u.balance < o.total) throw new ApiError(400, "余额不足，请先充值");
                u.balance -= o.total;
                markPaid(o, "balance");
                JsonObject out = new JsonObject();
                out.addProperty("orderId", o.id);
                out.addProperty("paid", true);
                out.addProperty("balance", yuan(u.balance));
                return out;
            }
        }
        p.outTradeNo = "PAY" + p.createTime + (++nextId);
        payments.put(p.outTradeNo, p);
        String subject = "recharge".equals(p.kind) ? "钱包充值" : "订单" + orders.get(p.orderId).orderNo;
        JsonObject out = new JsonObject();
        out.addProperty("outTradeNo", p.outTradeNo);
        out.addProperty("amount", yuan(p.amount));
        if ("alipay".equals(channel)) {
            String content = "out_trade_no=" + p.outTradeNo + "&total_amount=" + yuanStr(p.amount)
                    + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8) + "&timestamp=" + p.createTime;
            // In a real order string for the alipay channel, the signed fields also include the
            // app id, method, charset, sign type and a business body, and sign is an RSA signature
            // made with the merchant key. Here sign is only a SHA-256 hex digest of a fixed prefix
            // plus these four fields.
            out.addProperty("orderStr", content + "&sign=" + sign(content));
        } else {
            JsonObject pp = new JsonObject();
            pp.addProperty("appid", "standin-app");
            pp.addProperty("partnerid", "standin-partner");
            pp.addProperty("prepayid", p.outTradeNo);
            pp.addProperty("noncestr", hex(8));
            pp.addProperty("timestamp", p.createTime / 1000);
            pp.addProperty("package", "Sign=WXPay");
            // For a real app payment request, appid and partnerid come from the merchant account
            // and prepayid comes from the gateway, and the sign covers all six fields. Here appid
            // and partnerid are fixed text, prepayid is the local trade number, and the sign
            // hashes only prepayid and noncestr.
            pp.addProperty("sign", sign(p.outTradeNo + pp.get("noncestr").getAsString()));
            out.add("payParams", pp);
        }
        return out;
    }

    private static boolean isGateway(String channel) {
        return channel.equals("alipay") || channel.startsWith("wechat") || channel.equals("wxpay");
    }

    /** The gateway reports a payment done: a recharge tops up the wallet, an order becomes paid. */
    private Object settle(String outTradeNo) {
        PayRecord p = payments.get(outTradeNo);
        if (p == null) throw new ApiError(404, "交易不存在");
        if (!p.paid) {
            p.paid = true;
            User u = users.get(p.userId);
            if ("recharge".equals(p.kind)) {
                u.balance += p.amount;
            } else {
                Order o = orders.get(p.orderId);
                if (o.status == 0) markPaid(o, p.channel);
                else u.balance += p.amount; // the order was cancelled meanwhile: refunded to the wallet
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("outTradeNo", outTradeNo);
        out.addProperty("paid", true);
        return out;
    }

    private void markPaid(Order o, String channel) {
        long now = io.dcloud.uts.WorldClock.now();
        o.status = 1;
        o.payTime = now;
        o.payChannel = channel;
        log(o, "支付成功，等待骑手接单");
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : riders) {
            JsonObject r = e.getAsJsonObject();
            if (isBlocked(o.userId, l(r, "id", 0))) continue;
            double km = haversineKm(d(r, "lat", 0), d(r, "lng", 0), d(o.pickup, "lat", 0), d(o.pickup, "lng", 0));
            if (km < bestKm) {
                bestKm = km;
                best = r;
            }
        }
        if (best != null) {
            o.providerId = l(best, "id", 0);
            o.status = 2;
            o.estimatedPickupTime = Math.max(now, o.reserveTime) + 15 * 60_000L;
            o.estimatedDeliveryTime = o.estimatedPickupTime + Math.round(o.distanceKm / 15.0 * 3600_000L) + 10 * 60_000L;
            log(o, "骑手" + s(best, "name", "") + "已接单");
        }
        addMessage(o.userId, "订单支付成功", "您的订单" + o.orderNo + "已支付" + yuanStr(o.total) + "元，骑手正在赶来。", 3);
    }

    // ------------------------------------------------------------------ uploads and meal damage

    private Object upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int bi = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || bi < 0) throw new ApiError(400, "请以表单方式上传文件");
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = part.substring(0, h);
            if (!headers.contains("name=\"file\"")) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length == 0) throw new ApiError(400, "文件为空");
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(headers);
            String ext = m.find() && m.group(1) != null ? m.group(1).toLowerCase() : ".jpg";
            String kind = r.query.getOrDefault("type", "").replaceAll("[^a-z_]", "");
            String name = (kind.isEmpty() ? "file" : kind) + "_" + hex(8) + ext;
            uploads.put(name, bytes);
            JsonObject out = new JsonObject();
            out.addProperty("url", baseUrl() + "/uploads/" + name);
            out.addProperty("name", name);
            out.addProperty("size", bytes.length);
            return out;
        }
        throw new ApiError(400, "缺少文件字段 file");
    }

    private Object uploaded(String name) {
        byte[] bytes = uploads.get(name);
        if (bytes == null) throw new ApiError(404, "文件不存在");
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return new FileBody(bytes, type);
    }

    private Object applyMealDamage(User u, JsonObject b) {
        Order o = findOrder(u, s(b, "orderId", "0"));
        if (o.status < 1 || o.status > 3) throw new ApiError(400, "该订单暂不支持餐损申请");
        String amountText = s(b, "amount", "").trim();
        if (!amountText.matches("\\d+(\\.\\d{1,2})?")) throw new ApiError(400, "赔付金额格式不正确");
        long amount = cents(b.get("amount"));
        if (amount <= 0) throw new ApiError(400, "赔付金额需大于0");
        if (amount > o.total) throw new ApiError(400, "赔付金额不能超过订单金额");
        String reason = s(b, "reason", "").trim();
        if (reason.isEmpty()) throw new ApiError(400, "请选择餐损原因");
        JsonElement imgs = b.get("images");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) throw new ApiError(400, "请至少上传1张餐损凭证");
        if (imgs.getAsJsonArray().size() > 3) throw new ApiError(400, "最多上传3张凭证");
        String prefix = baseUrl() + "/uploads/";
        for (JsonElement e : imgs.getAsJsonArray()) {
            String url = e.isJsonPrimitive() ? e.getAsString() : "";
            if (!url.startsWith(prefix) || !uploads.containsKey(url.substring(prefix.length()))) throw new ApiError(400, "凭证图片无效，请重新上传");
        }
        for (JsonObject c : claims.values()) {
            if (l(c, "orderId", 0) == o.id && l(c, "status", 0) != 2) throw new ApiError(400, "该订单已提交过餐损申请");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.addProperty("userId", u.id);
        c.addProperty("orderId", o.id);
        c.addProperty("orderNo", o.orderNo);
        c.addProperty("compensationAmount", amount);
        c.addProperty("reason", reason);
        c.add("images", imgs);
        c.addProperty("status", 0);
        c.addProperty("auditRemark", "");
        c.addProperty("createTime", io.dcloud.uts.WorldClock.now());
        claims.put(l(c, "id", 0), c);
        addMessage(u.id, "餐损申请已提交", "订单" + o.orderNo + "的餐损赔付申请已提交，请等待审核。", 3);
        return c;
    }

    private Object mealDamageList(Req r) {
        String st = r.query.get("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : claims.values()) {
            if (l(c, "userId", 0) != r.user.id) continue;
            if (st != null && !st.isEmpty() && l(c, "status", -1) != Math.round(Double.parseDouble(st))) continue;
            mine.add(0, c);
        }
        return pageJson(mine, ql(r, "page", 1), ql(r, "size", 15));
    }

    // ------------------------------------------------------------------ messages

    /** What the platform's message console does: sends a notice to one user (0: to all). */
    public synchronized void addMessage(long userId, String title, String content, int category) {
        long now = io.dcloud.uts.WorldClock.now();
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("userId", userId);
        m.addProperty("title", title);
        m.addProperty("msgType", 1);
        m.addProperty("content", content);
        m.addProperty("imageUrl", "");
        m.addProperty("linkUrl", "");
        m.addProperty("category", category);
        m.addProperty("targetType", 1);
        m.addProperty("isImportant", 0);
        m.addProperty("status", 1);
        m.addProperty("publisher", "系统通知");
        m.addProperty("createTime", now);
        m.addProperty("updateTime", now);
        messages.put(l(m, "id", 0), m);
    }

    private boolean visible(User u, JsonObject m) {
        long to = l(m, "userId", 0);
        return to == 0 || to == u.id;
    }

    private JsonObject visibleMessage(User u, String key) {
        JsonObject m = messages.get(parseId(key));
        if (m == null || !visible(u, m)) throw new ApiError(404, "消息不存在");
        return m;
    }

    private JsonObject messageOut(User u, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("userId");
        o.addProperty("isRead", readMessages.getOrDefault(u.id, Set.of()).contains(l(m, "id", 0)));
        return o;
    }

    private Object messageList(Req r) {
        long category = ql(r, "category", 0), isRead = ql(r, "isRead", -1), important = ql(r, "isImportant", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages.values()) {
            if (!visible(r.user, m)) continue;
            JsonObject o = messageOut(r.user, m);
            if (category > 0 && l(o, "category", 0) != category) continue;
            if (isRead >= 0 && o.get("isRead").getAsBoolean() != (isRead == 1)) continue;
            if (important >= 0 && l(o, "isImportant", 0) != important) continue;
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject m) -> -l(m, "createTime", 0)).thenComparingLong(m -> -l(m, "id", 0)));
        return pageJson(list, ql(r, "page", 1), ql(r, "pageSize", 10));
    }

    private Object readAll(User u) {
        Set<Long> read = readMessages.computeIfAbsent(u.id, k -> new HashSet<>());
        int n = 0;
        for (JsonObject m : messages.values()) if (visible(u, m) && read.add(l(m, "id", 0))) n++;
        JsonObject out = new JsonObject();
        out.addProperty("count", n);
        return out;
    }

    // ------------------------------------------------------------------ invoices

    private Object titleList(User u) {
        JsonArray arr = new JsonArray();
        for (JsonObject t : invoiceTitles.values()) if (l(t, "userId", 0) == u.id) arr.add(t);
        return arr;
    }

    private JsonObject ownTitle(User u, String key) {
        JsonObject t = invoiceTitles.get(parseId(key));
        if (t == null || l(t, "userId", 0) != u.id) throw new ApiError(404, "发票抬头不存在");
        return t;
    }

    private Object saveTitle(User u, JsonObject b) {
        long type = l(b, "titleType", 0);
        if (type != 1 && type != 2) throw new ApiError(400, "抬头类型不正确");
        String name = s(b, "titleName", "").trim();
        if (name.isEmpty()) throw new ApiError(400, "请输入抬头名称");
        String taxNo = s(b, "taxNo", "").trim().toUpperCase();
        if (type == 2 && !taxNo.matches("[0-9A-Z]{15,20}")) throw new ApiError(400, "请输入正确的15-20位税号");
        long id = l(b, "id", 0);
        JsonObject t;
        if (id > 0) {
            t = ownTitle(u, String.valueOf(id));
        } else {
            int count = 0;
            for (JsonObject x : invoiceTitles.values()) if (l(x, "userId", 0) == u.id) count++;
            if (count >= 5) throw new ApiError(400, "最多添加5个发票抬头");
            t = new JsonObject();
            id = ++nextId;
            t.addProperty("id", id);
            t.addProperty("userId", u.id);
            t.addProperty("createTime", io.dcloud.uts.WorldClock.now());
            invoiceTitles.put(id, t);
        }
        t.addProperty("titleType", type);
        t.addProperty("titleName", name);
        t.addProperty("taxNo", type == 2 ? taxNo : "");
        // address and phone are kept for either type (the form asks both); the bank only for a company
        for (String k : new String[]{"address", "phone"}) t.addProperty(k, s(b, k, "").trim());
        for (String k : new String[]{"bankName", "bankAccount"}) t.addProperty(k, type == 2 ? s(b, k, "").trim() : "");
        boolean isDefault = b.has("isDefault") && !b.get("isDefault").isJsonNull()
                && (b.get("isDefault").getAsJsonPrimitive().isBoolean() ? b.get("isDefault").getAsBoolean() : l(b, "isDefault", 0) == 1);
        t.addProperty("isDefault", isDefault);
        if (isDefault) for (JsonObject x : invoiceTitles.values()) if (x != t && l(x, "userId", 0) == u.id) x.addProperty("isDefault", false);
        return t;
    }

    private boolean invoiceable(Order o, long userId) {
        return o.userId == userId && o.status >= 1 && o.status <= 3 && o.invoiceId == null;
    }

    private Object invoiceOrders(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!invoiceable(o, r.user.id)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("goodsType", o.goodsType);
            j.addProperty("businessType", o.businessType);
            j.addProperty("totalPrice", yuan(o.total));
            j.addProperty("actualPay", yuan(o.total));
            j.addProperty("orderTime", o.createTime);
            j.addProperty("completeTime", o.payTime);
            j.addProperty("cityName", cityName(o.cityId));
            j.addProperty("distance", o.distanceKm);
            list.add(0, j);
        }
        return pageJson(list, ql(r, "page", 1), ql(r, "size", 10));
    }

    private Object applyInvoice(User u, JsonObject b) {
        JsonObject title = ownTitle(u, s(b, "titleId", "0"));
        JsonElement ids = b.get("orderIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new ApiError(400, "未选择任何订单");
        List<Order> picked = new ArrayList<>();
        long total = 0;
        for (JsonElement e : ids.getAsJsonArray()) {
            Order o = orders.get(Math.round(e.getAsDouble()));
            if (o == null || !invoiceable(o, u.id)) throw new ApiError(400, "订单" + e.getAsString() + "不可开票");
            if (!picked.contains(o)) {
                picked.add(o);
                total += o.total;
            }
        }
        long now = io.dcloud.uts.WorldClock.now();
        JsonObject inv = new JsonObject();
        long id = ++nextId;
        inv.addProperty("id", id);
        inv.addProperty("userId", u.id);
        inv.addProperty("titleId", l(title, "id", 0));
        inv.addProperty("titleName", s(title, "titleName", ""));
        inv.addProperty("taxNo", s(title, "taxNo", ""));
        inv.addProperty("titleType", l(title, "titleType", 1));
        inv.addProperty("totalAmountStr", yuanStr(total));
        inv.addProperty("orderCount", picked.size());
        inv.addProperty("status", 0);
        inv.addProperty("statusText", INVOICE_STATUS[0]);
        inv.addProperty("invoiceNo", "");
        inv.addProperty("invoiceUrl", "");
        inv.addProperty("invoiceTime", 0);
        inv.addProperty("failReason", "");
        inv.addProperty("remark", s(b, "remark", ""));
        inv.addProperty("applyTime", now);
        inv.addProperty("createTime", now);
        JsonArray lines = new JsonArray();
        for (Order o : picked) {
            o.invoiceId = id;
            JsonObject line = new JsonObject();
            line.addProperty("orderId", o.id);
            line.addProperty("orderNo", o.orderNo);
            line.addProperty("amountStr", yuanStr(o.total));
            lines.add(line);
        }
        inv.add("orders", lines);
        invoices.put(id, inv);
        return historyItem(inv);
    }

    private static JsonObject historyItem(JsonObject inv) {
        JsonObject o = inv.deepCopy();
        o.remove("orders");
        return o;
    }

    private Object invoiceHistory(Req r) {
        String st = r.query.get("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject inv : invoices.values()) {
            if (l(inv, "userId", 0) != r.user.id) continue;
            if (st != null && !st.isEmpty() && l(inv, "status", -1) != Math.round(Double.parseDouble(st))) continue;
            list.add(0, historyItem(inv));
        }
        return pageJson(list, ql(r, "page", 1), ql(r, "size", 10));
    }

    private Object invoiceDetail(User u, String key) {
        JsonObject inv = invoices.get(parseId(key));
        if (inv == null || l(inv, "userId", 0) != u.id) throw new ApiError(404, "开票记录不存在");
        return inv;
    }

    // ------------------------------------------------------------------ merchant shops

    private Object shopList(User u, long merchantId) {
        if (u.isMerchant != 1 || u.merchantId != merchantId) throw new ApiError(403, "无权查看该商户的店铺");
        JsonArray arr = new JsonArray();
        for (JsonObject s : shops.values()) if (l(s, "merchantId", 0) == merchantId) arr.add(s);
        JsonObject out = new JsonObject();
        out.add("list", arr);
        out.addProperty("total", arr.size());
        return out;
    }

    private Object updateShop(User u, JsonObject b) {
        JsonObject shop = shops.get(l(b, "id", 0));
        if (shop == null) throw new ApiError(404, "店铺不存在");
        if (u.isMerchant != 1 || l(shop, "merchantId", 0) != u.merchantId) throw new ApiError(403, "无权修改该店铺");
        String name = s(b, "shopName", "").trim(), phone = s(b, "contactPhone", "").trim();
        String address = s(b, "address", "").trim(), detail = s(b, "detailAddress", "").trim();
        if (name.isEmpty()) throw new ApiError(400, "店铺名称不能为空");
        if (!phone.matches("1[3-9]\\d{9}|\\d{3,4}-?\\d{7,8}")) throw new ApiError(400, "请输入正确的手机号或座机号");
        if (address.isEmpty()) throw new ApiError(400, "店铺地址不能为空");
        if (detail.isEmpty()) throw new ApiError(400, "详细地址（门牌号）不能为空");
        shop.addProperty("shopName", name);
        shop.addProperty("contactName", s(b, "contactName", "").trim());
        shop.addProperty("contactPhone", phone);
        shop.addProperty("address", address);
        shop.addProperty("detailAddress", detail);
        if (d(b, "shopLng", 0) != 0 && d(b, "shopLat", 0) != 0) {
            shop.addProperty("shopLng", d(b, "shopLng", 0));
            shop.addProperty("shopLat", d(b, "shopLat", 0));
        }
        shop.addProperty("enableSpecialDispatch", l(b, "enableSpecialDispatch", l(shop, "enableSpecialDispatch", 0)) == 1 ? 1 : 0);
        shop.addProperty("updateTime", io.dcloud.uts.WorldClock.now());
        return shop;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject loadSeed() {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json");
        if (in == null) throw new IllegalStateException("resource apiserver/seed.json is missing from the classpath");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> page(List<T> all, long page, long size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = (int) Math.min(all.size(), (page - 1) * size);
        int to = (int) Math.min(all.size(), from + size);
        return all.subList(from, to);
    }

    private static JsonObject pageJson(List<JsonObject> all, long page, long size) {
        if (size < 1) size = 10;
        JsonObject o = new JsonObject();
        o.add("records", GSON.toJsonTree(page(all, page, size)));
        o.addProperty("total", all.size());
        o.addProperty("size", size);
        o.addProperty("current", Math.max(page, 1));
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    private static long parseId(String key) {
        try {
            return Math.round(Double.parseDouble(key.trim()));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "记录不存在");
        }
    }

    private static String need(String v, String msg) {
        if (v == null || v.isEmpty()) throw new ApiError(400, msg);
        return v;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sign(String content) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(("apiserver-standin:" + content).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private long ql(Req r, String k, long def) {
        String v = r.query.get(k);
        if (v == null || v.isEmpty() || v.equals("null")) return def;
        try {
            return Math.round(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数" + k + "不正确");
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isNumber()) {
                double v = e.getAsDouble();
                if (v == Math.rint(v) && Math.abs(v) < 1e15) return String.valueOf((long) v);
            }
            return e.getAsString();
        }
        return e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static double d(JsonObject o, String k, double def) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Yuan (number or text) to cents. */
    static long cents(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return new java.math.BigDecimal(e.getAsString().trim()).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static double yuan(long cents) {
        return cents / 100.0;
    }

    static String yuanStr(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
