// Stand-in for the maker's cloud service (accounts, devices, money, content and the push queue):
// plain HTTP on loopback with its state in memory, answering as stubs/PROTOCOL.md says. The
// catalogue and content come from catalogue.json beside it; everything else from the run's requests.
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CloudServer {

    /** The payment provider: says whether an order got paid. The stand-in's own answers unpaid. */
    public interface PaymentProvider {
        boolean pay(String orderId, String payType, double amount);
    }

    /** Asked by the pay requests; a test may put its own provider here. */
    public static PaymentProvider payments = (orderId, payType, amount) -> false;

    static final long DAY = 24L * 3600 * 1000;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A refusal: the envelope gets this result_code (and error_code), message and data. */
    static class Fail extends RuntimeException {
        final int code;
        final JSONObject data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, JSONObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud");
        t.setDaemon(true);
        return t;
    });
    final String base;
    private final JSONObject cat;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> tickets = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, JSONObject> groups = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    final Map<String, Purifier> devices = new LinkedHashMap<>();
    private final Map<String, Purifier> barCodes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = CloudServer.class.getResourceAsStream("/standin/cloud/catalogue.json")) {
            cat = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public String getUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- calls for the run (tests and the start command) ----

    /** The last SMS verification code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Gives the user a red envelope of this amount, valid for 30 days. */
    public synchronized void giveRedEnvelope(String mobile, String amount) {
        redEnvelope(known(mobile), amount);
    }

    /** Puts a message in the user's message list and on the user's push queue. */
    public synchronized void pushMessage(String mobile, String title, String content, String linkUrl) {
        JSONObject user = known(mobile);
        JSONObject ad = adPush(title, content, linkUrl == null ? 2 : 4, "", linkUrl);
        list(user, "messages").add(ad);
        queue(user, "message", content);
        queue(user, "ad", ad);
    }

    /** Pushes an advert with an image to one user, or to every user when mobile is null. */
    public synchronized void pushAdvert(String mobile, String title, String imageUrl, String linkUrl) {
        for (JSONObject user : mobile == null ? new ArrayList<>(users.values()) : List.of(known(mobile))) {
            JSONObject ad = adPush(title, title, 1, imageUrl, linkUrl);
            list(user, "messages").add(ad);
            queue(user, "ad", ad);
        }
    }

    /** A GPRS purifier, found by its bar code (3211) and bound by company id + mac (2202). */
    public synchronized Purifier addGprsPurifier(String barCode, String type) {
        Purifier purifier = new Purifier(this, type);
        purifier.module = "GPRS";
        register(purifier);
        barCodes.put(barCode, purifier);
        return purifier;
    }

    synchronized void register(Purifier purifier) {
        purifier.online = true;
        devices.put(purifier.deviceId, purifier);
    }

    /**
     * A purifier reported: its owner gets a device push (optionCode 0, the status s00) for the device
     * screens, and the same as a status message, on which the main screen reloads the device list.
     */
    synchronized void reported(Purifier purifier) {
        JSONObject owner = purifier.owner == null ? null : users.get(purifier.owner);
        if (owner != null) {
            String status = obj("deviceId", purifier.deviceId, "optionCode", 0, "data", purifier.s00()).toJSONString();
            queue(owner, "push", status);
            queue(owner, "message", status);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=UTF-8";
        if (path.startsWith("/page/")) {
            String text = cat.getJSONObject("pages").getString(path.substring(6));
            out = ("<html><head><meta charset=\"utf-8\"></head><body>" + (text == null ? "<p>页面不存在</p>" : text)
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=UTF-8";
        } else if (path.startsWith("/plugin/")) {
            // a device plugin package as the plugin framework replacement installs it: a zip holding plugin.properties
            JSONArray plugin = select(cat.getJSONArray("plugins"), "plugin_id", path.substring(8).replace(".apk", ""));
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream entries = new ZipOutputStream(zip)) {
                entries.putNextEntry(new ZipEntry("plugin.properties"));
                entries.write(plugin.isEmpty() ? new byte[0] : ("id=" + plugin.getJSONObject(0).getString("plugin_id") + "\nversion="
                        + plugin.getJSONObject(0).getString("version_code") + "\n").getBytes(StandardCharsets.UTF_8));
            }
            out = zip.toByteArray();
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/img/")) {
            synchronized (this) {
                out = files.getOrDefault(path, PNG);
            }
            type = "image/png";
        } else {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            out = answer(path, params).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private String answer(String path, Map<String, String> params) {
        JSONObject envelope = new JSONObject();
        try {
            Object data;
            synchronized (this) {
                data = dispatch(path, params);
            }
            envelope.put("result_code", 0);
            envelope.put("result_message", "ok");
            envelope.put("result_data", data);
        } catch (Fail fail) {
            envelope.put("result_code", fail.code);
            envelope.put("error_code", fail.code);
            envelope.put("result_message", fail.getMessage());
            if (fail.data != null) {
                envelope.put("result_data", fail.data);
                envelope.put("token", fail.data.getString("token"));
            }
        } catch (RuntimeException e) {
            envelope.put("result_code", 40000);
            envelope.put("result_message", "请求参数错误");
        }
        return envelope.toJSONString();
    }

    private Object dispatch(String path, Map<String, String> p) {
        return switch (path) {
            // accounts
            case "/sdk/2701" -> {
                String mobile = need(p, "请输入手机号", "user_mobile", "mobile");
                String code = String.format("%06d", random.nextInt(1000000)), ticket = uuid();
                tickets.put(ticket, new String[]{mobile, code});
                lastCodes.put(mobile, code);
                yield obj("ticket", ticket);
            }
            case "/sdk/login" -> {
                String account = need(p, "请输入账号", "account", "user_name", "user_mobile", "mobile");
                JSONObject user = byMobile(account);
                if (user == null || !passwordOk(user, p.get("password"))) {
                    throw new Fail(30101, "用户名或密码错误");
                }
                yield session(user);
            }
            case "/sdk/2103" -> session(newUser(sms(p), need(p, "请输入密码", "password"), null));
            case "/v2.0/yunwa/register_invit" -> session(newUser(sms(p), need(p, "请输入密码", "password"), firstParam(p, "invit_code", "invite_code")));
            case "/v2.0/user/login_fast" -> {
                String mobile = sms(p);
                JSONObject user = byMobile(mobile);
                yield session(user != null ? user : newUser(mobile, null, null));
            }
            case "/sdk/2104" -> {
                JSONObject user = user(p);
                if (!passwordOk(user, firstParam(p, "old_password", "old_passwd"))) {
                    throw new Fail(30102, "原密码错误");
                }
                user.put("password", need(p, "请输入新密码", "new_password", "new_passwd", "password"));
                yield new JSONObject();
            }
            case "/sdk/2105" -> {
                JSONObject user = user(p);
                putIf(user, "user_email", firstParam(p, "user_email"));
                putIf(user, "user_nickname", firstParam(p, "user_nickname", "nickname"));
                yield new JSONObject();
            }
            case "/sdk/2106", "/v2.0/user/info" -> userInfo(user(p));
            case "/sdk/2111" -> {
                String email = need(p, "请输入邮箱", "user_email", "email");
                if (users.values().stream().noneMatch(u -> email.equals(u.getString("user_email")))) {
                    throw new Fail(30103, "该邮箱未注册");
                }
                yield new JSONObject();
            }
            case "/sdk/2112" -> {
                JSONObject user = byMobile(sms(p));
                if (user == null) {
                    throw new Fail(30104, "该手机号未注册");
                }
                user.put("password", need(p, "请输入密码", "password"));
                yield new JSONObject();
            }
            case "/sdk/avatar" -> {
                JSONObject user = user(p);
                String file = "/img/avatar-" + user.getString("id") + "-" + (++seq) + ".png";
                files.put(file, Base64.getMimeDecoder().decode(need(p, "请选择头像", "avatar")));
                user.put("avatar", base + file);
                putIf(user, "user_nickname", firstParam(p, "user_nickname", "nickname"));
                yield obj("avatar", base + file);
            }
            case "/sdk/2006" -> {
                JSONArray bound = new JSONArray();
                user(p).getJSONObject("third").forEach((type, openid) -> bound.add(obj("third_party_type", type, "third_party_openid", openid)));
                yield bound;
            }
            case "/v2.0/thirdparty/check", "/v2.0/thirdparty/login" -> {
                JSONObject user = byThirdParty(p);
                if (user == null) {
                    throw new Fail(30117, "该微信未绑定账号");
                }
                if (path.endsWith("login")) {
                    yield session(user);
                }
                throw new Fail(30118, "该微信已绑定账号", session(user));
            }
            case "/v2.0/thirdparty/bind/exist", "/v2.0/thirdparty/bound" -> {
                JSONObject user = byMobile(need(p, "请输入账号", "account", "user_mobile"));
                if (user == null || !passwordOk(user, p.get("password"))) {
                    throw new Fail(30101, "用户名或密码错误");
                }
                yield bindThirdParty(user, p);
            }
            case "/v2.0/thirdparty/register" -> bindThirdParty(newUser(sms(p), need(p, "请输入密码", "password"), null), p);
            case "/v2.0/thirdparty/bind/del" -> {
                user(p).getJSONObject("third").remove(need(p, "缺少第三方类型", "third_party_type"));
                yield new JSONObject();
            }
            case "/v2.0/yunwa/user/invit_list" -> {
                String id = user(p).getString("id");
                JSONArray invited = new JSONArray();
                users.values().stream().filter(u -> id.equals(u.getString("invited_by"))).forEach(u -> invited.add(
                        obj("user_mobile", u.getString("user_mobile"), "user_nickname", u.getString("user_nickname"), "create_time", u.getString("create_time"))));
                yield invited;
            }
            // devices
            case "/sdk/2201", "/v2.0/smart/device/list", "/superapp/device/list" -> {
                String id = user(p).getString("id");
                List<Object> mine = new ArrayList<>();
                devices.values().stream().filter(d -> id.equals(d.owner)).forEach(d -> mine.add(device(d)));
                yield page(mine, p);
            }
            case "/sdk/2202" -> bind(user(p), p);
            case "/sdk/2203" -> {
                owned(p).title = need(p, "请输入设备名称", "title");
                yield new JSONObject();
            }
            case "/sdk/2204" -> {
                Purifier purifier = owned(p);
                purifier.owner = null;
                purifier.title = null;
                yield new JSONObject();
            }
            case "/sdk/2205" -> device(owned(p));
            case "/sdk/2206" -> {
                Purifier purifier = owned(p);
                yield obj("device_id", purifier.deviceId, "s00", purifier.lastReport + "," + purifier.s00(),
                        "datas", obj("price", water(purifier.type).getString("unitPrice")));
            }
            case "/sdk/3211" -> {
                Purifier purifier = barCodes.get(need(p, "请扫描条码", "bar_code", "barcode", "code"));
                if (purifier == null) {
                    throw new Fail(20005, "未找到该条码对应的设备");
                }
                yield obj("mac", purifier.mac, "bar_code", firstParam(p, "bar_code", "barcode", "code"));
            }
            case "/sdk/control" -> {
                owned(p).report();
                yield new JSONObject();
            }
            case "/v2.0/yajing/filter_list" -> {
                Purifier purifier = owned(p);
                JSONArray filters = new JSONArray();
                for (int i = 0; i < purifier.filters.length; i++) {
                    filters.add(obj("id", String.valueOf(i + 1), "name", purifier.filterNames[i], "percent", String.valueOf(purifier.filters[i])));
                }
                yield filters;
            }
            case "/v2.0/yajing/filter_modify" -> {
                owned(p).filterNames[Integer.parseInt(need(p, "缺少滤芯", "sensor_id")) - 1] = need(p, "请输入滤芯名称", "sensor_name");
                yield new JSONObject();
            }
            case "/v2.0/yajing/water" -> waterReport(owned(p), firstParam(p, "report_type") == null ? "2" : p.get("report_type"));
            // money
            case "/v2.0/yunwa/account/info" -> {
                JSONObject user = user(p);
                JSONObject water = water(firstParam(p, "device_id") == null ? "1" : owned(p).type);
                JSONArray unused = new JSONArray();
                redEnvelopes(user).stream().filter(r -> "0".equals(r.getString("status"))).forEach(unused::add);
                yield obj("unitPrice", water.getDouble("unitPrice"), "balance", user.getDoubleValue("account_balance"),
                        "redEnvelopeList", unused, "waterPackageList", water.getJSONArray("waterPackageList"),
                        "datas", obj("price", water.getString("unitPrice")));
            }
            case "/v2.0/yunwa/recharge/water" -> rechargeWater(user(p), p);
            case "/v2.0/redenvelope/remark" -> obj("remark", cat.getString("remark"));
            case "/v2.0/yunwa/recharge/water/list", "/v2.0/yajing/recharge" -> {
                List<Object> records = new ArrayList<>();
                for (JSONObject record : newestFirst(list(user(p), "water"))) {
                    if (matches(record, p, "device_id") && matches(record, p, "order_id")) {
                        records.add(record);
                    }
                }
                yield page(records, p);
            }
            case "/v2.0/yunwa/pay_status" -> {
                List<JSONObject> orders = newestFirst(list(user(p), "orders"));
                yield orders.isEmpty() ? new JSONObject()
                        : obj("order_id", orders.get(0).getString("order_id"), "order_status", orders.get(0).getString("order_status"));
            }
            case "/v2.0/redenvelope/list" -> {
                List<Object> found = new ArrayList<>();
                for (JSONObject red : newestFirst(redEnvelopes(user(p)))) {
                    if (matches(red, p, "status")) {
                        found.add(red);
                    }
                }
                yield page(found, p);
            }
            case "/v2.0/yunwa/take_list" -> group(p).getJSONArray("takes");
            case "/v2.0/redenvelope/take", "/v2.0/yunwa/take" -> {
                JSONObject group = group(p);
                JSONObject taker = byMobile(sms(p));
                if (taker == null) {
                    throw new Fail(30104, "该手机号未注册");
                }
                JSONArray takes = group.getJSONArray("takes");
                if (takes.stream().anyMatch(t -> taker.getString("user_mobile").equals(((JSONObject) t).getString("user_mobile")))) {
                    throw new Fail(30202, "已经领取过该红包");
                }
                JSONObject red = redEnvelope(taker, cat.getString("share_amount"));
                takes.add(obj("user_mobile", taker.getString("user_mobile"), "amount", red.getString("amount"), "create_time", now()));
                yield red;
            }
            case "/v2.0/yunwa/redenvelope/share_url" -> {
                String orderId = order(user(p), p).getString("order_id");
                groups.computeIfAbsent(orderId, k -> obj("red_envelope_group_id", k, "order_type", p.get("order_type"), "takes", new JSONArray()));
                yield obj("share_url", base + "/page/share?red_envelope_group_id=" + orderId);
            }
            case "/v2.0/yunwa/order/list" -> {
                String multi = firstParam(p, "order_status_multi");
                List<Object> found = new ArrayList<>();
                for (JSONObject order : newestFirst(list(user(p), "orders"))) {
                    if (matches(order, p, "order_type") && matches(order, p, "order_status")
                            && (multi == null || List.of(multi.split(",")).contains(order.getString("order_status")))) {
                        found.add(order);
                    }
                }
                yield page(found, p);
            }
            case "/v2.0/yunwa/reserving/add" -> {
                JSONObject user = user(p);
                String addressId = need(p, "请选择地址", "user_address_id");
                JSONObject address = (JSONObject) list(user, "addresses").stream()
                        .filter(a -> addressId.equals(((JSONObject) a).getString("id"))).findFirst().orElseThrow(() -> new Fail(30303, "地址不存在"));
                JSONObject pack = pack(need(p, "请选择套餐", "recharge_package_id"));
                JSONObject order = newOrder(user, "1", pack.getString("amount_pay"), pack);
                order.putAll(obj("contact", address.getString("contact"), "contact_mobile", address.getString("contact_mobile"),
                        "contact_address", address.getString("province_name") + address.getString("city_name")
                                + address.getString("district_name") + address.getString("detail_address"),
                        "home_inst", pack.getString("home_inst")));
                yield obj("order_id", order.getString("order_id"));
            }
            case "/v2.0/yunwa/package/pay/list" -> select(cat.getJSONArray("packages"), "type", firstParam(p, "type"));
            case "/v2.0/yunwa/user/bill/list" -> page(bills(user(p)), p);
            case "/v2.0/yunwa/order" -> {
                JSONObject user = user(p);
                String packageId = firstParam(p, "recharge_package_id");
                JSONObject pack = packageId == null ? null : pack(packageId);
                double amount = pack != null ? pack.getDoubleValue("amount_pay") : number(firstParam(p, "order_amount"));
                if (!(amount > 0)) {
                    throw new Fail(30301, "请输入正确的金额");
                }
                yield obj("order_id", newOrder(user, "2", money(amount), pack).getString("order_id"));
            }
            case "/v2.0/yunwa/pay" -> pay(user(p), order(user(p), p), firstParam(p, "pay_type"));
            case "/v2.0/yajing/pay" -> {
                JSONObject user = user(p);
                owned(p);
                double amount = number(firstParam(p, "total_fee"));
                if (!(amount > 0)) {
                    throw new Fail(30301, "请输入正确的金额");
                }
                yield pay(user, newOrder(user, "2", money(amount), null), firstParam(p, "pay_type"));
            }
            case "/v2.0/yunwa/order/detail" -> order(user(p), p);
            case "/v2.0/notoken/yunwa/redenvelope/template/list" -> cat.getJSONArray("red_templates");
            case "/v2.0/user/address/list" -> newestFirst(list(user(p), "addresses"));
            case "/v2.0/user/address/add", "/v2.0/user/address/modify" -> {
                JSONObject user = user(p);
                JSONObject address = new JSONObject();
                if (path.endsWith("modify")) {
                    address = address(user, p);
                } else {
                    address.put("id", String.valueOf(++seq));
                    list(user, "addresses").add(address);
                }
                for (String key : new String[]{"contact", "contact_mobile", "detail_address"}) {
                    address.put(key, need(p, "请填写完整的地址信息", key));
                }
                for (String key : new String[]{"province_id", "province_name", "city_id", "city_name", "district_id", "district_name"}) {
                    address.put(key, p.getOrDefault(key, ""));
                }
                address.put("visit", select(cat.getJSONArray("areas"), "id", address.getString("city_id")).stream()
                        .anyMatch(a -> ((JSONObject) a).getBooleanValue("visit")));
                yield obj("id", address.getString("id"));
            }
            case "/v2.0/user/address/delete" -> {
                list(user(p), "addresses").remove(address(user(p), p));
                yield new JSONObject();
            }
            case "/v2.0/areas/list" -> select(cat.getJSONArray("areas"), "parent_id", firstParam(p, "parent_id") == null ? "0" : p.get("parent_id"));
            // catalogue and content
            case "/superapp/product/category" -> page(cat.getJSONArray("categories"), p);
            case "/superapp/product/category_type" -> page(select(cat.getJSONArray("product_types"), "app_category_id", firstParam(p, "app_category_id")), p);
            case "/sdk/plugin_update", "/superapp/product/update" -> {
                JSONArray plugin = select(cat.getJSONArray("plugins"), "plugin_id", need(p, "缺少插件", "plugin_id"));
                yield plugin.isEmpty() ? obj("plugin_id", p.get("plugin_id"), "version_code", 0, "url", "") : plugin.get(0);
            }
            case "/sdk/app_update" -> cat.getJSONObject("app_update");
            case "/v2.0/advertisement/list" -> select(cat.getJSONArray("adverts"), "type", firstParam(p, "type"));
            case "/v2.0/activity/list" -> page(cat.getJSONArray("activities"), p);
            case "/v2.0/notoken/agreement/detail" -> obj("detail_url", base + "/page/agreement");
            case "/v2.0/msgpush/list" -> page(newestFirst(list(user(p), "messages")), p);
            case "/sdk/2602" -> {
                feedback.add(obj("type", p.get("type"), "user_mobile", p.get("user_mobile"), "user_email", p.get("user_email"),
                        "content", need(p, "请输入反馈内容", "content"), "create_time", now()));
                yield new JSONObject();
            }
            case "/sdk/push" -> {
                JSONArray pushes = list(user(p), "queue");
                JSONArray taken = new JSONArray(new ArrayList<>(pushes));
                pushes.clear();
                yield taken;
            }
            default -> {
                // scenes, timers and gateways: no screen uses them; lists are empty, the rest accepted
                if (path.startsWith("/superapp/scene/") || path.startsWith("/v2.0/timer/") || path.equals("/sdk/3100")) {
                    user(p);
                    yield path.endsWith("list") ? new JSONArray() : new JSONObject();
                }
                throw new Fail(40400, "未知请求 " + path);
            }
        };
    }

    // ---- accounts ----

    private JSONObject user(Map<String, String> p) {
        String id = tokens.get(p.getOrDefault("token", ""));
        if (id == null) {
            throw new Fail(40001, "请先登录");
        }
        return users.get(id);
    }

    private JSONObject known(String mobile) {
        JSONObject user = byMobile(mobile);
        if (user == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        return user;
    }

    private JSONObject byMobile(String mobile) {
        return users.values().stream().filter(u -> u.getString("user_mobile").equals(mobile)).findFirst().orElse(null);
    }

    private JSONObject byThirdParty(Map<String, String> p) {
        String type = need(p, "缺少第三方类型", "third_party_type"), openid = need(p, "缺少第三方账号", "third_party_openid");
        return users.values().stream().filter(u -> openid.equals(u.getJSONObject("third").getString(type))).findFirst().orElse(null);
    }

    private JSONObject bindThirdParty(JSONObject user, Map<String, String> p) {
        if (byThirdParty(p) != null) {
            throw new Fail(30118, "该微信已绑定账号", session(byThirdParty(p)));
        }
        user.getJSONObject("third").put(p.get("third_party_type"), p.get("third_party_openid"));
        return session(user);
    }

    /** The mobile that the ticket's SMS code was sent to, once the code matches; a ticket serves once. */
    private String sms(Map<String, String> p) {
        String[] sent = tickets.get(p.getOrDefault("ticket", ""));
        String mobile = firstParam(p, "user_mobile", "mobile");
        if (sent == null || !sent[1].equals(firstParam(p, "valid_code", "code", "verify_code")) || (mobile != null && !mobile.equals(sent[0]))) {
            throw new Fail(30001, "验证码错误");
        }
        tickets.remove(p.get("ticket"));
        return sent[0];
    }

    private JSONObject newUser(String mobile, String password, String inviter) {
        if (byMobile(mobile) != null) {
            throw new Fail(30002, "该手机号已注册");
        }
        JSONObject user = obj("id", String.valueOf(++seq), "user_mobile", mobile, "user_nickname", mobile, "password", password,
                "avatar", "", "user_email", "", "account_balance", 0.0, "create_time", now(), "third", new JSONObject());
        users.put(user.getString("id"), user);
        if (inviter != null && users.containsKey(inviter)) {
            user.put("invited_by", inviter);
            reward(users.get(inviter), "1");
        }
        return user;
    }

    private boolean passwordOk(JSONObject user, String given) {
        String stored = user.getString("password");
        return stored != null && given != null && (given.equals(stored) || given.equalsIgnoreCase(md5(stored)) || md5(given).equalsIgnoreCase(stored));
    }

    private JSONObject session(JSONObject user) {
        String token = uuid();
        tokens.put(token, user.getString("id"));
        return obj("id", user.getString("id"), "token", token, "access_token", token, "user", userInfo(user));
    }

    private JSONObject userInfo(JSONObject user) {
        long red = redEnvelopes(user).stream().filter(r -> "0".equals(r.getString("status"))).count();
        return obj("id", user.getString("id"), "user_name", user.getString("user_mobile"), "user_mobile", user.getString("user_mobile"),
                "user_phone", user.getString("user_mobile"), "user_nickname", user.getString("user_nickname"), "avatar", user.getString("avatar"),
                "user_email", user.getString("user_email"), "user_sex", "", "user_address", "",
                "account_balance", money(user.getDoubleValue("account_balance")), "red_envelope_count", String.valueOf(red),
                "invit_url", base + "/page/invite?invit_code=" + user.getString("id"));
    }

    // ---- devices ----

    private Object bind(JSONObject user, Map<String, String> p) {
        String id = need(p, "缺少设备号", "device_id", "id");
        Purifier purifier = devices.get(id);
        if (purifier == null) {
            for (Purifier gprs : barCodes.values()) {
                if (gprs.owner == null && id.endsWith(gprs.mac)) {
                    devices.remove(gprs.deviceId);
                    gprs.deviceId = id;
                    devices.put(id, purifier = gprs);
                }
            }
        }
        if (purifier == null) {
            throw new Fail(20001, "设备不存在或未联网");
        }
        String key = firstParam(p, "device_key", "key");
        if (key != null && purifier.deviceKey != null && !key.equals(purifier.deviceKey)) {
            throw new Fail(20003, "设备密钥错误");
        }
        if (user.getString("id").equals(purifier.owner)) {
            throw new Fail(20002, "设备已绑定");
        }
        if (purifier.owner != null) {
            throw new Fail(20004, "设备已被其他用户绑定");
        }
        boolean first = devices.values().stream().noneMatch(d -> user.getString("id").equals(d.owner));
        purifier.owner = user.getString("id");
        purifier.productId = firstParam(p, "product_id");
        if (firstParam(p, "title") != null) {
            purifier.title = p.get("title");
        }
        if (first && users.containsKey(user.getString("invited_by"))) {
            reward(users.get(user.getString("invited_by")), "2");
        }
        return device(purifier);
    }

    private Purifier owned(Map<String, String> p) {
        String id = user(p).getString("id");
        Purifier purifier = devices.get(need(p, "缺少设备号", "device_id", "id"));
        if (purifier == null || !id.equals(purifier.owner)) {
            throw new Fail(20006, "设备不存在");
        }
        return purifier;
    }

    private JSONObject device(Purifier d) {
        return obj("device_id", d.deviceId, "company_id", d.companyId, "type", d.type, "title", d.title, "model_name", d.modelName,
                "product_id", d.productId, "device_module", d.module, "online", d.online ? "1" : "0", "plugin_id", "", "version", "1",
                "image", base + "/img/type-" + d.type + ".png", "s00", d.lastReport + "," + d.s00());
    }

    /** Water use by day over 7 (report_type 2) or 30 (3) days, or by month over a year (4). */
    private JSONObject waterReport(Purifier purifier, String type) {
        long from = System.currentTimeMillis() - ("4".equals(type) ? 365 : "3".equals(type) ? 30 : 7) * DAY;
        SimpleDateFormat bucket = new SimpleDateFormat("4".equals(type) ? "yyyyMM" : "yyyyMMdd");
        Map<String, JSONObject> records = new TreeMap<>();
        int out = 0, seconds = 0;
        for (JSONObject use : purifier.records) {
            long time = use.getLongValue("create_time");
            if (time >= from) {
                JSONObject record = records.computeIfAbsent(bucket.format(new Date(time)), k -> obj("id", k, "device_id", purifier.deviceId,
                        "product_id", purifier.productId, "elapsed_time", 0, "water_in", 0, "water_out", 0, "create_time", time,
                        "send_status", "1", "send_time", String.valueOf(time)));
                for (String key : new String[]{"elapsed_time", "water_in", "water_out"}) {
                    record.put(key, record.getIntValue(key) + use.getIntValue(key));
                }
                out += use.getIntValue("water_out");
                seconds += use.getIntValue("elapsed_time");
            }
        }
        return obj("report_type", type, "total_water_out", out, "total_elapsed_time", seconds, "record", new ArrayList<>(records.values()));
    }

    // ---- money ----

    private JSONObject water(String type) {
        JSONObject water = cat.getJSONObject("water").getJSONObject(type);
        return water != null ? water : cat.getJSONObject("water").getJSONObject("1");
    }

    /** Buys water (litres, or days for type 2) for a device from the balance, less a red envelope. */
    private JSONObject rechargeWater(JSONObject user, Map<String, String> p) {
        if (p.containsKey("ticket")) {
            sms(p);
        }
        Purifier purifier = owned(p);
        int volume = (int) number(firstParam(p, "volume"));
        if (volume <= 0) {
            throw new Fail(30301, "请选择充值水量");
        }
        double amount = volume * water(purifier.type).getDoubleValue("unitPrice"), red = 0;
        String redId = firstParam(p, "red_envelope_id");
        JSONObject envelope = null;
        if (redId != null) {
            envelope = redEnvelopes(user).stream().filter(r -> redId.equals(r.getString("id")) && "0".equals(r.getString("status")))
                    .findFirst().orElseThrow(() -> new Fail(30203, "红包不可用"));
            red = Math.min(amount, envelope.getDoubleValue("amount"));
        }
        double pay = amount - red, balance = user.getDoubleValue("account_balance");
        if (pay > balance + 1e-9) {
            throw new Fail(30204, "账户余额不足");
        }
        user.put("account_balance", balance - pay);
        if (envelope != null) {
            envelope.put("status", "1");
        }
        JSONObject record = obj("order_id", orderId("W"), "device_id", purifier.deviceId, "volume", String.valueOf(volume),
                "volume_type", "2".equals(purifier.type) ? "2" : "1", "amount", money(amount), "red_envelope_amount", money(red),
                "expense_pay", money(pay), "status", "1", "update_time", now());
        list(user, "water").add(record);
        purifier.recharge(volume);
        return record;
    }

    private JSONObject newOrder(JSONObject user, String type, String amount, JSONObject pack) {
        JSONObject order = obj("order_id", orderId("YW"), "order_type", type, "order_status", "1", "recharge_pay", amount,
                "order_detail", pack != null ? pack.getString("desc") : "账户充值" + amount + "元",
                "package_content", pack != null ? pack.getString("content") : "", "pay_type", "", "pay_time", "", "create_time", now(),
                "red_envelope_group_status", "0", "home_inst", "0", "express_order_id", "", "express_company", "",
                "contact", "", "contact_mobile", user.getString("user_mobile"), "contact_address", "",
                "recharge_amount", pack != null && pack.containsKey("amount") ? pack.getString("amount") : amount);
        list(user, "orders").add(order);
        return order;
    }

    private JSONObject order(JSONObject user, Map<String, String> p) {
        String id = need(p, "缺少订单号", "order_id");
        return (JSONObject) list(user, "orders").stream().filter(o -> id.equals(((JSONObject) o).getString("order_id")))
                .findFirst().orElseThrow(() -> new Fail(30300, "订单不存在"));
    }

    private JSONObject pay(JSONObject user, JSONObject order, String payType) {
        if (!"1".equals(order.getString("order_status"))) {
            throw new Fail(30302, "订单已支付");
        }
        boolean paid = payments.pay(order.getString("order_id"), payType, order.getDoubleValue("recharge_pay"));
        if (paid) {
            order.putAll(obj("order_status", "2", "pay_type", payType, "pay_time", now()));
            if ("2".equals(order.getString("order_type"))) {
                user.put("account_balance", user.getDoubleValue("account_balance") + order.getDoubleValue("recharge_amount"));
            }
        }
        return obj("order_id", order.getString("order_id"), "order_status", order.getString("order_status"), "paid", paid);
    }

    private JSONObject pack(String id) {
        JSONArray found = select(cat.getJSONArray("packages"), "id", id);
        if (found.isEmpty()) {
            throw new Fail(30304, "套餐不存在");
        }
        return found.getJSONObject(0);
    }

    private List<Object> bills(JSONObject user) {
        List<JSONObject> bills = new ArrayList<>();
        for (Object o : list(user, "orders")) {
            JSONObject order = (JSONObject) o;
            bills.add(obj("order_id", order.get("order_id"), "order_type", order.get("order_type"), "order_status", order.get("order_status"),
                    "pay_type", order.get("pay_type"), "recharge_pay", order.get("recharge_pay"), "create_time", order.get("create_time")));
        }
        for (Object o : list(user, "water")) {
            JSONObject record = (JSONObject) o;
            bills.add(obj("order_id", record.get("order_id"), "order_type", "0", "order_status", record.get("status"), "pay_type", "0",
                    "recharge_pay", record.get("expense_pay"), "create_time", record.get("update_time")));
        }
        bills.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
        return new ArrayList<>(bills);
    }

    /** The user's red envelopes, the overdue unused ones marked expired (status 2). */
    private List<JSONObject> redEnvelopes(JSONObject user) {
        List<JSONObject> reds = new ArrayList<>();
        for (Object o : list(user, "red_envelopes")) {
            JSONObject red = (JSONObject) o;
            if ("0".equals(red.getString("status")) && red.getLongValue("overdue_time") < System.currentTimeMillis()) {
                red.put("status", "2");
            }
            reds.add(red);
        }
        return reds;
    }

    private JSONObject redEnvelope(JSONObject user, String amount) {
        JSONObject red = obj("id", String.valueOf(++seq), "amount", amount, "status", "0", "create_time", now(),
                "overdue_time", String.valueOf(System.currentTimeMillis() + 30 * DAY));
        list(user, "red_envelopes").add(red);
        return red;
    }

    private void reward(JSONObject user, String templateType) {
        for (Object template : select(cat.getJSONArray("red_templates"), "type", templateType)) {
            redEnvelope(user, ((JSONObject) template).getString("total_amount"));
        }
    }

    private JSONObject group(Map<String, String> p) {
        JSONObject group = groups.get(need(p, "缺少红包", "red_envelope_group_id"));
        if (group == null) {
            throw new Fail(30205, "红包不存在");
        }
        return group;
    }

    private JSONObject address(JSONObject user, Map<String, String> p) {
        String id = need(p, "缺少地址", "id");
        return (JSONObject) list(user, "addresses").stream().filter(a -> id.equals(((JSONObject) a).getString("id")))
                .findFirst().orElseThrow(() -> new Fail(30303, "地址不存在"));
    }

    // ---- pushes ----

    private JSONObject adPush(String title, String content, int type, String imageUrl, String linkUrl) {
        return obj("msg_id", String.valueOf(++seq), "title", title, "content", content, "push_describe", content, "push_type", type,
                "push_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "icon_url", base + "/img/message.png",
                "image_url", imageUrl, "link_url", linkUrl);
    }

    private void queue(JSONObject user, String type, Object data) {
        list(user, "queue").add(obj("type", type, "data", data));
    }

    // ---- helpers ----

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            o.put(key, a = new JSONArray());
        }
        return a;
    }

    private static List<JSONObject> newestFirst(List<?> items) {
        List<JSONObject> copy = new ArrayList<>();
        items.forEach(o -> copy.add((JSONObject) o));
        Collections.reverse(copy);
        return copy;
    }

    private static JSONArray select(JSONArray items, String key, String value) {
        JSONArray found = new JSONArray();
        items.stream().filter(o -> value == null || value.equals(((JSONObject) o).getString(key))).forEach(found::add);
        return found;
    }

    private static boolean matches(JSONObject item, Map<String, String> p, String key) {
        return firstParam(p, key) == null || p.get(key).equals(item.getString(key));
    }

    private static JSONArray page(List<?> all, Map<String, String> p) {
        int page = Math.max(1, (int) number(firstParam(p, "page", "page_number"), 1)), size = (int) number(firstParam(p, "page_size"), 10);
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            a.add(all.get(i));
        }
        return a;
    }

    private static double number(String text) {
        return number(text, 0);
    }

    private static double number(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String firstParam(Map<String, String> p, String... keys) {
        for (String key : keys) {
            String value = p.get(key);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                return value;
            }
        }
        return null;
    }

    private static String need(Map<String, String> p, String message, String... keys) {
        String value = firstParam(p, keys);
        if (value == null) {
            throw new Fail(30000, message);
        }
        return value;
    }

    private static void putIf(JSONObject o, String key, String value) {
        if (value != null) {
            o.put(key, value);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private String orderId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
