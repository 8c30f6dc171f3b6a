// Stand-in shop server for the app's tests and start: the shape of its seed data (shop.json)
// and of the state it keeps. Own code, written from the app's callers.
package shopserver;

import java.util.List;

/**
 * 商城数据：由 /shopserver/shop.json 读入（Gson 按字段名映射），运行时直接在这些对象上改状态。
 * 图片、视频、安装包地址都是相对服务器根的路径（如 files/p101.png），回答时拼成绝对地址。
 */
public class ShopData {

    public Account account;
    public Consignee consignee;
    /** 四组分类，顺序：类型、风格、材质、空间 */
    public List<CategoryGroup> categories;
    public List<Product> products;
    /** 带日期的销售记录（种子），排行榜再加上已付款订单 */
    public List<Sale> sales;
    public List<Ad> ads;
    public List<Video> videos;
    public AppVersion app;
    public List<Order> orders;

    public static class Account {
        public String user_id;
        public String user_name;
        public String user_pwd;
        public String user_mobile;
        public String store_name;
        public String user_address;
        public String user_photo;
        public String user_qrurl;
    }

    public static class Consignee {
        public String consignee_id;
        public String consignee_name;
        public String consignee_mobile;
        public String consignee_wuliu;
        public String consignee_address;
    }

    public static class CategoryGroup {
        public List<Category> data;
    }

    public static class Category {
        public String category_id;
        public String category_name;
    }

    public static class Product {
        public String product_id;
        public String product_no;
        public String product_title;
        /** 分类 id：类型、风格、材质、空间 */
        public String type;
        public String style;
        public String material;
        public String space;
        public String seller_location;
        /** 上架于启动前几天 */
        public int days_ago;
        public int hits;
        public String thumb;
        public String aftersale;
        public String delivery;
        public List<String> pictures;
        public List<String> detail_pictures;
        public List<String> pack_pictures;
        public List<Param> parameters;
        public List<Sku> skus;
        /** 上架时间（Unix 秒），读入时由 days_ago 算出 */
        public transient long create_time;
    }

    public static class Param {
        public String title;
        public String value;
    }

    public static class Sku {
        public String variable_id;
        public String product_size;
        public double sales_price;
        /** 库存 */
        public int stock;
        public int oncemin;
        public String variable_thumb;
        public transient Product product;
    }

    public static class Sale {
        public String variable_id;
        public int number;
        public int days_ago;
    }

    public static class Ad {
        public String ad_picture;
    }

    public static class Video {
        public String video_title;
        public String video_thum;
        public String video_url;
        public String video_totaltime;
        /** Unix 秒；App 用它作下载文件名，所以固定不变 */
        public String create_time;
    }

    public static class AppVersion {
        public int version_code;
        public String app_down_url;
    }

    /** 订单；种子订单用 days_ago 和追踪的 hours 给出时间，读入时换成 Unix 秒 */
    public static class Order {
        public String order_id;
        /** "15" 待付款，"16" 待发货，"17" 已发货，"21" 交易成功，"22" 交易关闭，"24" 已退款 */
        public String order_status;
        /** 下单请求里的支付方式（wxpay/alipay）：只记下，回答里不发 */
        public String order_payment;
        public int days_ago;
        public long create_time;
        public Consignee consignee;
        public List<OrderLine> lines;
        public List<Tracking> tracking;
    }

    public static class OrderLine {
        public String variable_id;
        public int number;
        /** 下单时的单价 */
        public double price;
    }

    public static class Tracking {
        public int hours;
        public long time;
        public String content;
    }
}
