/*
 * Builds each server endpoint once, at class load, by joining BASE_URL with a feature path: login,
 * app update and media, cart, product, favorites and history, order, and payment. Every value is a
 * compile-time constant expression, so Java inlines it into the classes that use it; after
 * changing BASE_URL those classes must be recompiled too. BASE_URL ends in a slash, so each path
 * is written without a leading one. The tests take their server port from BASE_URL.
 */
package com.obdetix.obdetix_ipad.untils;

/**
 * 接口地址：全部由 BASE_URL 拼出，BASE_URL 指向本机的商城服务（stubs/ 里的替身服务在此监听）
 */
public class ApiUrls {

    /**
     * 服务器地址（本机回环地址和端口）
     */
    public static final String BASE_URL = "http://127.0.0.1:18080/";

    //登录、退出
    public static final String loginUrl = BASE_URL + "user/login";
    public static final String appLoginOutUrl = BASE_URL + "user/logout";
    //版本更新、屏保广告、视频
    public static final String planTouchUpdateUrl = BASE_URL + "app/update";
    public static final String appAdUrl = BASE_URL + "app/ad";
    public static final String videoListUrl = BASE_URL + "app/video";
    //购物车
    public static final String cartSearchUrl = BASE_URL + "cart/search";
    /**
     * CartTest seeds carts by posting straight to this same cart/submit path.
     */
    public static final String cartSubmitUrl = BASE_URL + "cart/submit";
    public static final String cartDeleteUrl = BASE_URL + "cart/delete";
    //产品
    public static final String productSearchUrl = BASE_URL + "product/search";
    public static final String productIndexUrl = BASE_URL + "product/index";
    public static final String HOT_SEARCH_URL = BASE_URL + "product/hot";
    public static final String productDetailUrl = BASE_URL + "product/detail";
    public static final String productQrcodeUrl = BASE_URL + "product/qrcode";
    public static final String SALES_RANKING_URL = BASE_URL + "product/ranking";
    /**
     * WithTheLampActivity sends its lamp list request here.
     */
    public static final String withTheLampUrl = BASE_URL + "product/lamp";
    //收藏、浏览历史
    public static final String favoriteUpdateUrl = BASE_URL + "favorite/update";
    public static final String favoriteDeleteUrl = BASE_URL + "favorite/delete";
    public static final String favoriteSearchUrl = BASE_URL + "favorite/search";
    public static final String favoriteClearUrl = BASE_URL + "favorite/clear";
    public static final String historySearchUrl = BASE_URL + "history/search";
    public static final String historyDeleteUrl = BASE_URL + "history/delete";
    //结算、订单、支付
    public static final String settlementUrl = BASE_URL + "order/settlement";
    public static final String orderSubmitUrl = BASE_URL + "order/submit";
    public static final String orderSearchUrl = BASE_URL + "order/search";
    public static final String orderCloseUrl = BASE_URL + "order/close";
    public static final String orderTrackingUrl = BASE_URL + "order/tracking";
    //支付地址已带查询串，支付宝网页支付在后面接 &a=to_pay...
    public static final String payUrl = BASE_URL + "pay?c=pay";
}
