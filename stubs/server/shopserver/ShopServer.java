// Stand-in for the shop's HTTP server: an in-memory shop on 127.0.0.1 that answers the app's ApiStores calls.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The shop's server, kept in memory: catalogue and regions come from shop-data.json (next to this
 * class on the classpath), and so does the sample account (13800138000 / abc12345) with its
 * addresses, cart, favourites, bank card, orders and refunds. Every reply is
 * {@code {"code":0,"msg":..,"data":..}}; a refusal has another code and a Chinese msg, and a missing,
 * unknown or expired {@code Authorization} token gets 10001, and so does a spent refresh token.
 *
 * <p>For in-process tests: {@link #user(String)} gives an account whose public lists (carts,
 * addresses, orders, collects = product ids, refunds, cards) a test reads or changes directly;
 * {@link #order(int)} finds an order, {@link Order#setStatus(int)} moves it on (30 paid, 40 shipped,
 * 50 received, 10/11/12 cancelled) and stamps its history; {@link #addCart} and {@link #createOrder}
 * do what the cart and buy endpoints do; {@link #expire(String)} makes a token answer 10001;
 * {@link #smsCode(String)} is the last SMS code sent to a phone. Change state under
 * {@code synchronized (server)} while the app may be calling.
 */
public class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String MERCHANT = "1000000001";
    static final long DAY = 24L * 3600 * 1000, TOKEN_LIFE = 2L * 3600 * 1000;
    static final byte[] PNG = png();

    final int requestedPort;
    final SecureRandom random = new SecureRandom();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final List<User> users = new ArrayList<>();
    HttpServer http;
    String base;
    Data data;

    public ShopServer(int port) {
        requestedPort = port;
        routes();
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("[shop-server] 已启动: " + server.baseUrl());
        Thread.currentThread().join();
    }

    public synchronized void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
            http.createContext("/", this::handle);
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
                data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            }
            for (Seed seed : data.accounts) {
                seed(seed);
            }
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public synchronized User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Order order(int id) {
        for (User u : users) {
            for (Order o : u.orders) {
                if (o.id == id) {
                    return o;
                }
            }
        }
        return null;
    }

    public synchronized void expire(String token) {
        Session s = tokens.get(token);
        if (s != null) {
            s.expires = 0;
        }
    }

    /** Adds {@code copies} copies of product {@code id} to the catalogue (new ids, names "<name> 2", "<name> 3"...), e.g. for a second page of search results. */
    public synchronized void copyProduct(int id, int copies) {
        for (int i = 0; i < copies; i++) {
            Product copy = GSON.fromJson(GSON.toJson(product(id)), Product.class);
            copy.id = data.products.stream().mapToInt(x -> x.id).max().getAsInt() + 1;
            copy.name += " " + (i + 2);
            data.products.add(copy);
        }
    }

    // ---- state ----

    public static class User {
        public int id;
        public String mobile, password;
        public final List<Cart> carts = new ArrayList<>();
        public final List<Address> addresses = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Integer> collects = new ArrayList<>();
        public final List<Refund> refunds = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
    }

    /** A cart row; type 1 rows are buy-now rows, kept out of the cart list. */
    public static class Cart {
        public int id, product_id, sku_id, quantity, type;
    }

    public static class Address {
        public int id, is_default, province_id, city_id, district_id;
        public String consignee, mobile, province_name, city_name, district_name, addr;
    }

    public static class Order {
        public int id, trade_status;
        public String trade_sn, amount, product_amount, post_free, created_at, paid_at, shippingd_at, completed_at,
                cancelled_at, logistics_name, logistics_sn, consignee, mobile, province_name, city_name, district_name, addr;
        public List<Line> details = new ArrayList<>();

        public void setStatus(int status) {
            setStatus(status, System.currentTimeMillis());
        }

        void setStatus(int status, long at) {
            String t = time(at);
            trade_status = status;
            if (status < 20) {
                cancelled_at = t;
            }
            if (status >= 30 && paid_at == null) {
                paid_at = t;
            }
            if (status >= 40 && shippingd_at == null) {
                shippingd_at = t;
                logistics_name = "顺丰速运";
                logistics_sn = "SF" + (1000000000L + id * 7919L);
            }
            if (status >= 50 && completed_at == null) {
                completed_at = t;
            }
        }
    }

    /** An order line: price is the unit price, product_price the line's total (what a refund may claim). */
    public static class Line {
        public int id, product_id, sku_id, quantity;
        public String name, image, properties_str, price, product_price, post_free;
    }

    public static class Refund {
        public int id, type, refund_status, trade_id, trade_detail_id;
        public String refund_sn, refund_amount, reason, description, created_at;
    }

    public static class Card {
        public String bankName, cardNo, agreeNo;
    }

    static class Session {
        User user;
        String token, refresh;
        long expires;
    }

    // ---- data file ----

    static class Data {
        List<Map<String, String>> banners;
        List<Classify> classifies;
        List<Product> products;
        List<Region> regions;
        List<Seed> accounts;
    }

    static class Classify {
        int id, is_home;
        String name, image;
        List<Classify> subs;
    }

    static class Product {
        int id, classify_id, stock, sales, is_recommend, is_hot;
        String name, price, origin_price, post_free, product_no, image, content;
        List<String> images;
        List<Prop> props;
        List<Sku> skus;
    }

    static class Prop {
        int prop_id;
        String prop_name;
        List<Value> value;
    }

    static class Value {
        int value_id;
        String value_name;
    }

    static class Sku {
        int id, stock, sales;
        String properties, price, sku_no;
    }

    static class Region {
        int id, parent_id;
        String name;
    }

    static class Seed {
        String mobile, password;
        List<Address> addresses;
        List<Integer> collects;
        List<int[]> cart;
        List<Card> cards;
        List<SeedOrder> orders;
        List<SeedRefund> refunds;
    }

    static class SeedOrder {
        int status, days, addr;
        List<int[]> items;
    }

    static class SeedRefund {
        int order, line, type, status;
        String reason, description;
    }

    void seed(Seed seed) {
        User u = new User();
        u.id = next("user");
        u.mobile = seed.mobile;
        u.password = seed.password;
        users.add(u);
        for (Address a : seed.addresses) {
            Region d = region(a.district_id), c = region(d.parent_id), p = region(c.parent_id);
            fill(a, p.id, c.id, d.id, a.is_default, a.consignee, a.mobile, a.addr);
            a.id = next("addr");
            u.addresses.add(a);
        }
        u.collects.addAll(seed.collects);
        for (int[] row : seed.cart) {
            addCart(u, row[0], row[1], row[2], 0);
        }
        u.cards.addAll(seed.cards);
        long now = System.currentTimeMillis();
        for (SeedOrder so : seed.orders) {
            List<Cart> rows = new ArrayList<>();
            for (int[] item : so.items) {
                rows.add(cart(0, item[0], item[1], item[2], 1));
            }
            long created = now - so.days * DAY;
            Order o = buildOrder(u, rows, u.addresses.get(so.addr), created);
            int[] path = so.status < 20 ? new int[] {so.status} : Arrays.copyOf(new int[] {30, 40, 50}, (so.status - 20) / 10);
            for (int k = 0; k < path.length; k++) {
                o.setStatus(path[k], created + (k + 1) * (now - created) / (path.length + 1));
            }
            if (so.status < 20) {
                restock(o);
            }
        }
        for (SeedRefund sr : seed.refunds) {
            Order o = u.orders.get(sr.order);
            Refund r = refund(u, o, o.details.get(sr.line), sr.type, new BigDecimal(o.details.get(sr.line).product_price),
                    sr.reason, sr.description);
            r.refund_status = sr.status;
            r.created_at = o.completed_at != null ? o.completed_at : o.paid_at;
        }
    }

    // ---- HTTP ----

    interface Route {
        Object answer(User user, Req req);
    }

    static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        /** The form body's fields alone; params holds the query's and the body's. */
        final Map<String, List<String>> form = new HashMap<>();
        JsonObject json;

        boolean has(String k) {
            return params.containsKey(k);
        }

        String s(String k) {
            List<String> v = params.get(k);
            return v == null ? "" : v.get(0);
        }

        int i(String k) {
            return number(s(k));
        }

        String f(String k) {
            List<String> v = form.get(k);
            return v == null ? "" : v.get(0);
        }

        List<Integer> ints(String k) {
            List<Integer> list = new ArrayList<>();
            for (String v : params.getOrDefault(k, Collections.<String>emptyList())) {
                list.add(number(v));
            }
            return list;
        }

        String js(String k) {
            JsonElement e = json == null ? null : json.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int ji(String k) {
            return number(js(k));
        }

        void parse(String text, boolean body) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                if (body) {
                    form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }
    }

    /** A refusal: becomes {"code":code,"msg":msg}. */
    public static class Refusal extends RuntimeException {
        public final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Refusal no(String msg) {
        return new Refusal(1, msg);
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Req req = new Req();
            req.parse(ex.getRequestURI().getRawQuery(), false);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String text = body.toString("UTF-8").trim();
            if (text.startsWith("{")) {
                req.json = new JsonParser().parse(text).getAsJsonObject();
            } else {
                req.parse(text, true);
            }
            String path = ex.getRequestURI().getRawPath().substring(1);
            Route route = routes.get(ex.getRequestMethod() + " " + (path.startsWith("images/") ? "images/" : path));
            if (route == null) {
                status = 404;
                reply = fail(404, "接口不存在");
            } else {
                synchronized (this) {
                    Session s = tokens.get(ex.getRequestHeaders().getFirst("Authorization"));
                    User u = s == null || s.expires < System.currentTimeMillis() ? null : s.user;
                    try {
                        reply = route.answer(u, req);
                    } catch (Refusal r) {
                        reply = fail(r.code, r.getMessage());
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, "服务器错误: " + e);
        }
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (reply instanceof byte[]) {
            type = "image/png";
            out = (byte[]) reply;
        } else if (reply instanceof String) {
            type = "text/html; charset=utf-8";
            out = ((String) reply).getBytes(StandardCharsets.UTF_8);
        } else {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    void open(String key, Route route) {
        routes.put(key, route);
    }

    void auth(String key, Route route) {
        routes.put(key, (u, r) -> {
            if (u == null) {
                throw new Refusal(10001, "登录已过期，请重新登录");
            }
            return route.answer(u, r);
        });
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            map.put((String) kv[k], kv[k + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 0, "msg", "成功", "data", data);
    }

    static Map<String, Object> done(String msg) {
        return m("code", 0, "msg", msg);
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    void routes() {
        // catalogue
        open("GET images/", (u, r) -> PNG);
        open("GET shop/banners.json", (u, r) -> ok(data.banners.stream().map(b -> m("banner_image", img(b.get("image")),
                "banner_url", b.get("url").matches("\\d+") ? b.get("url") : base + b.get("url"))).collect(Collectors.toList())));
        open("GET product/classifys.json", (u, r) -> ok(data.classifies.stream().filter(c -> !r.has("is_home") || c.is_home == 1)
                .map(c -> r.has("is_home") ? classify(c) : m("id", c.id, "name", c.name, "image", img(c.image),
                        "subs", c.subs.stream().map(this::classify).collect(Collectors.toList())))
                .collect(Collectors.toList())));
        open("GET product/products.json", (u, r) -> {
            Predicate<Product> p = x -> (!r.has("is_recommend") || x.is_recommend == 1) && (!r.has("is_hot") || x.is_hot == 1)
                    && (!r.has("classify_id") || inClassify(x.classify_id, r.i("classify_id")))
                    && x.name.toLowerCase().contains(r.s("keyword").toLowerCase());
            // offset is the page number (1, 2, ...), as the search screen sends it
            List<Product> found = page(data.products.stream().filter(p).collect(Collectors.toList()), r.i("limit"), r.i("offset"));
            return ok(m("products", found.stream().map(x -> m("id", x.id, "name", x.name, "price", x.price,
                    "image", img(x.image), "origin_price", x.origin_price)).collect(Collectors.toList())));
        });
        open("GET product/product.json", (u, r) -> ok(detail(product(r.i("product_id")), u)));
        open("GET product/content.html", (u, r) -> "<html><head><meta charset=\"utf-8\"></head><body>"
                + product(r.i("product_id")).content.replace("{base}", base) + "</body></html>");
        open("GET system/region.json", (u, r) -> ok(data.regions.stream().filter(x -> x.parent_id == r.i("parent_id"))
                .map(x -> m("id", x.id, "name", x.name)).collect(Collectors.toList())));

        // account
        open("POST system/sms/send.json", (u, r) -> {
            String mobile = mobile(r.s("mobile"));
            // No SMS is sent in this stub. The code is only kept in memory and printed to the
            // console, where a test reads it back through smsCode.
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(mobile, code);
            System.out.println("[shop-server] 短信验证码 " + mobile + ": " + code);
            return done("验证码已发送");
        });
        open("POST auth/mobile/register.json", (u, r) -> {
            String mobile = mobile(r.s("mobile"));
            if (user(mobile) != null) {
                throw no("该手机号已注册");
            }
            smsCheck(mobile, r.s("sms_code"));
            User n = new User();
            n.password = password(r.s("password"));
            n.id = next("user");
            n.mobile = mobile;
            users.add(n);
            sms.remove(mobile);
            return done("注册成功");
        });
        open("POST auth/mobile/login.json", (u, r) -> {
            User n = user(r.s("mobile"));
            if (n == null) {
                throw no("该手机号未注册");
            }
            if (!n.password.equals(r.s("password"))) {
                throw no("密码错误");
            }
            return ok(session(n));
        });
        open("POST auth/mobile/refresh/token.json", (u, r) -> {
            Session s = refreshTokens.remove(r.s("refresh_token"));
            if (s == null) {
                throw new Refusal(10001, "登录已失效，请重新登录");
            }
            tokens.remove(s.token);
            return ok(session(s.user));
        });
        open("PUT auth/mobile/retrieve/password.json", (u, r) -> {
            User n = user(r.s("mobile"));
            if (n == null) {
                throw no("该手机号未注册");
            }
            // the new password and the SMS code are read from the form body, not the URL
            smsCheck(n.mobile, r.f("sms_code"));
            n.password = password(r.f("password"));
            sms.remove(n.mobile);
            return done("密码重置成功");
        });
        auth("GET member/myself.json", (u, r) -> ok(m("pending_payment", count(u, 20), "pending_delivery", count(u, 30),
                "pending_receive", count(u, 40), "complete", count(u, 50),
                "refund", u.refunds.stream().filter(x -> x.refund_status != 11 && x.refund_status != 40).count(),
                "addr_num", u.addresses.size(), "collect_num", u.collects.size())));

        // cart and checkout
        auth("POST trade/cart.json", (u, r) -> {
            Cart c = addCart(u, r.i("product_id"), r.i("sku_id"), r.i("quantity"), r.i("type"));
            return m("code", 0, "msg", c.type == 0 ? "加入购物车成功" : "成功", "data", m("id", c.id));
        });
        auth("GET trade/carts.json", (u, r) -> ok(u.carts.stream().filter(c -> c.type == 0).map(c -> {
            Product p = product(c.product_id);
            return m("id", c.id, "product_id", c.product_id, "sku_id", c.sku_id, "name", p.name, "image", img(p.image),
                    "price", price(p, c.sku_id), "quantity", c.quantity, "properties_str", props(p, c.sku_id));
        }).collect(Collectors.toList())));
        auth("PUT trade/cart.json", (u, r) -> {
            Cart c = carts(u, Collections.singletonList(r.i("cart_id"))).get(0);
            Product p = product(c.product_id);
            check(p, r.i("sku_id"), r.i("quantity"));
            c.sku_id = r.i("sku_id");
            c.quantity = r.i("quantity");
            return done("修改成功");
        });
        auth("DELETE trade/cart.json", (u, r) -> {
            u.carts.removeAll(carts(u, r.ints("carts[]")));
            return done("删除成功");
        });
        auth("GET trade/advance.json", (u, r) -> {
            Order o = lines(carts(u, r.ints("carts[]")));
            return ok(m("product_amount", new BigDecimal(o.product_amount), "post_free", new BigDecimal(o.post_free),
                    "amount", new BigDecimal(o.amount), "details", o.details.stream().map(l -> m("image", l.image, "name", l.name,
                            "properties_str", l.properties_str, "product_price", l.price, "quantity", l.quantity)).collect(Collectors.toList())));
        });
        auth("POST trade/buy.json", (u, r) -> {
            Order o = createOrder(u, r.ints("carts[]"), r.i("addr_id"));
            return ok(m("id", o.id, "amount", new BigDecimal(o.amount), "trade_sn", o.trade_sn));
        });

        // addresses
        auth("GET member/addrs.json", (u, r) -> ok(u.addresses.stream()
                .sorted(Comparator.comparingInt(a -> -a.is_default)).collect(Collectors.toList())));
        auth("POST member/addr.json", (u, r) -> {
            Address a = new Address();
            address(u, a, r);
            a.id = next("addr");
            u.addresses.add(a);
            return done("添加成功");
        });
        auth("PUT member/addr.json", (u, r) -> {
            address(u, address(u, r.i("addr_id")), r);
            return done("修改成功");
        });
        auth("DELETE member/addr.json", (u, r) -> {
            u.addresses.remove(address(u, r.i("addr_id")));
            return done("删除成功");
        });
        auth("PUT member/addr/default.json", (u, r) -> {
            Address a = address(u, r.i("addr_id"));
            u.addresses.forEach(x -> x.is_default = x == a ? 1 : 0);
            return done("设置成功");
        });

        // orders, after-sale, logistics
        auth("GET trade/trades.json", (u, r) -> {
            List<Order> list = u.orders.stream().filter(o -> !r.has("trade_status") || o.trade_status == r.i("trade_status"))
                    .sorted(Comparator.comparingInt(o -> -o.id)).collect(Collectors.toList());
            return ok(m("data", page(list, r.i("limit"), r.i("page")), "total", list.size()));
        });
        auth("GET trade/trade.json", (u, r) -> ok(order(u, r.i("trade_id"))));
        auth("PUT trade/cancel.json", (u, r) -> {
            Order o = order(u, r.i("trade_id"));
            if (o.trade_status != 20) {
                throw no("当前订单不能取消");
            }
            restock(o);
            o.setStatus(12);
            return done("取消成功");
        });
        auth("PUT trade/complete.json", (u, r) -> {
            Order o = order(u, r.i("trade_id"));
            if (o.trade_status != 40) {
                throw no("当前订单不能确认收货");
            }
            o.setStatus(50);
            return done("收货成功");
        });
        auth("GET system/logistics/kuaidi100.json", (u, r) -> {
            Order o = order(u, r.i("trade_id"));
            // No tracking query goes out to kuaidi100. The trace is built, newest entry first,
            // from the order's own received and shipped times, and it stays empty until the order
            // is shipped.
            List<Map<String, Object>> list = new ArrayList<>();
            if (o.completed_at != null) {
                list.add(m("time", o.completed_at, "ftime", o.completed_at, "context", "快件已签收，签收人：" + o.consignee));
            }
            if (o.shippingd_at != null) {
                list.add(m("time", o.shippingd_at, "ftime", o.shippingd_at,
                        "context", o.logistics_name + "已揽收，运单号：" + o.logistics_sn + "，发往" + o.city_name + o.district_name));
            }
            return ok(m("com", o.logistics_name, "nu", o.logistics_sn, "data", list));
        });
        auth("POST trade/refund/apply.json", (u, r) -> {
            for (Order o : u.orders) {
                for (Line l : o.details) {
                    if (l.id == r.i("trade_detail_id")) {
                        BigDecimal amount;
                        try {
                            amount = new BigDecimal(r.s("refund_amount"));
                        } catch (NumberFormatException e) {
                            throw no("退款金额不正确");
                        }
                        refund(u, o, l, r.i("type"), amount, r.s("reason"), r.s("description"));
                        return done("申请成功");
                    }
                }
            }
            throw no("订单商品不存在");
        });
        auth("GET trade/refunds.json", (u, r) -> ok(m("refunds", page(u.refunds.stream().sorted(Comparator.comparingInt(x -> -x.id))
                .map(x -> {
                    Line l = line(u, x);
                    return m("id", x.id, "created_at", x.created_at, "image", l.image, "name", l.name,
                            "refund_status", x.refund_status, "refund_amount", x.refund_amount);
                }).collect(Collectors.toList()), r.i("limit"), r.i("page")))));
        auth("GET trade/refund.json", (u, r) -> {
            Refund x = u.refunds.stream().filter(f -> f.id == r.i("refund_id")).findFirst().orElseThrow(() -> no("售后记录不存在"));
            Line l = line(u, x);
            JsonObject reply = GSON.toJsonTree(x).getAsJsonObject();
            reply.add("trade", GSON.toJsonTree(m("image", l.image, "name", l.name, "product_amount", l.product_price, "quantity", l.quantity)));
            return ok(reply);
        });

        // favourites
        auth("POST product/collect.json", (u, r) -> {
            Product p = product(r.i("product_id"));
            if (!u.collects.contains(p.id)) {
                u.collects.add(0, p.id);
            }
            return done("收藏成功");
        });
        auth("DELETE product/collect.json", (u, r) -> {
            if (!u.collects.remove((Integer) r.i("product_id"))) {
                throw no("未收藏该商品");
            }
            return done("取消收藏成功");
        });
        auth("GET product/collects.json", (u, r) -> ok(u.collects.stream().map(this::product).map(p -> m("product_id", p.id,
                "name", p.name, "price", p.price, "image", img(p.image))).collect(Collectors.toList())));

        // payment: prepares the channel's order for the trade's own amount; nothing here marks a trade paid
        auth("POST pay/prepare/ali", (u, r) -> {
            Order o = payable(u, r);
            String biz = GSON.toJson(m("out_trade_no", o.trade_sn, "total_amount", o.amount, "subject", o.details.get(0).name,
                    "product_code", "QUICK_MSECURITY_PAY"));
            // Unlike an Alipay app payment order string, this one carries no sign or sign_type,
            // and its app_id is the fixed MERCHANT number.
            return ok("app_id=" + MERCHANT + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + enc(time(System.currentTimeMillis())) + "&version=1.0");
        });
        auth("POST pay/prepare/wx", (u, r) -> {
            Order o = payable(u, r);
            // Unlike a WeChat Pay app request, the prepayId is made up here from the trade number
            // and random hex rather than coming from WeChat Pay's unified order. The request also
            // carries no appId or sign.
            return ok(m("partnerId", MERCHANT, "prepayId", "wx" + o.trade_sn + hex(4), "nonceStr", hex(16),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay"));
        });
        auth("POST pay/prepare/lianlian", (u, r) -> {
            Order o = payable(u, r);
            Map<String, Object> order = m("user_id", String.valueOf(u.id), "no_order", o.trade_sn,
                    "dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "name_goods", o.details.get(0).name,
                    "money_order", o.amount);
            if (!r.js("agreeNo").isEmpty()) {
                if (u.cards.stream().noneMatch(c -> c.agreeNo.equals(r.js("agreeNo")))) {
                    throw no("银行卡未绑定");
                }
                order.put("agree_no", r.js("agreeNo"));
            } else if (r.js("cardNo").isEmpty() || r.js("acctname").isEmpty() || r.js("idNo").isEmpty()) {
                throw no("请填写完整的银行卡信息");
            } else if (!r.js("cardNo").matches("\\d{12,19}") || !r.js("idNo").matches("\\d{17}[\\dXx]")) {
                throw no("银行卡号或身份证号有误");
            } else {
                order.putAll(m("card_no", r.js("cardNo"), "acct_name", r.js("acctname"), "id_no", r.js("idNo")));
            }
            return ok(order);
        });
        auth("POST pay/bankcard/bindlist", (u, r) -> ok(u.cards));
    }

    // ---- the work ----

    int next(String kind) {
        int id = ids.getOrDefault(kind, 0) + 1;
        ids.put(kind, id);
        return id;
    }

    String img(String name) {
        return base + "images/" + name;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < bytes; k++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static <T> List<T> page(List<T> all, int limit, int page) {
        if (limit <= 0) {
            return all;
        }
        int from = (Math.max(page, 1) - 1) * limit;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw no("手机号格式不正确");
        }
        return mobile;
    }

    static String password(String password) {
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            throw no("密码须为6-16位字母或数字");
        }
        return password;
    }

    void smsCheck(String mobile, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) {
            throw no("验证码错误");
        }
    }

    Map<String, Object> session(User u) {
        Session s = new Session();
        s.user = u;
        s.token = hex(16);
        s.refresh = hex(16);
        s.expires = System.currentTimeMillis() + TOKEN_LIFE;
        tokens.put(s.token, s);
        refreshTokens.put(s.refresh, s);
        return m("token", s.token, "refresh_token", s.refresh, "member_id", u.id, "expires_in", TOKEN_LIFE / 1000);
    }

    long count(User u, int status) {
        return u.orders.stream().filter(o -> o.trade_status == status).count();
    }

    Map<String, Object> classify(Classify c) {
        return m("id", c.id, "name", c.name, "image", img(c.image));
    }

    Product product(int id) {
        return data.products.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> no("商品不存在"));
    }

    /** The product's SKU with that id; null for a product without SKUs (the app then sends the product id). */
    static Sku sku(Product p, int skuId) {
        if (p.skus.isEmpty() && skuId == p.id) {
            return null;
        }
        return p.skus.stream().filter(s -> s.id == skuId).findFirst().orElseThrow(() -> no("商品规格不存在"));
    }

    static String price(Product p, int skuId) {
        Sku s = sku(p, skuId);
        return s == null ? p.price : s.price;
    }

    /** Refuses a quantity that is not positive or not in stock. */
    static void check(Product p, int skuId, int quantity) {
        Sku s = sku(p, skuId);
        if (quantity <= 0) {
            throw no("商品数量不正确");
        }
        if (quantity > (s == null ? p.stock : s.stock)) {
            throw no(p.name + " 库存不足");
        }
    }

    /** Takes quantity from the stock (a negative one gives it back). */
    static void take(Product p, int skuId, int quantity) {
        Sku s = sku(p, skuId);
        if (s == null) {
            p.stock -= quantity;
        } else {
            s.stock -= quantity;
        }
    }

    /** "颜色:黑色 内存:64G" for a SKU's "1:11;2:21"; "" without SKUs. */
    static String props(Product p, int skuId) {
        Sku s = sku(p, skuId);
        if (s == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String pair : s.properties.split(";")) {
            String[] pv = pair.split(":");
            for (Prop prop : p.props) {
                for (Value v : prop.value) {
                    if (prop.prop_id == number(pv[0]) && v.value_id == number(pv[1])) {
                        names.add(prop.prop_name + ":" + v.value_name);
                    }
                }
            }
        }
        return String.join(" ", names);
    }

    /** A product of category id, or of one of its subs (home modules ask by the parent's id). */
    boolean inClassify(int classifyId, int id) {
        return classifyId == id || data.classifies.stream().anyMatch(c -> c.id == id && c.subs.stream().anyMatch(s -> s.id == classifyId));
    }

    Map<String, Object> detail(Product p, User u) {
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku s : p.skus) {
            // In this stub, created_at and updated_at are one fixed text for every SKU and
            // product, not the records' own times.
            skus.add(m("id", s.id, "product_id", p.id, "properties", s.properties, "price", s.price, "stock", s.stock,
                    "sales", s.sales, "sku_no", s.sku_no, "is_delete", 0, "created_at", "2026-01-01 00:00:00",
                    "updated_at", "2026-01-01 00:00:00"));
        }
        return m("id", p.id, "name", p.name, "price", p.price, "origin_price", p.origin_price, "image", img(p.image),
                "is_collect", u != null && u.collects.contains(p.id) ? 1 : 0,
                "stock", p.skus.isEmpty() ? p.stock : p.skus.stream().mapToInt(s -> s.stock).sum(),
                "sales", p.sales, "product_no", p.product_no, "is_delete", 0,
                "created_at", "2026-01-01 00:00:00", "updated_at", "2026-01-01 00:00:00",
                "images", p.images.stream().map(i -> m("image", img(i))).collect(Collectors.toList()),
                "contents", Collections.singletonList(m("content", p.content.replace("{base}", base))),
                "props", p.props, "skus", skus);
    }

    Region region(int id) {
        return data.regions.stream().filter(r -> r.id == id).findFirst().orElseThrow(() -> no("请选择所在地区"));
    }

    static Cart cart(int id, int productId, int skuId, int quantity, int type) {
        Cart c = new Cart();
        c.id = id;
        c.product_id = productId;
        c.sku_id = skuId;
        c.quantity = quantity;
        c.type = type;
        return c;
    }

    /** Type 0 adds to the cart (the same SKU adds to its row), type 1 makes a buy-now row; both check stock. */
    public synchronized Cart addCart(User u, int productId, int skuId, int quantity, int type) {
        Product p = product(productId);
        check(p, skuId, quantity);
        if (type == 0) {
            for (Cart c : u.carts) {
                if (c.type == 0 && c.product_id == productId && c.sku_id == skuId) {
                    check(p, skuId, c.quantity + quantity);
                    c.quantity += quantity;
                    return c;
                }
            }
        }
        Cart c = cart(next("cart"), productId, skuId, quantity, type == 1 ? 1 : 0);
        u.carts.add(c);
        return c;
    }

    static List<Cart> carts(User u, List<Integer> ids) {
        List<Cart> rows = new ArrayList<>();
        for (int id : ids) {
            rows.add(u.carts.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> no("购物车商品不存在")));
        }
        if (rows.isEmpty()) {
            throw no("请选择商品");
        }
        return rows;
    }

    /** Order lines and totals for cart rows, from the catalogue's prices and each product's freight. */
    Order lines(List<Cart> rows) {
        Order o = new Order();
        BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        for (Cart c : rows) {
            Product p = product(c.product_id);
            Line l = new Line();
            l.product_id = p.id;
            l.sku_id = c.sku_id;
            l.quantity = c.quantity;
            l.name = p.name;
            l.image = img(p.image);
            l.properties_str = props(p, c.sku_id);
            l.price = price(p, c.sku_id);
            l.product_price = money(new BigDecimal(l.price).multiply(new BigDecimal(c.quantity)));
            l.post_free = p.post_free;
            goods = goods.add(new BigDecimal(l.product_price));
            freight = freight.add(new BigDecimal(l.post_free));
            o.details.add(l);
        }
        o.product_amount = money(goods);
        o.post_free = money(freight);
        o.amount = money(goods.add(freight));
        return o;
    }

    /** trade/buy.json: a trade (status 20) from the cart rows and the address; the rows leave the cart. */
    public synchronized Order createOrder(User u, List<Integer> cartIds, int addrId) {
        Address a = u.addresses.stream().filter(x -> x.id == addrId).findFirst().orElseThrow(() -> no("请选择收货地址"));
        List<Cart> rows = carts(u, cartIds);
        Order o = buildOrder(u, rows, a, System.currentTimeMillis());
        u.carts.removeAll(rows);
        return o;
    }

    Order buildOrder(User u, List<Cart> rows, Address a, long at) {
        for (Cart c : rows) {
            check(product(c.product_id), c.sku_id, c.quantity);
        }
        Order o = lines(rows);
        for (Line l : o.details) {
            take(product(l.product_id), l.sku_id, l.quantity);
            l.id = next("line");
        }
        o.id = next("order");
        o.trade_sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(at)) + String.format("%04d", o.id);
        o.trade_status = 20;
        o.created_at = time(at);
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.province_name = a.province_name;
        o.city_name = a.city_name;
        o.district_name = a.district_name;
        o.addr = a.addr;
        u.orders.add(o);
        return o;
    }

    /** A cancelled order's goods go back to stock. */
    void restock(Order o) {
        for (Line l : o.details) {
            take(product(l.product_id), l.sku_id, -l.quantity);
        }
    }

    static Order order(User u, int id) {
        return u.orders.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> no("订单不存在"));
    }

    static Order payable(User u, Req r) {
        Order o = order(u, r.ji("tradeId"));
        if (o.trade_status != 20) {
            throw no("订单当前状态不能支付");
        }
        return o;
    }

    static Address address(User u, int id) {
        return u.addresses.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> no("收货地址不存在"));
    }

    /** Fills an address from add/update parameters; is_default 1 takes the flag from the user's other addresses. */
    void address(User u, Address a, Req r) {
        fill(a, r.i("province_id"), r.i("city_id"), r.i("district_id"), r.i("is_default"), r.s("consignee"), r.s("mobile"), r.s("addr"));
        if (a.is_default == 1) {
            u.addresses.forEach(x -> x.is_default = x == a ? 1 : 0);
        }
    }

    void fill(Address a, int provinceId, int cityId, int districtId, int isDefault, String consignee, String mobile, String addr) {
        Region p = region(provinceId), c = region(cityId), d = region(districtId);
        if (p.parent_id != 0 || c.parent_id != p.id || d.parent_id != c.id) {
            throw no("请选择所在地区");
        }
        if (consignee.trim().isEmpty()) {
            throw no("请填写收货人");
        }
        if (addr.trim().isEmpty()) {
            throw no("请填写详细地址");
        }
        a.mobile = mobile(mobile);
        a.consignee = consignee;
        a.addr = addr;
        a.is_default = isDefault == 1 ? 1 : 0;
        a.province_id = p.id;
        a.city_id = c.id;
        a.district_id = d.id;
        a.province_name = p.name;
        a.city_name = c.name;
        a.district_name = d.name;
    }

    /** An after-sale application (refund_status 10) for a line of a paid order, up to the line's total. */
    Refund refund(User u, Order o, Line l, int type, BigDecimal amount, String reason, String description) {
        if (type != 10 && type != 20) {
            throw no("售后类型不正确");
        }
        if (o.trade_status < 30) {
            throw no("当前订单不能申请售后");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(l.product_price)) > 0) {
            throw no("退款金额不正确");
        }
        if (reason.trim().isEmpty()) {
            throw no("请选择退款原因");
        }
        if (u.refunds.stream().anyMatch(x -> x.trade_detail_id == l.id && x.refund_status != 11)) {
            throw no("该商品已申请售后");
        }
        Refund x = new Refund();
        x.id = next("refund");
        x.refund_sn = "RF" + o.trade_sn + x.id;
        x.type = type;
        x.refund_status = 10;
        x.trade_id = o.id;
        x.trade_detail_id = l.id;
        x.refund_amount = money(amount);
        x.reason = reason;
        x.description = description == null ? "" : description;
        x.created_at = time(System.currentTimeMillis());
        u.refunds.add(x);
        return x;
    }

    static Line line(User u, Refund x) {
        return order(u, x.trade_id).details.stream().filter(l -> l.id == x.trade_detail_id).findFirst().get();
    }

    /** A plain light-grey 64x64 PNG, the placeholder for every image the data names. */
    static byte[] png() {
        try {
            int n = 64;
            byte[] raw = new byte[n * (1 + n * 3)];
            Arrays.fill(raw, (byte) 0xDD);
            for (int y = 0; y < n; y++) {
                raw[y * (1 + n * 3)] = 0;
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
