package com.obdetix.obdetix_ipad.request;

import android.app.Activity;

import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.k;

/**
 * Each method builds a new request against the url given at construction and queues it through the
 * shared DownloadManager with what 0, so one callback cannot tell two calls on the same instance
 * apart by what.
 */
public class ApiRequest {


    /**
     * Sent as user_from by every method, login included.
     */
    private String userFrom = "touch";
    /**
     * Stays empty if the no-argument constructor is used. Only the two-argument constructor reads
     * the Android id.
     */
    private String userCode = "";
    private Activity activity;
    private String url;
    /**
     * Holds only the most recently built request. Each method overwrites it, so an earlier request
     * is no longer reachable through this field.
     */
    private com.yanzhenjie.nohttp.rest.d request;

    /**
     * With this constructor, activity and url stay null and userCode stays empty.
     */
    public ApiRequest() {

    }

    /**
     * activity is used both for the network check in DownloadManager.add and as the owner of the
     * loading dialog.
     */
    public ApiRequest(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        userCode = BaseActivity.getAndroidId();
    }

    /**
     * 取消所有请求
     */
    public void cancelRequests() {
        // Acts on the queue of the single shared DownloadManager, so it reaches requests started
        // by every ApiRequest instance, not only this one.
        DownloadManager.getInstance().cancelAll();
    }

    /**
     * No access_token is sent here, unlike most methods in this class.
     */
    public void getProductList(int product_space, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);
        request.b("user_code", userCode);
        request.a("page", page);
        request.a("product_space", product_space);
        request.b("user_from", userFrom);
        // Here and in most methods, false means the loading dialog cannot be closed by a tap
        // outside it, and true means the dialog is shown. The back key can still cancel the dialog
        // through the wrapper's onCancel.
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    //按时间参数分页请求数据
    public void getTimedList(String access_token, int time, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);
        request.b("user_code", userCode);
        request.b("access_token", access_token);
        request.b("user_from", userFrom);
        request.a("time", time);
        request.a("page", page);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    //分页获取数据
    public void getPage(String access_token, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);
        request.b("user_code", userCode);
        request.b("access_token", access_token);
        request.b("user_from", userFrom);
        request.a("page", page);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getAccount(String accessToken, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);
        request.b("user_code", userCode);
        request.b("access_token", accessToken);

        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    //按订单状态分页获取订单
    public void getOrderList(String type, String accessToken, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("order_status", type);
        request.b("access_token", accessToken);
        request.a("page", page);

        request.b("user_from", userFrom);

        //设置超时时间
        request.a(10 * 1000);//设置连接超时
        // Both timeouts are 10 * 1000 = 10,000 ms, i.e. 10 seconds. getOrderList is the only
        // method in this class that sets them.
        request.b(10 * 1000);//设置读取超时
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getProductInfo(String accessToken, String product_id, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("product_id", product_id);
        request.b("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Login sends no user_code or access_token. Only the name, password, registration id and
     * user_from go out.
     */
    public void login(String username, String password, String JPushID, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_name", username);
        request.b("user_from", userFrom);
        request.b("user_pwd", password);
        request.b("registrationid", JPushID);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void submitOrder(String accessToken, String consignee_id, String order_payment, String json, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("order_payment", order_payment);
        request.b("consignee_id", consignee_id);
        request.b("cart_data", json);
        request.b("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getFilteredProducts(String accessToken, String kind, String style, String material, String space, String location, String order, String orderBy, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);

        request.b("user_from", userFrom);
        request.b("product_sort", order);
        request.b("sort_order", orderBy);
        request.b("product_style", style);
        request.b("product_type", kind);
        request.b("product_material", material);
        request.b("product_space", space);
        request.b("seller_location", location);
        request.a("page", page);
        // page_size is fixed at 8 here and in searchProducts. Any paging the caller works out must
        // use the same size.
        request.a("page_size", 8);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void searchProducts(String accessToken, String kind, String style, String material, String space, String location, String order, String orderBy, String keywords, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);

        request.b("user_from", userFrom);
        request.b("keyword", keywords);
        request.b("product_sort", order);
        request.b("sort_order", orderBy);
        request.b("product_type", kind);
        request.b("product_style", style);
        request.b("product_material", material);
        request.b("product_space", space);
        request.b("seller_location", location);
        request.a("page", page);
        request.a("page_size", 8);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * isSetCancelable is passed as isLoading, so it decides whether the loading dialog appears.
     * Outside-tap cancelling stays off either way.
     */
    public void getWithCancelable(String accessToken, boolean isSetCancelable, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);

        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, isSetCancelable);
    }

    public void getProductsByType(String productId, int type, int page, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);

        request.b("product_id", productId);
        // product_type is an int here, while the filter and search methods send it as a String.
        request.a("product_type", type);
        request.a("page", page);
        request.b("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getCart(String accessToken, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);

        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void addToCart(String accessToken, String productId, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("product_id", productId);

        request.b("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getPayQrCode(String accessToken, String price, String order_id, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("order_payment", price);
        // trade_type is always "NATIVE" for this request. price is sent unchanged as
        // order_payment.
        request.b("trade_type", "NATIVE");
        request.b("order_id", order_id);
        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getProductById(String productId, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("product_id", productId);


        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void removeFromCart(String accessToken, String productId, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("product_id", productId);

        request.b("user_from", userFrom);
        // removeFromCart, removeAll and deleteCartItem all send act=del. They differ in sending
        // product_id, cart_id, or neither.
        request.b("act", "del");

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void changePassword(String userId, String password, String rePassward, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", password);
        request.b("user_id", userId);
        request.b("user_from", userFrom);
        request.b("user_pwd", rePassward);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void removeAll(String accessToken, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("act", "del");
        request.b("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void updateCart(String access_token, String json, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", access_token);

        request.b("user_from", userFrom);
        request.b("cart_data", json);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void deleteCartItem(String accessToken, String id, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);

        request.b("cart_id", id);
        request.b("act", "del");
        request.b("user_from", userFrom);

        // This is the only method that always passes false for isLoading, so no loading dialog
        // appears while it runs.
        DownloadManager.getInstance().add(activity, 0, request, callback, false, false);
    }

    public void searchKeyword(String keywords, String access_token,  ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);
        request.b("user_code", userCode);
        request.b("keyword", keywords);
        request.b("access_token", access_token);
        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * saveCart and updateCart send the same fields and differ only in field order and in the url
     * this instance was built with.
     */
    public void saveCart(String access_token, String json, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.POST);

        request.b("user_code", userCode);
        request.b("access_token", access_token);
        request.b("cart_data", json);
        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getOrderDetail(String accessToken, String orderId, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("order_id", orderId);

        request.b("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }


    public void getUserInfo(String access_token, String userId, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);

        request.b("user_id", userId);
        request.b("access_token", access_token);
        request.b("user_code", userCode);
        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }


    /**
     * 查询订单状态
     */
    public void getOrderStatus(String accessToken, String orderId, ResponseCallback<String> callback) {
        request = k.a(url, RequestMethod.GET);
        request.b("user_code", userCode);
        request.b("access_token", accessToken);
        request.b("order_id", orderId);

        request.b("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }
}
