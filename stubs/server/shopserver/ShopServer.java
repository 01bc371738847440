// Stand-in for the shop backend (no server can be had here): an okhttp3 MockWebServer on the
// loopback address and a free port that serves every path of sdk/http/HttpService.java from an
// in-memory shop seeded from seed.json beside this file. Every answer is computed from that state
// and the request: signatures checked, tokens issued/expired/rotated, orders moved between states,
// ESC/POS receipts built from the order, settings kept.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class ShopServer {
    /** Seed data, relative to the project base directory (also looked up on the class path). */
    public static final String SEED_FILE = "stubs/server/shopserver/seed.json";

    static final String V2 = "/api/shop/v2", SKU = "/api/shop/common/v1", WO = "/api/ts/shop/v1";
    /** Order states; order_status sent to the app is the index + 1. */
    static final List<String> STATES = Arrays.asList("new", "scheduled", "preparing", "ready", "completed", "cancelled", "rejected");
    static final int OK = 0, BAD_LOGIN = 10001, BAD_SIGN = 40100, NOT_FOUND = 40400, BAD_STATE = 40900, BAD_INPUT = 42200,
            TOKEN_INVALID = 20000, TOKEN_EXPIRED = 20001;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject seed, manager, shopStatus, booking, configs;
    private final List<JsonObject> orders, items, extras, notices, purchases, redeems;
    private final Map<String, long[]> expiry = new HashMap<>();     // access token -> {expires at}
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> access token
    private final List<Map<String, String>> shopLog = new ArrayList<>();
    private String deviceToken;
    private long nextId = 2000;

    public ShopServer() throws IOException {
        this(readSeed());
    }

    public ShopServer(JsonObject seed) {
        this.seed = seed;
        manager = seed.getAsJsonObject("manager");
        shopStatus = seed.getAsJsonObject("shop_status");
        booking = seed.getAsJsonObject("booking");
        configs = seed.getAsJsonObject("configs");
        orders = list("orders");
        items = list("items");
        extras = list("extras");
        notices = list("notices");
        purchases = list("purchases");
        redeems = list("redeems");
        long now = System.currentTimeMillis();
        for (JsonObject o : orders) {
            long created = now - TimeUnit.DAYS.toMillis(i(o, "days_ago")) - TimeUnit.MINUTES.toMillis(i(o, "minutes_ago"));
            o.addProperty("created", created);
            o.addProperty("ready_at", now + TimeUnit.MINUTES.toMillis(i(o, "ready_in_min")));
            if (s(o, "state").equals("cancelled")) o.addProperty("refunded_amount", total(o));
        }
        for (JsonObject r : redeems) r.addProperty("created", now - TimeUnit.DAYS.toMillis(i(r, "days_ago")));
    }

    /** Starts on the loopback address and a free port; returns the base URL to give the app. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (ShopServer.this) {
                    return handle(request);
                }
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Makes the server treat this access token as expired (its next use gets code 20001). */
    public synchronized void expireToken(String accessToken) {
        long[] at = expiry.get(accessToken);
        if (at != null) at[0] = System.currentTimeMillis() - 1;
    }

    /** The next request the server received (waits up to 5 s), for tests to inspect. */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    /** Runs the server alone until killed: prints the base URL to put in the app's NET_BASE_URL. */
    public static void main(String[] args) throws Exception {
        ShopServer s = new ShopServer();
        System.out.println(s.start());
        Thread.currentThread().join();
    }

    static JsonObject readSeed() throws IOException {
        File file = new File(System.getProperty("user.dir"), SEED_FILE);
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath()) : ShopServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed not found: " + file);
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- dispatch

    MockResponse handle(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath(), method = r.getMethod();
        if ("GET".equals(method) && path.startsWith("/notice/")) {
            JsonObject n = find(notices, "id", firstId(path));
            if (n == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><head><title>" + s(n, "title") + "</title></head><body><h3>" + s(n, "title") + "</h3><p>" + s(n, "body") + "</p></body></html>");
        }
        JsonObject body;
        if (!signed(r)) {
            body = err(BAD_SIGN, "Invalid signature");
        } else {
            String token = r.getHeader("Manager-Token");
            boolean open = path.equals(V2 + "/login") || path.equals(V2 + "/refresh_token") || path.equals(V2 + "/force/update");
            if (!open && (token == null || !expiry.containsKey(token))) {
                body = err(TOKEN_INVALID, "Invalid access token, please log in again");
            } else if (!open && expiry.get(token)[0] < System.currentTimeMillis()) {
                body = err(TOKEN_EXPIRED, "Access token expired");
            } else {
                body = route(method, path, url, r, token);
            }
        }
        if (body == null) return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"No such endpoint\"}");
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("server_time", String.valueOf(System.currentTimeMillis() / 1000)).setBody(gson.toJson(body));
    }

    /** sign = SHA-256 hex of the sorted header values, method, URL part after the path and app secret. */
    boolean signed(RecordedRequest r) {
        String key = System.getProperty("pixel.appKey"), secret = System.getProperty("pixel.appSecret");
        key = key == null || key.isEmpty() ? "local-app-key" : key;
        secret = secret == null || secret.isEmpty() ? "local-app-secret" : secret;
        String sign = r.getHeader("sign");
        if (sign == null || !key.equals(r.getHeader("accessKey")) || r.getHeader("timestamp") == null || r.getHeader("nonce") == null) return false;
        List<String> values = new ArrayList<>(Arrays.asList(r.getHeader("timestamp"), r.getHeader("nonce"), key, r.getMethod(), secret));
        if (r.getHeader("Manager-Token") != null) values.add(r.getHeader("Manager-Token"));
        String target = r.getPath();
        values.add(target.contains("?") ? target.substring(target.indexOf('?')) : "");
        Collections.sort(values);
        return sign.equals(sha256(String.join("", values)));
    }

    JsonObject route(String method, String path, HttpUrl url, RecordedRequest r, String token) {
        Map<String, String> f = new HashMap<>();
        JsonObject json = null;
        String raw = r.getBody().clone().readUtf8();
        if (raw.startsWith("{")) json = new JsonParser().parse(raw).getAsJsonObject();
        else if (!raw.isEmpty()) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            f.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        if (path.startsWith(V2 + "/order/history/search/")) {
            String key = path.substring(path.lastIndexOf('/') + 1);
            for (JsonObject o : orders) if (key.equals(s(o, "sn")) || key.equals(s(o, "id"))) return ok(historyOrder(o));
            return ok(null); // a search that finds nothing is an empty answer, not an error
        }
        long id = firstId(path);
        String k = method + " " + path.replaceAll("/\\d+(?=/|$)", "/{id}");
        JsonObject o = null;
        if (k.contains("order") && k.contains("{id}")) {
            o = find(orders, "id", id);
            if (o == null) return err(NOT_FOUND, "Order " + id + " not found");
        }
        if (k.matches("POST " + V2 + "/order/(accept|reject|preparing)")) {
            o = find(orders, "id", Long.parseLong(f.getOrDefault("order_id", "0")));
            if (o == null) return err(NOT_FOUND, "Order " + f.get("order_id") + " not found");
        }
        int billWidth = num(url.queryParameter("bill_width"), num(f.get("bill_width"), 58));
        int printType = num(f.get("print_type"), 0);
        switch (k) {
            // ---- account
            case "POST " + V2 + "/login": {
                if (!s(manager, "login_name").equals(f.get("login_name")) || !s(manager, "password").equals(f.get("password")))
                    return err(BAD_LOGIN, "Incorrect login name or password");
                if (f.get("device_token") != null) deviceToken = f.get("device_token");
                JsonObject m = managerView();
                for (Map.Entry<String, JsonElement> e : issueTokens().entrySet()) m.add(e.getKey(), e.getValue());
                return ok(m);
            }
            case "POST " + V2 + "/refresh_token": {
                String old = refreshTokens.remove(f.get("refresh_token"));
                if (old == null) return err(TOKEN_INVALID, "Invalid refresh token, please log in again");
                expiry.remove(old);
                return ok(issueTokens());
            }
            case "POST " + V2 + "/logout":
                expiry.remove(token);
                refreshTokens.values().remove(token);
                return ok(null);
            case "POST " + V2 + "/password": {
                if (!s(manager, "password").equals(f.get("old_password"))) return err(BAD_LOGIN, "The current password is wrong");
                String pwd = f.get("new_password");
                if (pwd == null || pwd.isEmpty()) return err(BAD_INPUT, "Enter a new password");
                manager.addProperty("password", pwd);
                return ok(managerView());
            }
            case "GET " + V2 + "/info":
                return ok(managerView());
            case "POST " + V2 + "/refresh_device_token":
                deviceToken = f.get("device_token");
                return ok(null);
            case "GET " + V2 + "/force/update": {
                JsonObject u = seed.getAsJsonObject("update");
                String ua = r.getHeader("User-Agent"), version = ua == null || !ua.contains("/") ? "" : ua.substring(ua.indexOf('/') + 1).split(" ")[0];
                return ok(compareVersions(version, s(u, "latest_version")) < 0 ? u : null);
            }
            case "GET " + V2 + "/common_config":
                configs.addProperty("bookingOrderRemindTime", i(booking, "remind_time"));
                return ok(configs);
            case "GET " + V2 + "/advertisement": {
                List<JsonElement> ads = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy(); // a path is a page of this server
                    if (s(ad, "url").startsWith("/")) ad.addProperty("url", server.url(s(ad, "url")).toString());
                    ads.add(ad);
                }
                ads.sort((a, b) -> Integer.compare(i(a.getAsJsonObject(), "seq"), i(b.getAsJsonObject(), "seq")));
                return page(ads, 1, ads.size());
            }
            case "POST " + V2 + "/log":
                shopLog.add(f);
                return ok(null);
            // ---- shop settings
            case "GET " + V2 + "/status/v2":
                return ok(shopStatus);
            case "POST " + V2 + "/status/v2":
                for (Map.Entry<String, String> e : f.entrySet()) {
                    if (e.getKey().equals("shop_id")) return err(BAD_INPUT, "The shop id can't be changed");
                    JsonElement cur = shopStatus.has(e.getKey()) ? shopStatus.get(e.getKey()) : new JsonPrimitive("");
                    if (cur.getAsJsonPrimitive().isBoolean()) shopStatus.addProperty(e.getKey(), truthy(e.getValue()));
                    else if (cur.getAsJsonPrimitive().isNumber()) shopStatus.addProperty(e.getKey(), num(e.getValue(), 0));
                    else shopStatus.addProperty(e.getKey(), e.getValue());
                }
                return ok(null);
            case "GET " + V2 + "/ready/time": {
                JsonArray config = new JsonArray();
                for (JsonElement t : seed.getAsJsonArray("ready_time_options"))
                    config.add(obj("ready_time", t.getAsString(), "is_recommend", t.getAsString().equals(s(seed, "ready_time_recommended")),
                            "is_selected", t.getAsString().equals(s(manager, "ready_time"))));
                return ok(obj("config", config, "history_ready_time", s(manager, "ready_time")));
            }
            case "POST " + V2 + "/ready/time":
                if (num(f.get("ready_time"), 0) <= 0) return err(BAD_INPUT, "Ready time must be a number of minutes");
                manager.addProperty("ready_time", f.get("ready_time"));
                return ok(null);
            case "GET " + V2 + "/scheduled_order_config":
                return ok(booking);
            case "POST " + V2 + "/scheduled_order_config":
                if (num(f.get("reservation_min_days"), 0) > num(f.get("reservation_max_days"), 0)) return err(BAD_INPUT, "Earliest day is after the latest day");
                booking.addProperty("reservation", truthy(f.get("reservation")));
                booking.addProperty("allow_in_idle_time", truthy(f.get("allow_in_idle_time")));
                booking.addProperty("reservation_min_days", f.get("reservation_min_days"));
                booking.addProperty("reservation_max_days", f.get("reservation_max_days"));
                booking.addProperty("remind_time", num(f.get("remind_time"), 0));
                booking.addProperty("sound_not_in_business", num(f.get("sound_not_in_business"), 0));
                manager.addProperty("reservation", truthy(f.get("reservation")));
                return ok(null);
            // ---- order lists
            case "GET " + V2 + "/order/count":
                return obj("code", OK, "new_order_count", inState("new").size(), "preparing_order_count", inState("preparing").size(),
                        "scheduled_order_list", inState("scheduled").size(), "to_be_delivered_order_count", inState("ready").size(),
                        "cancel_order_count", refundList().size());
            case "GET " + V2 + "/order/list/to_be_audited":
                return page(views(inState("new"), "detail"), num(url.queryParameter("page"), 1), num(url.queryParameter("page_size"), 20));
            case "GET " + V2 + "/order/list/preparing":
                return page(views(inState("preparing"), "delivery"), num(url.queryParameter("page"), 1), num(url.queryParameter("page_size"), 20));
            case "GET " + V2 + "/order/list/scheduled":
                return page(views(inState("scheduled"), "delivery"), num(url.queryParameter("page"), 1), num(url.queryParameter("page_size"), 10));
            case "GET " + V2 + "/order/list/to_be_delivered":
                return page(views(inState("ready"), "delivery"), num(url.queryParameter("page"), 1), num(url.queryParameter("page_size"), 10));
            case "GET " + V2 + "/order/list/cancel":
                return page(views(refundList(), "refund"), num(url.queryParameter("page"), 1), num(url.queryParameter("page_size"), 10));
            case "GET " + V2 + "/order/list/not_ready": {
                List<JsonObject> open = inState("new");
                open.addAll(inState("scheduled"));
                open.addAll(inState("preparing"));
                JsonObject res = page(views(open, "thumbnail"), 1, Math.max(1, open.size()));
                JsonArray tags = new JsonArray();
                for (String st : Arrays.asList("new", "scheduled", "preparing")) tags.add(obj("title", label(st), "color", color(st)));
                res.add("tag_list", tags);
                return res;
            }
            case "GET " + V2 + "/order/list/auto_accept": {
                if (!configs.get("allow_auto_accept_order").getAsBoolean()) return err(OK, "Auto accept is not enabled for this shop");
                JsonArray ids = new JsonArray(), types = new JsonArray();
                for (JsonObject n : inState("new")) {
                    ids.add(s(n, "id"));
                    types.add(b(n, "reservation") ? 1 : 0);
                }
                return ok(obj("order_id_list", ids, "order_schedule_type_list", types,
                        "order_is_not_ready_count", inState("preparing").size() + inState("scheduled").size()));
            }
            case "GET " + V2 + "/order/list/history": {
                String date = url.queryParameter("date");
                boolean valid = "1".equals(url.queryParameter("order_type"));
                List<JsonObject> day = new ArrayList<>();
                double amount = 0, refunded = 0, marketing = 0;
                for (JsonObject x : orders) {
                    if (!day(x.get("created").getAsLong(), "yyyy.MM.dd").equals(date)) continue;
                    boolean done = s(x, "state").equals("completed"), dead = s(x, "state").matches("cancelled|rejected");
                    if (valid ? done : dead) day.add(x);
                    if (done) amount += total(x);
                    if (done) marketing += d(x, "discount");
                    refunded += dead ? total(x) : d(x, "refunded_amount");
                }
                JsonObject res = page(views(day, valid ? "valid" : "invalid"), num(url.queryParameter("page"), 1), 20);
                res.addProperty("size", 20);
                res.addProperty("total", day.size());
                res.addProperty("order_amount", amount);
                res.addProperty("refund_amount", refunded);
                res.addProperty("count_time", date);
                JsonArray stats = new JsonArray();
                if (valid) { // the app's four slots: turnover, order count, marketing costs, estimated income
                    stats.add(obj("title", "Turnover", "value", money(amount), "tips", "Paid for the completed orders of " + date));
                    stats.add(obj("title", "Orders", "value", String.valueOf(day.size()), "tips", "Orders completed on " + date));
                    stats.add(obj("title", "Marketing costs", "value", money(marketing), "tips", "Discounts the shop gave on " + date));
                    stats.add(obj("title", "Estimated income", "value", money(amount - marketing), "tips", "Turnover less marketing costs"));
                } else {
                stats.add(obj("title", "Cancelled orders", "value", String.valueOf(day.size()), "tips", ""));
                stats.add(obj("title", "Refunded", "value", money(refunded), "tips", ""));
                }
                res.add("statistical_items", stats);
                return res;
            }
            // ---- one order
            case "GET " + V2 + "/order/{id}/new":
                return ok(detail(o));
            case "GET " + V2 + "/order/{id}/can_accept":
                return s(o, "state").equals("new") ? ok(null) : err(BAD_STATE, "Order " + s(o, "sn") + " is already " + label(s(o, "state")));
            case "POST " + V2 + "/order/accept": {
                JsonObject e = move(o, b(o, "reservation") ? "scheduled" : "preparing", "new");
                if (e != null) return e;
                if (!b(o, "reservation")) o.addProperty("ready_at", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(num(s(manager, "ready_time"), 20)));
                o.addProperty("auto_accepted", "1".equals(f.get("is_auto_accept")));
                JsonObject accepted = ok(printType == 0 ? null : receipt(o, printType, billWidth));
                accepted.addProperty("message", "Order #" + s(o, "sn") + " accepted, ready by " + day(o.get("ready_at").getAsLong(), "HH:mm"));
                return accepted;
            }
            case "POST " + V2 + "/order/reject": {
                JsonObject e = move(o, "rejected", "new");
                if (e != null) return e;
                o.addProperty("cancel_reason", "Rejected by the shop");
                return ok(null);
            }
            case "POST " + V2 + "/order/preparing": {
                JsonObject e = move(o, "preparing", "scheduled");
                return e != null ? e : ok(printType == 0 ? null : receipt(o, printType, billWidth));
            }
            case "POST " + V2 + "/order/{id}/ready": {
                JsonObject e = move(o, "ready", "preparing");
                return e != null ? e : ok(printType == 0 ? null : receipt(o, printType, billWidth));
            }
            case "POST " + V2 + "/order/{id}/complete": {
                JsonObject e = move(o, "completed", "ready");
                return e != null ? e : ok(printType == 0 ? null : receipt(o, printType, billWidth));
            }
            case "POST " + V2 + "/order/complete/{id}": {
                if (b(o, "courier") && !b(o, "self_delivery")) return err(BAD_STATE, "A courier delivers order " + s(o, "sn"));
                JsonObject e = move(o, "completed", "ready");
                return e != null ? e : ok(null);
            }
            case "POST " + V2 + "/order/delivery/method/change/{id}": {
                if (!s(o, "state").matches("preparing|ready")) return err(BAD_STATE, "Order " + s(o, "sn") + " is " + label(s(o, "state")));
                o.addProperty("self_delivery", true);
                o.add("courier_id", JsonNull.INSTANCE);
                return ok(null);
            }
            case "POST " + V2 + "/order/{id}/repeat/print":
                if (s(o, "state").equals("new")) return err(BAD_STATE, "Accept order " + s(o, "sn") + " first");
                return ok(receipt(o, printType, billWidth));
            case "GET " + V2 + "/order/test/print/v2":
                return ok(testReceipt(billWidth));
            case "POST " + V2 + "/order/{id}/delay": {
                if (!s(o, "state").matches("scheduled|preparing")) return err(BAD_STATE, "Order " + s(o, "sn") + " is " + label(s(o, "state")));
                int minutes = num(f.get("delay"), 0);
                if (minutes <= 0) return err(BAD_INPUT, "Delay must be a number of minutes");
                o.addProperty("ready_at", o.get("ready_at").getAsLong() + TimeUnit.MINUTES.toMillis(minutes));
                return ok(null);
            }
            case "POST " + V2 + "/order/{id}/cancel": {
                JsonObject e = move(o, "cancelled", "new", "scheduled", "preparing", "ready");
                if (e != null) return e;
                String reason = f.get("reason");
                for (JsonElement rr : seed.getAsJsonArray("refund_reasons"))
                    if (i(rr.getAsJsonObject(), "id") == num(f.get("reason_id"), -1) && (reason == null || reason.isEmpty())) reason = s(rr.getAsJsonObject(), "reason");
                o.addProperty("cancel_reason", reason);
                o.addProperty("refunded_amount", total(o));
                return ok(null);
            }
            case "POST " + V2 + "/order/{id}/partial_refund": {
                if (!s(o, "state").matches("scheduled|preparing|ready")) return err(BAD_STATE, "Order " + s(o, "sn") + " is " + label(s(o, "state")));
                List<String> ids = Arrays.asList(f.getOrDefault("refund_item_ids", "").replace(" ", "").split(","));
                double amount = 0;
                boolean any = false, all = true;
                for (JsonElement it : o.getAsJsonArray("items")) {
                    JsonObject line = it.getAsJsonObject();
                    if (ids.contains(s(line, "id")) && !b(line, "refunded")) {
                        line.addProperty("refunded", true);
                        amount += d(line, "price") * i(line, "count");
                        any = true;
                    }
                    all &= b(line, "refunded");
                }
                if (!any) return err(BAD_INPUT, "No refundable items chosen");
                o.addProperty("refunded_amount", d(o, "refunded_amount") + amount);
                o.addProperty("cancel_reason", f.get("reason"));
                o.addProperty("refund_time", System.currentTimeMillis());
                if (all) o.addProperty("state", "cancelled");
                return ok(null);
            }
            case "GET " + V2 + "/order/{id}/adjustment_param/{id}": {
                JsonArray reasons = seed.getAsJsonArray("refund_reasons"), lines = detail(o).getAsJsonArray("item_detail");
                return ok(obj("reason", reasons, "user_contact_info", contact(o), "items", lines));
            }
            case "GET " + V2 + "/order/{id}/additional_info":
                return ok(obj("address", s(o, "address"), "address_remark", s(o, "remark"), "delivery_fee", d(o, "delivery_fee"),
                        "distance", distance(s(o, "location")), "location", s(o, "location"), "phone_number", s(o, "user_phone"),
                        "shop_name", s(manager, "shop_name"), "unit_no", ""));
            case "POST " + V2 + "/order/update_phone_number/{id}": {
                String number = f.get("number");
                if (number == null || !number.replace(" ", "").matches("\\+?\\d{6,15}")) return err(BAD_INPUT, "Not a phone number");
                o.addProperty("user_phone", number);
                JsonObject c = contact(o); // a temporary line to the customer, valid for 30 minutes
                c.addProperty("call_number", String.format(Locale.US, "0390%06d", Math.abs((number + o.get("id")).hashCode()) % 1000000));
                c.addProperty("expiration", day(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30), "HH:mm"));
                return ok(c);
            }
            case "POST " + V2 + "/order/{id}/need/contact":
                o.addProperty("need_contact", true);
                return ok(null);
            case "POST " + V2 + "/call/order/{id}": {
                boolean courier = num(f.get("type"), 1) == 2;
                if (courier && o.get("courier_id") == null) return err(BAD_STATE, "No courier has taken order " + s(o, "sn") + " yet");
                o.addProperty(courier ? "courier_called" : "customer_called", System.currentTimeMillis());
                return err(OK, courier ? "The courier has been asked to call you" : "Call the customer on " + s(o, "user_phone"));
            }
            case "POST " + V2 + "/review": {
                JsonObject x = find(orders, "id", num(f.get("order_id"), 0));
                if (x == null) return err(NOT_FOUND, "Order " + f.get("order_id") + " not found");
                if (!s(x, "state").equals("completed") || b(x, "reviewed")) return err(BAD_STATE, "Order " + s(x, "sn") + " can't be reviewed");
                x.addProperty("reviewed", true);
                x.addProperty("review_score", num(f.get("shop_attitude"), 0));
                x.addProperty("review_tags", f.get("shop_fast_review_ids"));
                x.addProperty("review_text", f.get("shop_review"));
                return ok(null);
            }
            case "GET " + V2 + "/review/setting": {
                List<JsonElement> tags = new ArrayList<>();
                for (JsonElement t : seed.getAsJsonArray("review_tags")) tags.add(t);
                return page(tags, 1, tags.size());
            }
            case "POST " + V2 + "/delivery/only/delivery/fee": {
                int meters = distance(f.get("location"));
                JsonObject fee = seed.getAsJsonObject("delivery_fee");
                if (meters < 0) return err(BAD_INPUT, "Unknown location");
                if (meters > d(fee, "max_km") * 1000) return err(BAD_INPUT, "The address is too far away");
                return ok(obj("delivery_fee", round(d(fee, "base") + d(fee, "per_km") * meters / 1000.0), "distance", meters));
            }
            case "POST " + V2 + "/delivery/only": {
                if (json == null || s(json, "address_text").isEmpty() || s(json, "phone_number").isEmpty()) return err(BAD_INPUT, "Address and phone are required");
                JsonObject from = find(orders, "id", i(json, "order_id"));
                JsonObject n = obj("id", nextId++, "sn", "D" + nextId, "state", "ready", "created", System.currentTimeMillis(),
                        "ready_at", System.currentTimeMillis(), "only_delivery", true, "courier", true,
                        "user_name", from == null ? "" : s(from, "user_name"), "user_phone", s(json, "phone_number"),
                        "address", (s(json, "unit_no").isEmpty() ? "" : s(json, "unit_no") + "/") + s(json, "address_text"), "location", s(json, "address"),
                        "remark", s(json, "remark"), "utensils", "", "delivery_fee", d(json, "delivery_fee"), "items", new JsonArray());
                orders.add(n);
                return ok(obj("order_id", i(n, "id")));
            }
            // ---- notices
            case "GET " + V2 + "/notification/roll": {
                List<JsonObject> unread = new ArrayList<>();
                for (JsonObject n : notices) if (!b(n, "is_read")) unread.add(n);
                return page(views(unread, "notice"), 1, Math.max(1, unread.size()));
            }
            case "GET " + V2 + "/notification/list":
                return page(views(notices, "notice"), num(url.queryParameter("page"), 1), num(url.queryParameter("page_size"), 20));
            case "POST " + V2 + "/notification/{id}/read": {
                JsonObject n = find(notices, "id", id);
                if (n == null) return err(NOT_FOUND, "Notice " + id + " not found");
                n.addProperty("is_read", true);
                return ok(null);
            }
            // ---- scanning and redeeming
            case "POST " + V2 + "/scan/check": {
                String code = f.getOrDefault("qrcode_val", "");
                JsonObject p = find(purchases, "code", code);
                if (p != null) return ok(obj("url", "printer://to_store/" + s(p, "id")));
                if (code.matches("https?://\\S+")) return ok(obj("url", code));
                return err(BAD_INPUT, "This QR code is not a voucher of this shop");
            }
            case "GET " + V2 + "/open_url_check": {
                String u = url.queryParameter("url");
                return u != null && u.matches("https?://\\S+") ? ok(null) : err(BAD_INPUT, "This link can't be opened");
            }
            case "GET " + WO + "/purchase/{id}": {
                JsonObject p = find(purchases, "id", id);
                if (p == null) return err(NOT_FOUND, "Voucher " + id + " not found");
                JsonArray can = new JsonArray(), cannot = new JsonArray();
                for (JsonElement it : p.getAsJsonArray("items")) {
                    JsonObject line = it.getAsJsonObject();
                    JsonArray describe = new JsonArray();
                    describe.add(obj("left", "Value", "right", money(d(line, "value"))));
                    // a status text marks an item that can't be ticked; a redeemable one has none
                    (b(line, "used") ? cannot : can).add(obj("item_detail_id", line.get("item_detail_id"), "item_name", s(line, "item_name"),
                            "item_detail_status", b(line, "used") ? "Redeemed" : "", "item_detail_describe", describe));
                }
                return ok(obj("can_redeem_item_detail_list", can, "can_not_redeem_item_detail_list", cannot));
            }
            case "POST " + WO + "/redeem/redeems": {
                JsonObject p = json == null ? null : find(purchases, "id", json.get("purchase_id").getAsLong());
                if (p == null) return err(NOT_FOUND, "Voucher not found");
                List<JsonObject> chosen = new ArrayList<>();
                for (JsonElement wanted : json.getAsJsonArray("item_detail_id_list")) {
                    JsonObject line = find(list(p.getAsJsonArray("items")), "item_detail_id", wanted.getAsLong());
                    if (line == null || b(line, "used")) return err(BAD_STATE, "Voucher item " + wanted + " can't be redeemed");
                    chosen.add(line);
                }
                if (chosen.isEmpty()) return err(BAD_INPUT, "Choose at least one voucher item");
                JsonArray lines = new JsonArray(), rows = new JsonArray(), messages = new JsonArray();
                for (JsonObject line : chosen) {
                    line.addProperty("used", true);
                    lines.add(obj("name", s(line, "item_name"), "value", s(line, "value")));
                    rows.add(obj("type", "expand", "text_style", "content_goods", "left", s(line, "item_name"), "right", money(d(line, "value"))));
                    messages.add(s(line, "item_name") + " redeemed");
                }
                JsonObject rec = obj("redeem_id", nextId++, "purchase_id", s(p, "id"), "created", System.currentTimeMillis(), "items", lines);
                redeems.add(rec);
                JsonArray template = new JsonArray();
                // a tree as the app reads it: a module title, its section titles, their rows
                JsonArray sections = new JsonArray();
                sections.add(obj("text_style", "content_title", "title", "Redeem no. " + s(rec, "redeem_id"), "data", rows));
                template.add(obj("text_style", "title", "title", "Voucher " + s(p, "code"), "data", sections));
                return ok(obj("show_message_list", messages, "template_show", template));
            }
            case "GET " + WO + "/redeem/redeems": {
                String date = url.queryParameter("start_date");
                List<JsonObject> day = new ArrayList<>();
                for (JsonObject rec : redeems) if (date == null || day(rec.get("created").getAsLong(), "yyyy.MM.dd").equals(date)) day.add(rec);
                int from = num(url.queryParameter("start_key"), 0), limit = Math.max(1, num(url.queryParameter("limit"), 20));
                JsonArray list = new JsonArray();
                double sum = 0;
                for (JsonObject rec : day) for (JsonElement line : rec.getAsJsonArray("items")) sum += d(line.getAsJsonObject(), "value");
                for (JsonObject rec : day.subList(Math.min(from, day.size()), Math.min(from + limit, day.size()))) {
                    JsonArray itemRows = new JsonArray(), moneyRows = new JsonArray();
                    double recSum = 0;
                    for (JsonElement line : rec.getAsJsonArray("items")) {
                        itemRows.add(obj("left", s(line.getAsJsonObject(), "name"), "right", "x1"));
                        recSum += d(line.getAsJsonObject(), "value");
                    }
                    moneyRows.add(obj("left", "Total", "right", money(recSum), "text_style", "total"));
                    list.add(obj("redeem_id", rec.get("redeem_id"), "create_time", day(rec.get("created").getAsLong(), "yyyy-MM-dd HH:mm"),
                            "redeem_item_list", itemRows, "redeem_money_list", moneyRows));
                }
                JsonArray tips = new JsonArray();
                // the app reads tip 0 as the amount and tip 1 as the count; each explains itself in "tips"
                tips.add(obj("title", "Value", "value", money(sum), "tips", obj("title", "Redeemed value", "context", "Value of the vouchers redeemed on " + date)));
                tips.add(obj("title", "Redeemed", "value", String.valueOf(day.size()), "tips", obj("title", "Redeems", "context", "Vouchers redeemed on " + date)));
                JsonObject res = ok(obj("redeem_tips", tips, "redeem_list", list, "statistics_describe", day.size() + " redeemed, " + money(sum)));
                if (from + limit < day.size()) res.addProperty("next_key", String.valueOf(from + limit));
                return res;
            }
            // ---- menu
            case "GET " + SKU + "/categories": {
                List<JsonElement> cats = new ArrayList<>();
                for (JsonElement c : seed.getAsJsonArray("categories")) cats.add(c);
                return page(cats, 1, cats.size());
            }
            case "GET " + SKU + "/items": {
                String search = url.queryParameter("search_val"), cate = url.queryParameter("cate_id"), status = url.queryParameter("status");
                JsonArray found = new JsonArray();
                int maxSeq = 0;
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject it : items) {
                    maxSeq = Math.max(maxSeq, i(it, "seq"));
                    if (cate != null && num(cate, 0) > 0 && i(it, "category_id") != num(cate, 0)) continue;
                    if (status != null && i(it, "status") != num(status, 1)) continue;
                    if (search != null && !search.isEmpty() && !(s(it, "name") + " " + s(it, "code")).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
                    hits.add(it);
                }
                int p = Math.max(1, num(url.queryParameter("page"), 1));
                for (JsonObject it : hits.subList(Math.min((p - 1) * 20, hits.size()), Math.min(p * 20, hits.size()))) found.add(it);
                return ok(obj("items", found, "max_seq", maxSeq));
            }
            case "GET " + SKU + "/items/{id}": {
                JsonObject it = find(items, "id", id);
                return it == null ? err(NOT_FOUND, "Item " + id + " not found") : ok(it);
            }
            case "PUT " + SKU + "/items/{id}": {
                JsonObject it = find(items, "id", id);
                if (it == null) return err(NOT_FOUND, "Item " + id + " not found");
                if (json == null || s(json, "name").isEmpty()) return err(BAD_INPUT, "The item needs a name");
                for (Map.Entry<String, JsonElement> e : json.entrySet()) if (!e.getKey().equals("id")) it.add(e.getKey(), e.getValue());
                if (it.has("sku_data") && it.get("sku_data").isJsonObject() && it.getAsJsonObject("sku_data").has("skus")) {
                    // the item's price range and stock follow its SKUs (-1 = unlimited)
                    double min = Double.MAX_VALUE, max = 0;
                    int stock = 0;
                    for (JsonElement sku : it.getAsJsonObject("sku_data").getAsJsonArray("skus")) {
                        double p = d(sku.getAsJsonObject(), "price");
                        min = Math.min(min, p);
                        max = Math.max(max, p);
                        int st = i(sku.getAsJsonObject(), "stock");
                        stock = stock < 0 || st < 0 ? -1 : stock + st;
                    }
                    if (max > 0) {
                        it.addProperty("price", min);
                        it.addProperty("max_price", max);
                        it.addProperty("stock", stock);
                    }
                }
                return ok(null);
            }
            case "PUT " + SKU + "/items": {
                JsonObject it = json == null ? null : find(items, "id", i(json, "id"));
                if (it == null) return err(NOT_FOUND, "Item not found");
                if (d(json, "price") <= 0) return err(BAD_INPUT, "The price must be above zero");
                it.addProperty("price", d(json, "price"));
                it.addProperty("max_price", Math.max(d(it, "max_price"), d(json, "price")));
                return ok(null);
            }
            case "PUT " + V2 + "/items": {
                JsonObject it = json == null ? null : find(items, "id", i(json, "id"));
                if (it == null) return err(NOT_FOUND, "Item not found");
                if (i(json, "stock") < 0) return err(BAD_INPUT, "Stock can't be negative");
                it.addProperty("stock", i(json, "stock"));
                return ok(null);
            }
            case "PUT " + SKU + "/items/offline/{id}":
            case "PUT " + SKU + "/items/online/{id}": {
                JsonObject it = find(items, "id", id);
                if (it == null) return err(NOT_FOUND, "Item " + id + " not found");
                it.addProperty("status", path.contains("/online/") ? 1 : 0);
                return ok(null);
            }
            case "PUT " + V2 + "/items/{id}/scheduler": {
                JsonObject it = find(items, "id", id);
                if (it == null) return err(NOT_FOUND, "Item " + id + " not found");
                it.add("scheduler", obj("scheduler_time", f.get("scheduler_time"), "status", num(f.get("status"), 0)));
                return ok(null);
            }
            case "GET " + SKU + "/item/extras": {
                List<JsonElement> all = new ArrayList<>(extras);
                return page(all, 1, Math.max(1, all.size()));
            }
            case "POST " + SKU + "/item/extras": {
                if (json == null || s(json, "name").isEmpty()) return err(BAD_INPUT, "The extra needs a name");
                JsonObject x = find(extras, "id", i(json, "id"));
                if (x == null) {
                    x = obj("id", nextId++, "status", 1);
                    extras.add(x);
                }
                for (Map.Entry<String, JsonElement> e : json.entrySet()) if (!e.getKey().equals("id")) x.add(e.getKey(), e.getValue());
                return ok(null);
            }
            case "PUT " + SKU + "/item/extra/status/{id}": {
                JsonObject x = find(extras, "id", id);
                if (x == null) return err(NOT_FOUND, "Extra " + id + " not found");
                x.addProperty("status", json == null ? 0 : i(json, "status"));
                return ok(null);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- tokens and orders

    JsonObject issueTokens() {
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        long ttl = seed.get("token_ttl_seconds").getAsLong();
        expiry.put(access, new long[]{System.currentTimeMillis() + ttl * 1000});
        refreshTokens.put(refresh, access);
        return obj("token", access, "refresh_token", refresh, "expired_in", ttl);
    }

    JsonObject managerView() {
        JsonObject m = manager.deepCopy();
        m.remove("password");
        return m;
    }

    /** Moves the order to {@code to} if it is in one of {@code from}; else the error to send. */
    JsonObject move(JsonObject o, String to, String... from) {
        if (!Arrays.asList(from).contains(s(o, "state")))
            return err(BAD_STATE, "Order " + s(o, "sn") + " is " + label(s(o, "state")) + " and can't become " + label(to));
        o.addProperty("state", to);
        return null;
    }

    List<JsonObject> inState(String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (s(o, "state").equals(state)) out.add(o);
        out.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        return out;
    }

    /** Today's cancelled orders and orders with a partial refund. */
    List<JsonObject> refundList() {
        List<JsonObject> out = new ArrayList<>();
        String today = day(System.currentTimeMillis(), "yyyy.MM.dd");
        for (JsonObject o : orders)
            if ((s(o, "state").equals("cancelled") || d(o, "refunded_amount") > 0) && day(o.get("created").getAsLong(), "yyyy.MM.dd").equals(today)) out.add(o);
        return out;
    }

    List<JsonElement> views(List<JsonObject> list, String kind) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : list) {
            switch (kind) {
                case "detail": out.add(detail(o)); break;
                case "delivery": out.add(delivery(o)); break;
                case "refund":
                    out.add(obj("id", o.get("id"), "create_time", day(o.get("created").getAsLong(), "yyyy-MM-dd HH:mm"), "reason", s(o, "cancel_reason"),
                            "refund_amount", "Refunded " + money(d(o, "refunded_amount")), "status", STATES.indexOf(s(o, "state")) + 1));
                    break;
                case "valid":
                    out.add(obj("id", o.get("id"), "sn", s(o, "sn"), "order_id_text", "#" + s(o, "sn"), "create_time", day(o.get("created").getAsLong(), "yyyy-MM-dd HH:mm"),
                            "shop_name", s(manager, "shop_name"), "item_info", itemInfo(o), "delivery_info_one", b(o, "courier") ? s(o, "address") : "Pickup",
                            "delivery_info_two", money(total(o)), "order_type", orderType(o), "tips", s(o, "remark"), "user_name", s(o, "user_name"),
                            "contact_customer_phone", s(o, "user_phone"), "is_ready", 1));
                    break;
                case "invalid":
                    out.add(obj("id", o.get("id"), "status", STATES.indexOf(s(o, "state")) + 1, "create_time", day(o.get("created").getAsLong(), "yyyy-MM-dd HH:mm"),
                            "order_amount", money(total(o)), "reason", s(o, "cancel_reason")));
                    break;
                case "thumbnail":
                    out.add(obj("order_id", o.get("id"), "sort", out.size(), "tag_name", label(s(o, "state")), "tag_color", color(s(o, "state")),
                            "text_one", "#" + s(o, "sn"), "text_one_color", "222222", "text_two", itemInfo(o), "text_two_color", "666666",
                            "text_three", readyText(o).isEmpty() ? day(o.get("created").getAsLong(), "HH:mm") : readyText(o), "text_three_color", "666666",
                            "search_list", gson.toJsonTree(Arrays.asList(s(o, "sn"), s(o, "user_name"), s(o, "user_phone")))));
                    break;
                default: // notice
                    out.add(obj("id", o.get("id"), "title", s(o, "title"), "url", server.url("/notice/" + s(o, "id")).toString(),
                            "is_force_open", b(o, "is_force_open"), "is_read", b(o, "is_read")));
            }
        }
        return out;
    }

    JsonObject detail(JsonObject o) {
        String state = s(o, "state");
        boolean active = state.matches("new|scheduled|preparing|ready");
        long age = (System.currentTimeMillis() - o.get("created").getAsLong()) / 1000;
        JsonArray lines = new JsonArray();
        for (JsonElement it : o.getAsJsonArray("items")) {
            JsonObject l = it.getAsJsonObject();
            lines.add(obj("id", l.get("id"), "name", s(l, "name"), "count", i(l, "count"), "price", String.format(Locale.US, "%.2f", d(l, "price")), "origin_price", String.format(Locale.US, "%.2f", d(l, "price")),
                    "total", money(d(l, "price") * i(l, "count")), "sku", optionText(l), "type", b(l, "refunded") ? "refund" : "normal", "style", b(l, "refunded") ? "delete" : "normal"));
            JsonArray options = new JsonArray();
            if (l.has("options")) for (JsonElement e : l.getAsJsonArray("options")) options.add(obj("option_name", e.getAsString(), "count", 1));
            lines.get(lines.size() - 1).getAsJsonObject().add("sku_detail", options);
        }
        JsonArray fees = new JsonArray();
        fees.add(obj("name", "Subtotal", "value", money(total(o) - d(o, "delivery_fee")), "type", 0));
        JsonObject rate = seed.getAsJsonObject("delivery_fee");
        fees.add(obj("name", "Delivery fee", "value", money(d(o, "delivery_fee")), "type", 0, "tips",
                "Charged by distance: " + money(d(rate, "base")) + " plus " + money(d(rate, "per_km")) + " a km, up to " + i(rate, "max_km") + " km"));
        fees.add(obj("name", "Total", "value", money(total(o)), "type", 0));
        return obj("order_id", o.get("id"), "order_sn", s(o, "sn"), "order_id_text", "#" + s(o, "sn"), "order_status", STATES.indexOf(state) + 1,
                "shop_name", s(manager, "shop_name"), "user_name", s(o, "user_name"), "user_number", s(o, "user_phone"),
                "user_address", s(o, "address"), "user_info", s(o, "user_name") + " " + s(o, "user_phone"), "show_user", true,
                "order_remark", s(o, "remark"), "utensils", s(o, "utensils"), "is_vip", false, "has_courier", b(o, "courier") && !b(o, "self_delivery"),
                "courier_id", o.get("courier_id"), "order_type", orderType(o), "item_detail", lines, "fee_detail", fees,
                "audit_countdown", state.equals("new") ? Math.max(0, 300 - age) : 0, "is_ready", state.equals("ready") ? 1 : 0,
                "order_ready_countdown", readyText(o), "order_ready_countdown_desc", obj("allow_delay", state.matches("scheduled|preparing"), "text", readyText(o)),
                "order_ready_overtime", state.equals("preparing") && o.get("ready_at").getAsLong() < System.currentTimeMillis(),
                "remind_time", i(booking, "remind_time"), "user_contact_info", contact(o), "courier_contact_info", courierContact(o),
                "cancel_order_operate", active, "partial_refund_operate", active && !state.equals("new"), "show_cancel_or_partial_refund", active,
                "order_cancel_msg", s(o, "cancel_reason"), "delivery_info", b(o, "courier") ? "Delivery to " + s(o, "address") : "Pickup at the shop",
                "self_delivery_customer_address", s(o, "address"), "self_delivery_customer_phone", s(o, "user_phone"));
    }

    JsonObject delivery(JsonObject o) {
        return obj("id", o.get("id"), "sn", s(o, "sn"), "order_id_text", "#" + s(o, "sn"), "create_time", day(o.get("created").getAsLong(), "yyyy-MM-dd HH:mm"),
                "item_info", itemInfo(o), "delivery_info_one", b(o, "courier") ? s(o, "address") : "Pickup", "delivery_info_two", readyText(o),
                "is_ready", s(o, "state").equals("ready") ? 1 : 0, "order_type", orderType(o), "shop_name", s(manager, "shop_name"), "tips", s(o, "remark"),
                "courier_id", o.has("courier_id") && !o.get("courier_id").isJsonNull() ? o.get("courier_id") : 0, "is_vip", false,
                "contact_customer_name", s(o, "user_name"), "self_delivery_customer_address", s(o, "address"),
                "countdown", readyText(o).isEmpty() ? 0 : (o.get("ready_at").getAsLong() - System.currentTimeMillis()) / 1000,
                "delivery_time_int", o.get("ready_at").getAsLong() / 1000, "remind_time", i(booking, "remind_time"), "order_ready_countdown", readyText(o),
                "user_contact_info", contact(o), "courier_contact_info", courierContact(o),
                "confirm_title", s(o, "state").equals("ready") && b(o, "courier") && !b(o, "self_delivery") ? "Deliver it yourself?" : "",
                "confirm_content", "The courier is released and the shop delivers order #" + s(o, "sn") + ".",
                "self_delivery_customer_phone", s(o, "user_phone"), "order_ready_countdown_desc", obj("allow_delay", s(o, "state").matches("scheduled|preparing"), "text", readyText(o)),
                "order_ready_overtime", s(o, "state").equals("preparing") && o.get("ready_at").getAsLong() < System.currentTimeMillis());
    }

    JsonObject historyOrder(JsonObject o) {
        double refunded = d(o, "refunded_amount");
        return obj("order_id", o.get("id"), "sn", s(o, "sn"), "order_fee", total(o), "order_items_text", itemInfo(o), "order_refund_amount", refunded,
                "order_refund_type", refunded == 0 ? 0 : s(o, "state").equals("cancelled") ? 2 : 1, "order_review_score", i(o, "review_score"),
                "order_has_review", b(o, "reviewed"), "order_can_review", s(o, "state").equals("completed") && !b(o, "reviewed"),
                "order_status", STATES.indexOf(s(o, "state")) + 1, "trade_pay_type", 1, "trade_status", 1,
                "order_create_time", day(o.get("created").getAsLong(), "yyyy-MM-dd HH:mm"));
    }

    JsonObject orderType(JsonObject o) {
        boolean courier = b(o, "courier") && !b(o, "self_delivery");
        return obj("online", true, "offline", false, "dine_in", false, "pickup", !b(o, "courier"), "reservation", b(o, "reservation"),
                "only_delivery", b(o, "only_delivery"), "shop_delivery_type_asap", courier && !b(o, "reservation"), "unasap_pickup", false);
    }

    JsonObject contact(JsonObject o) {
        return obj("number", s(o, "user_phone"), "call_number", "", "text", "Call " + s(o, "user_name"), "type", "call_proxy", "expiration", "");
    }

    /** A courier is reached through the platform, which asks the courier to call the shop. */
    JsonObject courierContact(JsonObject o) {
        if (!o.has("courier_id") || o.get("courier_id").isJsonNull()) return null;
        return obj("number", "", "call_number", "", "text", "Ask the courier to call you", "type", "answer", "expiration", "");
    }

    String readyText(JsonObject o) {
        if (!s(o, "state").matches("scheduled|preparing")) return "";
        long min = (o.get("ready_at").getAsLong() - System.currentTimeMillis()) / 60000;
        return min >= 0 ? "Ready in " + min + " min" : "Overdue by " + -min + " min";
    }

    // ---------------------------------------------------------------- receipts (ESC/POS)

    /** A receipt laid out for bill_width (paper width in mm: 12-dot characters, 8 dots per mm, 5 mm margins). */
    byte[] receipt(JsonObject o, int printType, int billWidth) {
        int w = columns(billWidth);
        Receipt p = new Receipt();
        p.center().big().line(s(manager, "shop_name")).normal().line(printType == 2 ? "SHOP COPY" : "CUSTOMER COPY")
                .big().line("#" + s(o, "sn")).normal().line(day(o.get("created").getAsLong(), "yyyy-MM-dd HH:mm")).left().line(rule(w));
        if (!s(o, "remark").isEmpty()) p.line(wrap("Note: " + s(o, "remark"), w));
        for (JsonElement it : o.getAsJsonArray("items")) {
            JsonObject l = it.getAsJsonObject();
            p.line(pad(i(l, "count") + " x " + s(l, "name") + (b(l, "refunded") ? " (refunded)" : ""), money(d(l, "price") * i(l, "count")), w));
            if (!optionText(l).isEmpty()) p.line(wrap("   " + optionText(l), w));
        }
        p.line(rule(w)).line(pad("Delivery fee", money(d(o, "delivery_fee")), w)).big().line(pad("TOTAL", money(total(o)), w / 2)).normal();
        if (printType != 2) {
            p.line(rule(w)).line(s(o, "user_name") + " " + s(o, "user_phone"));
            p.line(wrap(b(o, "courier") ? "Deliver to: " + s(o, "address") : "Pickup at the shop", w));
        }
        if (!readyText(o).isEmpty()) p.line(readyText(o));
        return p.feed().cut();
    }

    byte[] testReceipt(int billWidth) {
        int w = columns(billWidth);
        StringBuilder ruler = new StringBuilder();
        for (int c = 1; c <= w; c++) ruler.append(c % 10);
        return new Receipt().center().big().line("TEST PRINT").normal().line(s(manager, "shop_name"))
                .line("Paper " + billWidth + " mm, " + w + " characters").left().line(ruler.toString()).feed().cut();
    }

    static int columns(int billWidth) {
        return Math.max(16, (billWidth - 10) * 8 / 12);
    }

    /** ESC/POS commands: ESC @ init, ESC a n align, GS ! n size, LF, GS V cut; text in GB2312. */
    static class Receipt {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Receipt() {
            raw(0x1B, 0x40);
        }

        Receipt raw(int... bytes) {
            for (int x : bytes) out.write(x);
            return this;
        }

        Receipt center() { return raw(0x1B, 0x61, 1); }
        Receipt left() { return raw(0x1B, 0x61, 0); }
        Receipt big() { return raw(0x1D, 0x21, 0x11); }
        Receipt normal() { return raw(0x1D, 0x21, 0x00); }
        Receipt feed() { return raw(0x0A, 0x0A, 0x0A); }

        Receipt line(String text) {
            byte[] b = text.getBytes(Charset.forName("GB2312"));
            out.write(b, 0, b.length);
            return raw(0x0A);
        }

        byte[] cut() {
            raw(0x1D, 0x56, 0x42, 0x00);
            return out.toByteArray();
        }
    }

    static String rule(int w) {
        return new String(new char[w]).replace('\0', '-');
    }

    static String pad(String left, String right, int w) {
        int gap = w - left.length() - right.length();
        if (gap < 1) return left + "\n" + new String(new char[Math.max(0, w - right.length())]).replace('\0', ' ') + right;
        return left + new String(new char[gap]).replace('\0', ' ') + right;
    }

    static String wrap(String text, int w) {
        StringBuilder sb = new StringBuilder();
        for (int start = 0; start < text.length(); start += w) sb.append(start == 0 ? "" : "\n").append(text, start, Math.min(text.length(), start + w));
        return sb.toString();
    }

    // ---------------------------------------------------------------- small helpers

    String itemInfo(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement it : o.getAsJsonArray("items"))
            sb.append(sb.length() == 0 ? "" : ", ").append(i(it.getAsJsonObject(), "count")).append(" x ").append(s(it.getAsJsonObject(), "name"));
        return sb.length() == 0 ? "Delivery only" : sb.toString();
    }

    static String optionText(JsonObject line) {
        List<String> out = new ArrayList<>();
        if (line.has("options")) for (JsonElement e : line.getAsJsonArray("options")) out.add(e.getAsString());
        return String.join(", ", out);
    }

    double total(JsonObject o) {
        double sum = d(o, "delivery_fee");
        for (JsonElement it : o.getAsJsonArray("items")) {
            JsonObject l = it.getAsJsonObject();
            if (!b(l, "refunded")) sum += d(l, "price") * i(l, "count");
        }
        return round(sum);
    }

    /** Metres from the shop to a "lat,lng" location, -1 when it can't be read. */
    int distance(String location) {
        try {
            String[] a = s(seed, "shop_location").split(","), b = location.split(",");
            double la1 = Math.toRadians(Double.parseDouble(a[0].trim())), la2 = Math.toRadians(Double.parseDouble(b[0].trim()));
            double dLat = la2 - la1, dLng = Math.toRadians(Double.parseDouble(b[1].trim()) - Double.parseDouble(a[1].trim()));
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String label(String state) {
        switch (state) {
            case "new": return "awaiting acceptance";
            case "ready": return "ready for delivery";
            default: return state;
        }
    }

    static String color(String state) {
        return state.equals("new") ? "E53935" : state.equals("scheduled") ? "1E88E5" : "FB8C00";
    }

    String money(double v) {
        return s(configs, "currency_symbol_abbr") + String.format(Locale.US, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? num(x[k], 0) : 0, k < y.length ? num(y[k], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static String day(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    static String sha256(String text) {
        return ByteString.encodeUtf8(text).sha256().hex();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first all-digit path segment (the order, item or notice id), -1 when there is none. */
    static long firstId(String path) {
        for (String seg : path.split("/")) if (seg.matches("\\d+")) return Long.parseLong(seg);
        return -1;
    }

    static int num(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean truthy(String s) {
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject find(List<JsonObject> list, String key, Object value) {
        for (JsonObject o : list) if (s(o, key).equals(String.valueOf(value))) return o;
        return null;
    }

    List<JsonObject> list(String key) {
        return list(seed.getAsJsonArray(key));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** Object from key/value pairs; values go through Gson (JsonElements as they are). */
    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    JsonObject ok(Object data) {
        return obj("code", OK, "message", "ok", "data", data);
    }

    JsonObject err(int code, String message) {
        return obj("code", code, "message", message);
    }

    /** The Results envelope: one page of the list plus paging flags. */
    JsonObject page(List<JsonElement> all, int page, int size) {
        page = Math.max(1, page);
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        JsonArray data = new JsonArray();
        for (JsonElement e : all.subList(from, to)) data.add(e);
        return obj("code", OK, "message", "ok", "data", data, "next", to < all.size(), "prev", page > 1, "count", all.size());
    }
}
