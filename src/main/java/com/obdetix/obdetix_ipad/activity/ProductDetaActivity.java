/*
 * Shows one product's details and lets the user pick a quantity for each of its specifications
 * (SKUs), then add them to the cart or settle them at once. initDatas reads the product ID from
 * the launching bundle and requests the detail. The parsed productDetailsBean feeds
 * setProductData, which fills the banner, texts, description list, parameter grid and SKU grid. It
 * also builds listPupData, the per-SKU quantities that cart_data and buildCartJson read later.
 * Both cart buttons post through submitCart; settling then loads the cart into shopCatBean before
 * opening ImmediateSettlementActivity. The inherited CARTNUMBER drives the cart badge.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.adapter.ParameterAdapter;
import com.obdetix.obdetix_ipad.adapter.Product_GridviewAdapter;
import com.obdetix.obdetix_ipad.adapter.ShopCarPupAdapter;
import com.obdetix.obdetix_ipad.bean.JavaBean;
import com.obdetix.obdetix_ipad.bean.ProductDetailsBean;
import com.obdetix.obdetix_ipad.bean.ShopCarPupBean;
import com.obdetix.obdetix_ipad.bean.ShopCatBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//产品详情
public class ProductDetaActivity extends BaseActivity {


    /**
     * Shows the banner position as "current/total": it is set to "1/n" when pictures arrive and
     * updated on each page change.
     */
    private TextView producet_indicatorText;
    private ConvenientBanner product_banner;//产品图片
    private RecyclerView product_recyclerview;// 产品说明图片
    /**
     * Stays empty when the activity starts without extras; Bundle.getString yields null when
     * extras exist but lack the "product_id" key.
     */
    private String productId = "";                        //产品ID
    /**
     * Set by the detail request and read by setProductData, the favorite toggle and the banner
     * page listener, so those paths only do work after a successful detail response.
     */
    private ProductDetailsBean productDetailsBean;        //数据解析bean
    private TextView producted_number, producted_liulan_ci, producted_chengjiao_ci, baotuihuan, fahuoshijian; //产品编号 浏览次数  成交次数  包退换     发货时间
    /**
     * product_gridview lists parameter rows; prodcut_viewpage is the GridView of SKU rows whose
     * positions match listPupData indexes.
     */
    private GridView product_gridview,prodcut_viewpage;   //参数表   规格表
    private ImageView product_code ;                         //二维码图片
    private RelativeLayout product_shopcar_relative;//购物车图标
    private TextView shop_car_text_number;  //购物车数量

    private ShopCarPupAdapter xiangQIngMyGridViewAdpter;//购物车适配器
    /**
     * One entry per sku_data item, in the same order; selecterNumber holds the quantity the user
     * picked for that SKU and starts at whatever ShopCarPupBean defaults to.
     */
    private List<ShopCarPupBean> listPupData;//购物车pop数据
    /**
     * Filled by WoDeGouWuChe and read by buildCartJson, so it is only valid during the settle
     * flow.
     */
    private ShopCatBean shopCatBean;         //购物车bean

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_deta;
    }

    /**
     * initListener uses product_shopcar_relative, so it depends on this lookup having run first.
     */
    @Override
    public void initView() {
        producet_indicatorText = findview(R.id.producet_indicatorText);
        product_banner = findview(R.id.product_banner);
         product_recyclerview = findview(R.id.product_recyclerview);  //说明图片
        producted_number = findview(R.id.producted_number);
        producted_liulan_ci = findview(R.id.producted_liulan_ci);
        producted_chengjiao_ci = findview(R.id.producted_chengjiao_ci);
        baotuihuan = findview(R.id.baotuihuan);
        fahuoshijian = findview(R.id.fahuoshijian);
        product_gridview= findview(R.id.product_gridview);//参数表
        prodcut_viewpage= findview(R.id.prodcut_viewpage);
        product_code= findview(R.id.product_code);
        product_shopcar_relative = findview(R.id.product_shopcar_relative);
        shop_car_text_number = findview(R.id.shop_car_text_number);
    }


    @Override
    public void initListener() {
        findview(R.id.product_back).setOnClickListener(this);
        findview(R.id.add_shopcar).setOnClickListener(this); //加入购物车
        findview(R.id.product_collect).setOnClickListener(this); //收藏
        findview(R.id.lijijiesuan).setOnClickListener(this); //立即结算
        findview(R.id.product_peideng).setOnClickListener(this); //配灯
        product_shopcar_relative.setOnClickListener(this);  //购物车
     }

    /**
     * When there are no extras productId stays "" and the detail request is still sent with it.
     */
    @Override
    public void initDatas() {
        //接受参数：产品ID(product_id)
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            productId = bundle.getString("product_id");
        }
        getChanPinXiangQing(); //产品详情
    }

    /**
     * The add-to-cart and settle buttons both post the current selections through submitCart; the
     * flag alone decides whether the settle flow follows.
     */
    @Override
    public void proceeClicks(View v) {
        switch (v.getId()){
            case  R.id.product_back: //返回
                finish();
                break;
            case  R.id.add_shopcar: //加入购物车
                submitCart(false);
                break;
            case  R.id.product_collect: //收藏
                // favorite_id 0 means not yet collected, so the click adds the product. Any other
                // value removes it. Each successful request updates it, so the button toggles.
                // Until a detail has arrived the state is unknown and the click does nothing.
                if (productDetailsBean == null) {
                    break;
                }
                if (productDetailsBean.getData().getFavorite_id()==0){
                    getcollectProduct();
                }else{
                    getcancelCollectProduct();
                }
                break;
            case  R.id.lijijiesuan: //立即结算
                submitCart(true);
                break;
            // Passes the same product ID on to the lamp pairing screen before stopping the
            // inherited countdown timer.
            case  R.id.product_peideng: //配灯
                Bundle bundle=new Bundle();
                bundle.putString("product_id",productId);
                intent(WithTheLampActivity.class,bundle);
                stopCountDownTimer();
                break;
            case R.id.product_shopcar_relative: //购物车
                toShopCarActivity();
                break;
        }
    }

    /**
     * The banner creates one holder per page: createView builds the ImageView and keeps it in the
     * field, so UpdateUI can load that page's URL into it, showing app_thumbnail until the image
     * arrives.
     */
    class BannerImageHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageUtils.loadImage(context,R.mipmap.app_thumbnail,data,imageView);

        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Page name must match the one passed to onPageStart in onResume so the analytics library
        // can pair the visit.
        MobclickAgent.onPageEnd("ProductDetaActivity");  //统计页面
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        productDetailsBean=null;
        super.onDestroy();
    }

    /**
     * Refreshes the badge every time the screen returns to front, so a cart count changed on
     * another screen via CARTNUMBER shows here; a count of 0 hides the badge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProductDetaActivity"); //统计页面
        MobclickAgent.onResume(this);

        if (CARTNUMBER == 0) {
            shop_car_text_number.setVisibility(View.GONE);
        } else {
            shop_car_text_number.setVisibility(View.VISIBLE);
            shop_car_text_number.setText(String.valueOf(CARTNUMBER));
        }

    }

    /**
     * 产品详情
     */

    private void getChanPinXiangQing() {
        // A null body is ignored; an error code other than 0 shows the server message and closes
        // the screen. onFailed does nothing, so a network failure leaves the views unfilled.
        new ApiRequest(this, ApiUrls.productDetailUrl).getProductInfo(access_token, productId, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    productDetailsBean = new Gson().fromJson(response.get(), ProductDetailsBean.class);
                    if (productDetailsBean.getError() == 0) {
                      setProductData();
                    } else {
                        showToast(productDetailsBean.getErrmsg());
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });

    }

    /*
     *设置数据
     **/
    @SuppressLint("SetTextI18n")
    private void setProductData() {
        // Texts are prefixed with fixed labels, e.g. product_hits 120 shows "浏览次数：120".
        producted_number.setText("产品编号：" + productDetailsBean.getData().getProduct_no());//产品编号
        fahuoshijian.setText(productDetailsBean.getData().getProduct_delivery()); //发货时间
        baotuihuan.setText(productDetailsBean.getData().getProduct_aftersale_tag());//包退换
        producted_liulan_ci.setText("浏览次数："+productDetailsBean.getData().getProduct_hits());//浏览次数
        producted_chengjiao_ci.setText("成交次数："+productDetailsBean.getData().getProduct_buy());//成交次数
        // With no pictures the banner is never given pages and the indicator keeps its layout
        // text.
        if (productDetailsBean.getData().getProduct_picture().size() > 0) {
            //顶部图片
            producet_indicatorText.setText("1/" + productDetailsBean.getData().getProduct_picture().size());
            //设置图片集合
            product_banner.setPages(() -> new BannerImageHolder(), productDetailsBean.getData().getProduct_picture())
                    //设置指示器
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Page indexes start at 0, so selecting the third of five pictures (i
                            // = 2) shows "3/5".
                            producet_indicatorText.setText(i + 1 + "/" + productDetailsBean.getData().getProduct_picture().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    }).setOnItemClickListener(position -> {

            });

            product_banner.notifyDataSetChanged();
            product_banner.setcurrentitem(0);
            // A single picture turns off manual swiping so the banner cannot page to itself.
            if (productDetailsBean.getData().getProduct_picture().size() == 1) {
                product_banner.setManualPageable(false);
            }
        }

        //说明图片
        Product_GridviewAdapter product_gridviewAdapter = new Product_GridviewAdapter(this, productDetailsBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置为纵向滑动
        product_recyclerview.setLayoutManager(linearLayoutManager);
        product_recyclerview.setAdapter(product_gridviewAdapter);
        product_gridviewAdapter.notifyDataSetChanged();
        product_gridviewAdapter.setProductDetaOnitemClick_xijie(position -> {
        });

        //参数表
        ParameterAdapter canshubiao_gridviewadapter = new ParameterAdapter(productDetailsBean.getData().getParameter_data(),this );
        product_gridview.setAdapter(canshubiao_gridviewadapter);

        //规格表
        listPupData = new ArrayList<>();
        // Copies each SKU into a row bean that the grid and the cart request share.
        for (int i = 0; i < productDetailsBean.getData().getSku_data().size(); i++) {
            ShopCarPupBean shopCarPupBean = new ShopCarPupBean();
            try {
                shopCarPupBean.setVariable_id(productDetailsBean.getData().getSku_data().get(i).getVariable_id());//规格ID
                shopCarPupBean.setPrice(productDetailsBean.getData().getSku_data().get(i).getSales_price()); //金额
                shopCarPupBean.setStandard(productDetailsBean.getData().getSku_data().get(i).getProduct_size());//规格
                // Stock arrives as a string and is parsed here; a non-numeric value throws, so
                // only the fields set before it keep their values.
                shopCarPupBean.setVendibility(Integer.parseInt(productDetailsBean.getData().getSku_data().get(i).getProduct_num())); //库存
                shopCarPupBean.setProduct_id(productDetailsBean.getData().getSku_data().get(i).getProduct_id()); //产品ID
                shopCarPupBean.setVariable_thumb(productDetailsBean.getData().getSku_data().get(i).getVariable_thumb()); //规格图片
                shopCarPupBean.setProduct_oncemin(productDetailsBean.getData().getSku_data().get(i).getProduct_oncemin()); //起售数量
            } catch (Exception e) {

                // On any failure the row is still added after the toast, with its remaining fields
                // at their defaults.
                ToastUtils.showToast("产品规格数据异常");
            }
            listPupData.add(shopCarPupBean);
        }

        xiangQIngMyGridViewAdpter = new ShopCarPupAdapter(this, listPupData);

        prodcut_viewpage.setAdapter(xiangQIngMyGridViewAdpter);
        // Plus button: raises the row's quantity by one while it is below stock, e.g. stock 3 and
        // quantity 2 becomes 3, but at 3 the toast reads "只能购买3件" and nothing changes.
        xiangQIngMyGridViewAdpter.setAddListener(position -> {
            int selecterNumber = listPupData.get(position).getSelecterNumber();
            int stock  = listPupData.get(position).getVendibility();
            double price       = listPupData.get(position).getPrice();
            if (selecterNumber < stock) {
                selecterNumber++;
                addPrice(price);
                listPupData.get(position).setSelecterNumber(selecterNumber);
                xiangQIngMyGridViewAdpter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("只能购买" + stock + "件");
            }
        });

        // Minus button: lowers the quantity by one, never below 0; at 0 only the toast "不能再少了"
        // appears.
        xiangQIngMyGridViewAdpter.setSubtractListener(position -> {

            int selecterNumber = listPupData.get(position).getSelecterNumber();
            double price       = listPupData.get(position).getPrice();
            if (selecterNumber > 0) {
                // Reads the quantity text of the tapped row, from the holder its view carries.
                View row = prodcut_viewpage.getChildAt(position - prodcut_viewpage.getFirstVisiblePosition());
                String numberText = ((ShopCarPupAdapter.ViewHolder) row.getTag()).numberEdit.getText().toString();
                // An empty quantity field resets the stored quantity to 0 without calling
                // subtractPrice or refreshing the adapter.
                if (!numberText.equals("")) {
                    selecterNumber--;
                    subtractPrice(price);
                    listPupData.get(position).setSelecterNumber(selecterNumber);
                    xiangQIngMyGridViewAdpter.notifyDataSetChanged();
                } else {
                    listPupData.get(position).setSelecterNumber(0);
                }
            } else {
                ToastUtils.showToast("不能再少了");
            }
        });
        // Tapping a SKU image opens it enlarged in a dialog.
        xiangQIngMyGridViewAdpter.setImageClickListener(image -> createdialog(image));        /*----二维码图片---*/
        // The QR code is requested only after the detail succeeded, since it is started from here.
        getErWeiMaTuPian();
    }

    public static void addPrice(double price) {

    }

    /***
     * 二维码图片
     **/

    private void getErWeiMaTuPian() {
        // When the response's error is 0, its "msg" field is treated as the QR image URL; other
        // responses and JSON errors leave the image unchanged.
        new ApiRequest(this, ApiUrls.productQrcodeUrl).getProductById(productId, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        if (jsonObject.optInt("error") == 0) {
                            ImageUtils.loadImage(baseActivity,R.mipmap.app_thumbnail,jsonObject.optString("msg"),product_code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    /*****
     *  图片放大
     **/

    private void createdialog(String image) {

        // Builds the enlarged-image dialog from its layout; the close icon dismisses it.
        Dialog dialog = CreateDialog(R.layout.dialog_product_guige_image, true);
        ImageView produrct_close_ico = dialog.findViewById(R.id.produrct_close_ico); //关闭
        ImageView imageview_product_guige = dialog.findViewById(R.id.imageview_product_guige); //产品图片
        ImageUtils.loadImage(this,R.mipmap.app_thumbnail,image,imageview_product_guige);
        //关闭
        produrct_close_ico.setOnClickListener(v -> dialog.dismiss());

    }
    /**
     * 加入购物车
     */
    private void submitCart(boolean flag) {

        // Posts the selected SKUs; on error 0 the badge takes data.count from the response.
        // Settling then fetches the cart, while adding only shows "操作成功"; any other error shows
        // the server's errmsg.
        new ApiRequest(this, ApiUrls.cartSubmitUrl).saveCart(access_token, cart_data(), new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    String errmsg = "";
                    if (jsonObject.optInt("error") == 0) {
                        CARTNUMBER = jsonObject.getJSONObject("data").optInt("count");
                        shop_car_text_number.setText(String.valueOf(CARTNUMBER));
                        shop_car_text_number.setVisibility(View.VISIBLE);

                        if (flag) {
                            WoDeGouWuChe();
                        }else{
                            errmsg = "操作成功";
                            ToastUtils.showToast(errmsg);

                        }

                    } else {
                        errmsg  =jsonObject.optString("errmsg");
                        ToastUtils.showToast(errmsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });

    }
    /**
     * 上传购物车的规格
     */
    private  String cart_data() {
        try {
            StringBuilder stringBuilder = new StringBuilder("[");
            StringBuilder builder   = new StringBuilder();
            for (int i = 0; i < listPupData.size();  i++) {

                if (listPupData.get(i).getSelecterNumber() > 0) {
                    builder.append("{\"variable_id\":\"").append(listPupData.get(i).getVariable_id()).append("\",\"").append("product_number").append("\":\"").append(listPupData.get(i).getSelecterNumber()).append("\",\"").append("order_remark").append("\":\" \"").append("},");
                }
            }
            // Drops the trailing comma after the last object; when no row was selected the builder
            // is empty, substring throws and the catch returns "".
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
            stringBuilder.append(builder);
            stringBuilder.append("]");
            ToastUtils.logDebug("json" + stringBuilder);
            return stringBuilder.toString();
        } catch (Exception e) {
            // Any failure while building, including listPupData not yet filled, sends an empty
            // string as cart data.
            return "";
        }
    }



    public static void subtractPrice(double price) {
    }
    /**
     * 加入收藏
     */
    private void getcollectProduct() {
        // On success favorite_id is set to 1 so the next tap on the collect button removes the
        // product.
        new ApiRequest(this, ApiUrls.favoriteUpdateUrl).addToCart(access_token, productId, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    JavaBean collectBean = new Gson().fromJson(response.get(), JavaBean.class);
                    String message = collectBean.getError() == 0 ? "收藏成功" : collectBean.getErrmsg();
                    showToast(message);
                    if (collectBean.getError() == 0) {
                        productDetailsBean.getData().setFavorite_id(1);
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });


    }

    /**
     * 取消收藏
     */
    private void getcancelCollectProduct() {
        // On success favorite_id returns to 0 so the next tap adds the product again.
        new ApiRequest(this, ApiUrls.favoriteDeleteUrl).removeFromCart(access_token, productId, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    JavaBean collectBean = new Gson().fromJson(response.get(), JavaBean.class);
                    String message = collectBean.getError() == 0 ? "取消收藏" : collectBean.getErrmsg();
                    showToast(message);
                    if (collectBean.getError() == 0) {
                        productDetailsBean.getData().setFavorite_id(0);
                    }

                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });

    }
    /**
     * 我的购物车
     */
    private void WoDeGouWuChe() {

        // Loads the whole cart after a successful settle submit; CARTNUMBER becomes the number of
        // cart entries, then the settle screen opens. A server error shows its message and the
        // flow stops there.
        new ApiRequest(this, ApiUrls.cartSearchUrl).getWithToken(access_token, false, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                   shopCatBean = new Gson().fromJson(response.get(), ShopCatBean.class);
                    if (shopCatBean.getError() == 0) {
                        // This overwrites the count from submitCart with the size of the fetched
                        // list.
                        CARTNUMBER = shopCatBean.getData().getList().size();
                        GoToImmediate();
                        return;
                    }
                    ToastUtils.showToast(shopCatBean.getErrmsg());
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }
    /**
     * 立即结算
     */
    private void GoToImmediate() {
        // Hands the settle screen a JSON array of the cart lines chosen here, under "cart_data".
        Bundle bundle = new Bundle();
        bundle.putString("cart_data", buildCartJson());
        intent(ImmediateSettlementActivity.class, bundle);
    }
    /**
     * 购物车中已选规格的结算数据
     */
    public String buildCartJson() {
        // Keeps only cart entries whose variable ID matches a SKU picked here with quantity above
        // 0, taking cart_id and the quantity from the cart entry, not the local selection, e.g.
        // cart entry cart_id 7, variable A, order_number 3 gives
        // {"cart_id":"7","variable_id":"A","product_number":"3","order_remark":""}.
        StringBuilder stringBuilder = new StringBuilder("[");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < shopCatBean.getData().getList().size(); i++) {

            for (int j=0;j<listPupData.size();j++){
                // Each cart entry is compared with every SKU row, so the work grows with cart size
                // times SKU count.
                if (shopCatBean.getData().getList().get(i).getProduct_variable_id().equals(listPupData.get(j).getVariable_id())){
                    if (listPupData.get(j).getSelecterNumber()>0){

                        builder.append("{\"cart_id\":\"").append(shopCatBean.getData().getList().get(i).getCart_id()).append("\",\"").append("variable_id").append("\":\"").append(shopCatBean.getData().getList().get(i).getProduct_variable_id()).append("\",\"").append("product_number").append("\":\"").append(shopCatBean.getData().getList().get(i).getOrder_number()).append("\",\"").append("order_remark").append("\":\"").append("").append("\"").append("},");

                    }

                }


            }


        }
        // Removes the trailing comma before closing the array.
        builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        stringBuilder.append(builder);
        stringBuilder.append("]");
        ToastUtils.logDebug("json" + stringBuilder);
        return stringBuilder.toString();
    }


}
