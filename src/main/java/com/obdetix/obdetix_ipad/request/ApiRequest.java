/*
 * Builds NoHttp string requests for server calls and queues them on the shared DownloadManager,
 * which shows the loading dialog and passes the reply to the caller's ResponseCallback. An
 * instance is bound to one Activity and one url from the constructor, and every method sends to
 * that url, differing only in HTTP method and parameters. Every request carries user_from, and all
 * except login also carry user_code, which the constructor reads once from
 * BaseActivity.getAndroidId(). Each call overwrites the request field, so it only ever refers to
 * the most recently built request.
 */
package com.obdetix.obdetix_ipad.request;

import android.app.Activity;

import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

public class ApiRequest {


    /**
     * Sent as user_from by every method; the value never changes per call.
     */
    private String userFrom = "touch";
    /**
     * Starts empty and is set only by the two-argument constructor, so an instance made with the
     * no-argument constructor sends an empty user_code.
     */
    private String userCode = "";
    /**
     * Passed to DownloadManager.add, which uses it for the network check, for starting the
     * no-network screen and for the loading dialog.
     */
    private Activity activity;
    /**
     * The single endpoint all methods of this instance send to; a different endpoint needs a
     * different ApiRequest.
     */
    private String url;
    /**
     * Replaced at the start of every method, so with several calls in flight it holds only the
     * last one queued.
     */
    private Request request;

    /**
     * Sets no activity or url; every request method reads both, so this form only suits calls such
     * as cancelRequests that use neither.
     */
    public ApiRequest() {

    }

    public ApiRequest(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        userCode = BaseActivity.getAndroidId();
    }

    /**
     * 取消所有请求
     */
    public void cancelRequests() {
        // Cancels everything in the singleton queue, including requests queued by other ApiRequest
        // instances and other activities, not only this instance's.
        DownloadManager.getInstance().cancelAll();
    }

    /**
     * Sends no access_token, only the space filter and page, so it works before login.
     */
    public void getProductList(int product_space, int page, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        request.add("user_code", userCode);
        request.add("page", page);
        request.add("product_space", product_space);
        request.add("user_from", userFrom);
        // what is always 0 here, so a callback shared by several requests cannot tell them apart
        // by what; false keeps an outside tap from closing the dialog, and true shows it.
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    //按时间参数分页请求数据
    public void getTimedList(String access_token, int time, int page, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        request.add("user_code", userCode);
        request.add("access_token", access_token);
        request.add("user_from", userFrom);
        // time and page go out as int parameters, added after the token and user fields.
        request.add("time", time);
        request.add("page", page);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    //分页获取数据
    public void getPage(String access_token, int page, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        request.add("user_code", userCode);
        request.add("access_token", access_token);
        request.add("user_from", userFrom);
        request.add("page", page);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Shorthand for the three-argument overload with showLoading fixed to true.
     */
    public void getWithToken(String accessToken, ResponseCallback<String> callback) {
        getWithToken(accessToken, true, callback);
    }

    //按订单状态分页获取订单
    public void getOrderList(String orderStatus, String accessToken, int page, ResponseCallback<String> callback) {
        // Only this method overrides timeouts: 10 * 1000 ms gives 10 seconds for both connecting
        // and reading, while the others keep NoHttp's defaults.
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("order_status", orderStatus);
        request.add("access_token", accessToken);
        request.add("page", page);

        request.add("user_from", userFrom);

        //设置超时时间
        request.setConnectTimeout(10 * 1000);//设置连接超时
        request.setReadTimeout(10 * 1000);//设置读取超时
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void getProductInfo(String accessToken, String product_id, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("product_id", product_id);
        request.add("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * POSTs the credentials without user_code or access_token; registrationid carries the JPushID
     * argument as given.
     */
    public void login(String username, String password, String JPushID, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_name", username);
        request.add("user_from", userFrom);
        request.add("user_pwd", password);
        request.add("registrationid", JPushID);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * cart_data is the caller's already-serialized JSON string, sent as an ordinary form field in
     * the POST.
     */
    public void submitOrder(String accessToken, String consignee_id, String order_payment, String json, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("order_payment", order_payment);
        request.add("consignee_id", consignee_id);
        request.add("cart_data", json);
        request.add("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * page_size is fixed at 8, so callers choose only the page; each filter and sort string is
     * added exactly as passed.
     */
    public void getFilteredProducts(String accessToken, String kind, String style, String material, String space, String location, String sortField, String sortDirection, int page, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);

        request.add("user_from", userFrom);
        request.add("product_sort", sortField);
        request.add("sort_order", sortDirection);
        request.add("product_style", style);
        request.add("product_type", kind);
        request.add("product_material", material);
        request.add("product_space", space);
        request.add("seller_location", location);
        request.add("page", page);
        request.add("page_size", 8);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Same filters, sort and page_size of 8 as getFilteredProducts, plus the keyword parameter.
     */
    public void searchProducts(String accessToken, String kind, String style, String material, String space, String location, String sortField, String sortDirection, String keywords, int page, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);

        request.add("user_from", userFrom);
        request.add("keyword", keywords);
        request.add("product_sort", sortField);
        request.add("sort_order", sortDirection);
        request.add("product_type", kind);
        request.add("product_style", style);
        request.add("product_material", material);
        request.add("product_space", space);
        request.add("seller_location", location);
        request.add("page", page);
        request.add("page_size", 8);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * showLoading is passed as isLoading, so it decides whether the loading dialog appears.
     * Outside-tap cancelling stays off either way.
     */
    public void getWithToken(String accessToken, boolean showLoading, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        // Only user_code, access_token and user_from are sent, so what comes back depends entirely
        // on the url this instance holds.
        request.add("user_code", userCode);
        request.add("access_token", accessToken);

        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, showLoading);
    }

    /**
     * Sends no token; product_type goes out as an int here, whereas the filter methods send it as
     * a string.
     */
    public void getProductsByType(String productId, int type, int page, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);

        request.add("product_id", productId);
        request.add("product_type", type);
        request.add("page", page);
        request.add("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Reads the cart with a GET using only identity fields and the token.
     */
    public void getCart(String accessToken, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);

        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Adding a product is a POST with product_id and no act field, unlike the delete calls, which
     * send act=del.
     */
    public void addToCart(String accessToken, String productId, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("product_id", productId);

        request.add("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * price is sent under the order_payment name, and trade_type is always the literal NATIVE.
     */
    public void getPayQrCode(String accessToken, String price, String order_id, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("order_payment", price);
        request.add("trade_type", "NATIVE");
        request.add("order_id", order_id);
        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Same product_id lookup as getProductInfo but without access_token.
     */
    public void getProductById(String productId, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("product_id", productId);


        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Shares act=del with removeAll and deleteCartItem; they differ in the id sent: product_id
     * here, cart_id in deleteCartItem, none in removeAll.
     */
    public void removeFromCart(String accessToken, String productId, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("product_id", productId);

        request.add("user_from", userFrom);
        request.add("act", "del");

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Besides the token and user_id, the caller's password is sent again as user_pwd in this POST.
     */
    public void logout(String userId, String accessToken, String password, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("user_id", userId);
        request.add("user_from", userFrom);
        request.add("user_pwd", password);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * A POST with act=del and no product or cart id, the only delete call with neither.
     */
    public void removeAll(String accessToken, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("act", "del");
        request.add("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * Sends the same four fields as saveCart; which action the server takes follows from the url
     * this instance was built with.
     */
    public void updateCart(String access_token, String json, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", access_token);

        request.add("user_from", userFrom);
        request.add("cart_data", json);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    public void deleteCartItem(String accessToken, String id, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);

        request.add("cart_id", id);
        request.add("act", "del");
        request.add("user_from", userFrom);

        // isLoading is fixed to false, so this delete never shows the loading dialog, unlike the
        // other methods, where it is true or left to the caller.
        DownloadManager.getInstance().add(activity, 0, request, callback, false, false);
    }

    /**
     * Keyword lookup with no filters, sort or paging parameters.
     */
    public void searchKeyword(String keywords, String access_token,  ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        request.add("user_code", userCode);
        request.add("keyword", keywords);
        request.add("access_token", access_token);
        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * cart_data is again a caller-built JSON string posted as a form field.
     */
    public void saveCart(String access_token, String json, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("user_code", userCode);
        request.add("access_token", access_token);
        request.add("cart_data", json);
        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }

    /**
     * A GET keyed by order_id with the usual identity fields and token.
     */
    public void getOrderDetail(String accessToken, String orderId, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("order_id", orderId);

        request.add("user_from", userFrom);

        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }


    /**
     * Identifies the user both by user_id and by the token; user_code is added as well.
     */
    public void getUserInfo(String access_token, String userId, ResponseCallback<String> callback) {
        request = NoHttp.createStringRequest(url, RequestMethod.GET);

        request.add("user_id", userId);
        request.add("access_token", access_token);
        request.add("user_code", userCode);
        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }


    /**
     * 查询订单状态
     */
    public void getOrderStatus(String accessToken, String orderId, ResponseCallback<String> callback) {
        // Sends the same fields as getOrderDetail; only the url decides which answer comes back.
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
        request.add("user_code", userCode);
        request.add("access_token", accessToken);
        request.add("order_id", orderId);

        request.add("user_from", userFrom);
        DownloadManager.getInstance().add(activity, 0, request, callback, false, true);
    }
}
