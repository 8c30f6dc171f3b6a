// Stand-in shop server for the app's tests and start: the shop's state and every answer, computed
// from that state and the request's fields. Own code, written from the app's callers.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import shopserver.ShopData.Account;
import shopserver.ShopData.Order;
import shopserver.ShopData.OrderLine;
import shopserver.ShopData.Product;
import shopserver.ShopData.Sale;
import shopserver.ShopData.Sku;
import shopserver.ShopData.Tracking;

/**
 * 商城的状态（登录令牌、购物车、收藏、浏览历史、订单、搜索次数）和各接口的回答。
 * 回答 Map 时按 JSON 发出，回答 String 时按网页/文本发出，未知地址回答 null。
 */
class Shop {

    private static final int PAGE_SIZE = 8;
    private static final long DAY = 24 * 3600;
    private static final Gson GSON = new Gson();
    private static final Map<String, String> STATUS = new HashMap<>();

    static {
        STATUS.put("15", "待付款");
        STATUS.put("16", "待发货");
        STATUS.put("17", "已发货");
        STATUS.put("21", "交易成功");
        STATUS.put("22", "交易关闭");
        STATUS.put("23", "待退款");
        STATUS.put("24", "已退款");
    }

    private final ShopData data;
    private final String base;
    private final long start = now();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Sku> skus = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<Item> cart = new ArrayList<>();
    /** 收藏：商品 id → 收藏 id，按收藏先后 */
    private final LinkedHashMap<String, Integer> favorites = new LinkedHashMap<>();
    /** 浏览历史：商品 id，最近看的在前 */
    private final LinkedList<String> history = new LinkedList<>();
    /** 搜索词 → 次数 */
    private final Map<String, Integer> searches = new HashMap<>();
    private int nextId = 1;
    private long nextOrderId = 100001;

    /** cart_data 里的一项，也是购物车里的一行 */
    private static class Item {
        String cart_id;
        String variable_id;
        String product_number;
        String order_remark;
        transient int number;
        transient Sku sku;
    }

    /** 失败回答：error 非 0 */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String errmsg) {
            super(errmsg);
            this.code = code;
        }
    }

    Shop(ShopData data, String base) {
        this.data = data;
        this.base = base;
        for (Product x : data.products) {
            x.create_time = start - x.days_ago * DAY;
            products.put(x.product_id, x);
            for (Sku s : x.skus) {
                s.product = x;
                skus.put(s.variable_id, s);
            }
        }
        // 种子订单：时间从启动时刻往前算，单价取规格价
        for (Order o : data.orders) {
            o.create_time = start - o.days_ago * DAY;
            if (o.consignee == null) o.consignee = data.consignee;
            for (OrderLine l : o.lines) {
                if (l.price == 0) l.price = skus.get(l.variable_id).sales_price;
            }
            for (Tracking t : o.tracking) t.time = o.create_time + t.hours * 3600L;
            nextOrderId = Math.max(nextOrderId, Long.parseLong(o.order_id) + 1);
        }
    }

    Object handle(String path, Map<String, String> p) {
        try {
            switch (path) {
                case "user/login": return login(p);
                case "user/logout": return logout(auth(p));
                case "app/update": return update(auth(p));
                case "app/ad": return ads(auth(p));
                case "app/video": return videos(auth(p));
                case "cart/search": return cartList(auth(p));
                case "cart/submit": return cartAdd(auth(p));
                case "cart/delete": return cartDelete(auth(p));
                case "product/search": return search(auth(p));
                case "product/index": return categories(auth(p));
                case "product/hot": return hot(auth(p));
                case "product/detail": return detail(auth(p));
                case "product/qrcode": return qrcode(p);
                case "product/ranking": return ranking(auth(p));
                case "product/lamp": return lamps(p);
                case "favorite/update": return favoriteAdd(auth(p));
                case "favorite/delete": return favoriteDelete(auth(p));
                case "favorite/search": return favoriteList(auth(p));
                case "favorite/clear": return favoriteClear(auth(p));
                case "history/search": return historyList(auth(p));
                case "history/delete": return historyClear(auth(p));
                case "order/settlement": return settlement(auth(p));
                case "order/submit": return submit(auth(p));
                case "order/search": return orders(auth(p));
                case "order/close": return close(auth(p));
                case "order/tracking": return tracking(auth(p));
                case "pay": return "to_pay".equals(p.get("a")) ? payPage(p) : payCode(auth(p));
                default: return null;
            }
        } catch (Fail f) {
            return answer(f.code, f.getMessage(), null);
        }
    }

    /** 检查 access_token，通过则原样返回字段 */
    private Map<String, String> auth(Map<String, String> p) {
        if (!tokens.contains(p.get("access_token"))) throw new Fail(10, "登录已失效，请重新登录");
        return p;
    }

    // ---------------- 账号、版本、广告、视频 ----------------

    private Object login(Map<String, String> p) {
        Account a = data.account;
        if (!a.user_name.equals(p.get("user_name")) || !a.user_pwd.equals(p.get("user_pwd"))) {
            throw fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return ok(obj("access_token", token, "user_id", a.user_id, "user_name", a.user_name,
                "user_mobile", a.user_mobile, "store_name", a.store_name, "user_address", a.user_address,
                "user_photo", url(a.user_photo), "user_qrurl", url(a.user_qrurl)));
    }

    private Object logout(Map<String, String> p) {
        if (!data.account.user_pwd.equals(p.get("user_pwd"))) throw fail("密码错误");
        tokens.remove(p.get("access_token"));
        return answer(0, "退出成功", null);
    }

    private Object update(Map<String, String> p) {
        ShopData.AppVersion v = data.app;
        return ok(obj("version_code", v.version_code, "app_down_url", url(v.app_down_url)));
    }

    private Object ads(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Ad a : data.ads) {
            list.add(obj("ad_picture", url(a.ad_picture)));
        }
        return ok(list);
    }

    private Object videos(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Video v : data.videos) {
            list.add(obj("video_title", v.video_title, "video_thum", url(v.video_thum), "video_url", url(v.video_url),
                    "video_totaltime", v.video_totaltime, "create_time", v.create_time));
        }
        return ok(list);
    }

    // ---------------- 商品 ----------------

    private Object search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        if (!keyword.isEmpty() && num(p.get("page"), 1) <= 1) searches.merge(keyword, 1, Integer::sum);
        Map<String, Integer> sold = sold(0);
        List<Product> found = new ArrayList<>();
        for (Product x : products.values()) {
            if (in(p, "product_type", x.type) && in(p, "product_style", x.style)
                    && in(p, "product_material", x.material) && in(p, "product_space", x.space)
                    && (keyword.isEmpty() || has(x.product_no, keyword) || has(x.product_title, keyword))) {
                found.add(x);
            }
        }
        // "0" 默认（上架顺序），"1" 销量，"2" 上架时间，"3" 价格
        Comparator<Product> order = null;
        switch (p.getOrDefault("product_sort", "0")) {
            case "1": order = Comparator.comparingInt(x -> sold.getOrDefault(x.product_id, 0)); break;
            case "2": order = Comparator.comparingLong(x -> x.create_time); break;
            case "3": order = Comparator.comparingDouble(Shop::priceMin); break;
        }
        if (order != null) found.sort("asc".equals(p.get("sort_order")) ? order : order.reversed());
        Map<String, Object> m = page(found, p, x -> item(x, sold));
        m.put("count", String.valueOf(found.size()));   // 只有商品列表读总数（算页数）
        return ok(m);
    }

    /** 筛选条件：空或 "0" 表示不限 */
    private static boolean in(Map<String, String> p, String field, String value) {
        String v = p.get(field);
        return v == null || v.isEmpty() || v.equals("0") || v.equals(value);
    }

    private static boolean has(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** 四组分类：类型、风格、材质、空间 */
    private Object categories(Map<String, String> p) {
        return ok(obj("category_data", data.categories));
    }

    /** 热门搜索：搜得最多的词在前，不够再补销量最高的商品名 */
    private Object hot(Map<String, String> p) {
        List<String> words = new ArrayList<>(searches.keySet());
        words.sort(Comparator.comparingInt((String w) -> searches.get(w)).reversed());
        Map<String, Integer> sold = sold(0);
        List<Product> best = new ArrayList<>(products.values());
        best.sort(Comparator.comparingInt((Product x) -> sold.getOrDefault(x.product_id, 0)).reversed());
        for (Product x : best) {
            if (!words.contains(x.product_title)) words.add(x.product_title);
        }
        return ok(new ArrayList<>(words.subList(0, Math.min(10, words.size()))));
    }

    private Object detail(Map<String, String> p) {
        Product x = product(p.get("product_id"));
        x.hits++;
        history.remove(x.product_id);
        history.addFirst(x.product_id);
        List<Object> sku = new ArrayList<>();
        for (Sku s : x.skus) {
            sku.add(obj("variable_id", s.variable_id, "product_id", x.product_id, "product_size", s.product_size,
                    "sales_price", s.sales_price, "product_num", String.valueOf(s.stock),
                    "product_oncemin", String.valueOf(s.oncemin), "variable_thumb", url(s.variable_thumb)));
        }
        return ok(obj("product_no", x.product_no, "product_aftersale_tag", x.aftersale, "product_delivery", x.delivery,
                "product_hits", String.valueOf(x.hits), "product_buy", sold(0).getOrDefault(x.product_id, 0),
                "favorite_id", favorites.getOrDefault(x.product_id, 0), "product_picture", urls(x.pictures),
                "product_detail_picture", urls(x.detail_pictures), "product_pack_picture", urls(x.pack_pictures),
                "parameter_data", x.parameters, "sku_data", sku));
    }

    /** 商品二维码：图片地址放在 msg */
    private Object qrcode(Map<String, String> p) {
        Product x = product(p.get("product_id"));
        return obj("error", 0, "msg", url("files/qrcode/" + x.product_id + ".png"));
    }

    /** 销量排行：time 0 全部，7/30 最近几天 */
    private Object ranking(Map<String, String> p) {
        Map<String, Integer> sold = sold(num(p.get("time"), 0));
        List<Product> list = new ArrayList<>();
        for (Product x : products.values()) {
            if (sold.containsKey(x.product_id)) list.add(x);
        }
        list.sort(Comparator.comparingInt((Product x) -> sold.get(x.product_id)).reversed());
        return ok(page(list, p, x -> item(x, sold)));
    }

    /** 配灯：同一空间分类的其他商品，product_type 0 为不限类型 */
    private Object lamps(Map<String, String> p) {
        Product x = product(p.get("product_id"));
        String type = p.getOrDefault("product_type", "0");
        List<Product> list = new ArrayList<>();
        for (Product y : products.values()) {
            if (y != x && y.space.equals(x.space) && (type.equals("0") || type.equals(y.type))) list.add(y);
        }
        return ok(page(list, p, y -> obj("product_id", y.product_id, "product_no", y.product_no,
                "product_thumb", url(y.thumb))));
    }

    /** 商品列表里的一项（列表、收藏、历史、排行共用） */
    private Map<String, Object> item(Product x, Map<String, Integer> sold) {
        return obj("product_id", x.product_id, "product_no", x.product_no, "product_thumb", url(x.thumb),
                "product_pricemin", money(priceMin(x)), "product_hits", String.valueOf(x.hits),
                "product_buy", sold.getOrDefault(x.product_id, 0));
    }

    private Product product(String id) {
        Product x = id == null ? null : products.get(id);
        if (x == null) throw fail("产品不存在");
        return x;
    }

    /** 各商品最近 days 天（0 为全部）的销量：种子销售记录加上已付款的订单 */
    private Map<String, Integer> sold(int days) {
        long since = days == 0 ? 0 : now() - days * DAY;
        Map<String, Integer> sold = new HashMap<>();
        for (Sale s : data.sales) {
            if (start - s.days_ago * DAY >= since) {
                sold.merge(skus.get(s.variable_id).product.product_id, s.number, Integer::sum);
            }
        }
        for (Order o : data.orders) {
            if (o.create_time >= since && Arrays.asList("16", "17", "21").contains(o.order_status)) {
                for (OrderLine l : o.lines) {
                    sold.merge(skus.get(l.variable_id).product.product_id, l.number, Integer::sum);
                }
            }
        }
        return sold;
    }

    // ---------------- 购物车 ----------------

    /** 加入购物车：同一规格合并数量（不超过库存），回答购物车行数 */
    private Object cartAdd(Map<String, String> p) {
        for (Item i : items(p.get("cart_data"))) {
            Item line = null;
            for (Item c : cart) {
                if (c.variable_id.equals(i.variable_id)) line = c;
            }
            int number = i.number;
            if (line == null) {
                line = i;
                line.cart_id = String.valueOf(nextId++);
                line.number = 0;
                cart.add(line);
            }
            line.number = Math.min(line.sku.stock, line.number + number);
        }
        return answer(0, "操作成功", obj("count", cart.size()));
    }

    private Object cartList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Item c : cart) {
            Map<String, Object> row = cartRow(c);
            row.put("product_id", c.sku.product.product_id);
            row.put("order_remark", c.order_remark);
            row.put("seller_location", c.sku.product.seller_location);
            row.put("product_num", String.valueOf(c.sku.stock));
            list.add(row);
        }
        return ok(obj("list", list));
    }

    /** 购物车行的公共字段（购物车列表、结算预览） */
    private Map<String, Object> cartRow(Item c) {
        Product x = c.sku.product;
        return obj("cart_id", c.cart_id, "product_no", x.product_no, "product_variable_id", c.variable_id,
                "product_variable", c.sku.product_size, "order_number", String.valueOf(c.number),
                "order_price", money(c.sku.sales_price), "product_thumb", url(x.thumb));
    }

    private Object cartDelete(Map<String, String> p) {
        if (!cart.removeIf(c -> c.cart_id.equals(p.get("cart_id")))) throw fail("购物车中没有该产品");
        return answer(0, "删除成功", null);
    }

    /** 读 cart_data（JSON 数组），查出规格并检查数量 */
    private List<Item> items(String json) {
        Item[] items = null;
        try {
            items = GSON.fromJson(json, Item[].class);
        } catch (JsonSyntaxException e) {
            // 当作没选规格
        }
        if (items == null || items.length == 0) throw fail("请选择产品规格");
        for (Item i : items) {
            i.sku = i.variable_id == null ? null : skus.get(i.variable_id);
            i.number = num(i.product_number, 0);
            if (i.sku == null) throw fail("产品规格不存在");
            if (i.number < 1) throw fail("购买数量有误");
            if (i.number > i.sku.stock) throw fail(i.sku.product.product_title + "库存不足");
            i.order_remark = i.order_remark == null ? "" : i.order_remark.trim();
        }
        return Arrays.asList(items);
    }

    // ---------------- 收藏、浏览历史 ----------------

    private Object favoriteAdd(Map<String, String> p) {
        Product x = product(p.get("product_id"));
        if (favorites.containsKey(x.product_id)) throw fail("已经收藏过该产品");
        favorites.put(x.product_id, nextId++);
        return answer(0, "收藏成功", null);
    }

    private Object favoriteDelete(Map<String, String> p) {
        if (favorites.remove(p.get("product_id")) == null) throw fail("没有收藏该产品");
        return answer(0, "取消收藏成功", null);
    }

    private Object favoriteList(Map<String, String> p) {
        List<String> ids = new ArrayList<>(favorites.keySet());
        Collections.reverse(ids);
        return productPage(ids, p);
    }

    private Object favoriteClear(Map<String, String> p) {
        favorites.clear();
        return answer(0, "清除成功", null);
    }

    private Object historyList(Map<String, String> p) {
        return productPage(history, p);
    }

    private Object historyClear(Map<String, String> p) {
        history.clear();
        return answer(0, "清空成功", null);
    }

    /** 收藏、浏览历史每页 12 条：应用把一页排成两行六列，比可见区宽，才能横向滚到头去翻下一页 */
    private Object productPage(List<String> ids, Map<String, String> p) {
        Map<String, Integer> sold = sold(0);
        return ok(page(ids, p, id -> item(products.get(id), sold), 12));
    }

    // ---------------- 结算、订单、支付 ----------------

    /** 结算预览：按 cart_data 计价，带默认收货地址 */
    private Object settlement(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Item i : items(p.get("cart_data"))) {
            Map<String, Object> row = cartRow(i);
            row.put("order_money", money(i.sku.sales_price * i.number));
            list.add(row);
        }
        return ok(obj("list", list, "default_address", data.consignee));
    }

    /** 下单：状态 "15" 待付款，下单的购物车行删掉 */
    private Object submit(Map<String, String> p) {
        if (!data.consignee.consignee_id.equals(p.get("consignee_id"))) throw fail("收货地址不存在");
        List<Item> items = items(p.get("cart_data"));
        Order o = new Order();
        o.order_id = String.valueOf(nextOrderId++);
        o.order_status = "15";
        o.order_payment = p.getOrDefault("order_payment", "");
        o.create_time = now();
        o.consignee = data.consignee;
        o.lines = new ArrayList<>();
        o.tracking = new ArrayList<>();
        for (Item i : items) {
            OrderLine l = new OrderLine();
            l.variable_id = i.variable_id;
            l.number = i.number;
            l.price = i.sku.sales_price;
            o.lines.add(l);
            cart.removeIf(c -> c.cart_id.equals(i.cart_id));
        }
        track(o, "订单已提交，等待付款");
        data.orders.add(o);
        return answer(0, "下单成功", obj("order_id", o.order_id));
    }

    /** 订单列表（order_status，"0" 为全部，分页）；带 keyword 时按订单号查这一单 */
    private Object orders(Map<String, String> p) {
        String keyword = p.get("keyword");
        String status = p.getOrDefault("order_status", "0");
        List<Order> list = new ArrayList<>();
        for (Order o : data.orders) {
            if (keyword != null ? o.order_id.equals(keyword.trim()) : status.equals("0") || status.equals(o.order_status)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.create_time)
                .thenComparingLong(o -> Long.parseLong(o.order_id)).reversed());
        return ok(page(list, p, this::orderRow));
    }

    private Map<String, Object> orderRow(Order o) {
        List<Object> lines = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Sku s = skus.get(l.variable_id);
            Product x = s.product;
            lines.add(obj("product_id", x.product_id, "product_no", x.product_no, "product_variable", s.product_size,
                    "seller_location", x.seller_location, "product_thumb", url(x.thumb),
                    "order_price", money(l.price), "order_number", l.number, "order_money", round(l.price * l.number)));
        }
        ShopData.Consignee c = o.consignee;
        return obj("order_id", o.order_id, "order_status", o.order_status,
                "order_create_time", String.valueOf(o.create_time), "order_money", money(total(o)),
                "order_consignee", obj("consignee_name", c.consignee_name, "consignee_mobile", c.consignee_mobile,
                        "consignee_wuliu", c.consignee_wuliu, "consignee_address", c.consignee_address),
                "order_product", lines);
    }

    /** 取消订单：待付款的关闭（"22"），待发货的退款（"24"），其他状态不能取消 */
    private Object close(Map<String, String> p) {
        Order o = order(p.get("order_id"));
        if (o.order_status.equals("15")) {
            o.order_status = "22";
        } else if (o.order_status.equals("16")) {
            o.order_status = "24";
        } else {
            throw fail("该订单不能取消");
        }
        track(o, "订单已取消");
        return answer(0, "取消订单成功", null);
    }

    /** 物流跟踪：data 为数组，最新的在前 */
    private Object tracking(Map<String, String> p) {
        Order o = order(p.get("order_id"));
        List<Object> list = new ArrayList<>();
        for (int n = o.tracking.size() - 1; n >= 0; n--) {
            Tracking t = o.tracking.get(n);
            list.add(obj("tracking_time", String.valueOf(t.time), "tracking_content", t.content));
        }
        return ok(list);
    }

    /** 微信扫码支付：10 个字符 + 二维码图片地址 + 4 个字符；替身只给占位图，订单不会因此变成已付款 */
    private Object payCode(Map<String, String> p) {
        Order o = order(p.get("order_id"));
        if (!o.order_status.equals("15")) throw fail("该订单不是待付款订单");
        return "<img src=\"" + url("files/payqr/" + o.order_id + ".png") + "\" />";
    }

    /** 支付宝网页支付：一张说明订单未支付的小网页 */
    private Object payPage(Map<String, String> p) {
        Order o = findOrder(p.get("order_id"));
        String text;
        if (!tokens.contains(p.get("access_token"))) {
            text = "登录已失效，请重新登录";
        } else if (o == null) {
            text = "订单不存在";
        } else {
            text = "订单 " + o.order_id + "，金额 ￥" + money(total(o)) + "："
                    + (o.order_status.equals("15") ? "订单未支付" : STATUS.get(o.order_status));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付宝支付</title></head><body><p>"
                + text + "</p></body></html>";
    }

    private Order findOrder(String id) {
        for (Order o : data.orders) {
            if (o.order_id.equals(id)) return o;
        }
        return null;
    }

    private Order order(String id) {
        Order o = findOrder(id);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private void track(Order o, String content) {
        Tracking t = new Tracking();
        t.time = now();
        t.content = content;
        o.tracking.add(t);
    }

    private static double total(Order o) {
        double sum = 0;
        for (OrderLine l : o.lines) sum += round(l.price * l.number);
        return sum;
    }

    // ---------------- 小工具 ----------------

    /** 按 page（从 1 起）取一页，每页 8 条 */
    private static <T> Map<String, Object> page(List<T> all, Map<String, String> p, Function<T, Object> row) {
        return page(all, p, row, PAGE_SIZE);
    }

    private static <T> Map<String, Object> page(List<T> all, Map<String, String> p, Function<T, Object> row, int size) {
        int page = Math.max(1, num(p.get("page"), 1));
        List<Object> list = new ArrayList<>();
        for (int n = (page - 1) * size; n < Math.min(all.size(), page * size); n++) {
            list.add(row.apply(all.get(n)));
        }
        return obj("list", list);
    }

    private static Map<String, Object> answer(int error, String errmsg, Object data) {
        Map<String, Object> m = obj("error", error, "errmsg", errmsg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(0, "", data);
    }

    private static Fail fail(String errmsg) {
        return new Fail(1, errmsg);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < keysAndValues.length; n += 2) m.put((String) keysAndValues[n], keysAndValues[n + 1]);
        return m;
    }

    /** 相对路径拼成本服务器上的绝对地址 */
    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private List<String> urls(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String path : paths) list.add(url(path));
        return list;
    }

    private static double priceMin(Product x) {
        return x.skus.stream().mapToDouble(s -> s.sales_price).min().orElse(0);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
