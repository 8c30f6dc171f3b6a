/*
 * Shows the shopping cart as a list whose rows are copied from the cart data held in
 * BaseActivity.shopCatBean, and lets the user change quantities, delete rows, open a product and
 * check out. On entry a fetch is started through myActivity.WoDeGouWuChe(true). The static
 * isGetData flag lets only one of the entry animation and onResume start it. addShopCartData
 * copies the fetched rows into listData and calls initDatas to bind them. Each quantity change or
 * delete ends in allPrice, which writes the total to the activity and sets isSelectProduct.
 * createOrder checks that flag before buildCartJson turns listData into the checkout payload.
 */
package com.obdetix.obdetix_ipad.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementActivity;
import com.obdetix.obdetix_ipad.activity.MyActivity;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.activity.XianHuoActivity01;
import com.obdetix.obdetix_ipad.adapter.ShopCartAdapter;
import com.obdetix.obdetix_ipad.bean.JavaBean;
import com.obdetix.obdetix_ipad.bean.ShopCartsDetailsBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class MyShoppingCartNewFragment extends Fragment{
	public ListView listview;
	public LinearLayout to_xianhuo;//去现货

    /**
     * Set in initView to the most recently created instance of this fragment.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyShoppingCartNewFragment myShoppingCartNewFragment;
    private MyActivity myActivity;
    /**
     * Static, so every instance shares it: true once a cart fetch has been started for the current
     * visit, and cleared by onPause so the next visit fetches again.
     */
    private static boolean isGetData = false;
    private ShopCartAdapter shopCartAdapter;
    /**
     * Rows shown by the adapter. It is cleared only before a fetch and in onPause. addShopCartData
     * appends, so a second call without a clear would show each row twice.
     */
    private List<ShopCartsDetailsBean> listData = new ArrayList<ShopCartsDetailsBean>();
    private boolean isSelectProduct = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_shopping_cart, container, false);
        initView(view);
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Runs for both entry and exit animations. On entry with no fetch started, it empties the
        // rows and starts one. Any other call, an exit or an entry after onResume has already
        // fetched, clears the flag.
        if (enter && !isGetData) {
            isGetData = true;
            listData.clear();
            myActivity.WoDeGouWuChe(true);//获取购物车数据
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void initView(View view) {
        // The cast ties this fragment to MyActivity, whose badge, total text and fetch method are
        // used throughout.
        myActivity = (MyActivity) getActivity();
        myShoppingCartNewFragment = this;
        listview = view.findViewById(R.id.listview);
        to_xianhuo = view.findViewById(R.id.to_xianhuo);
        // Shown only while the cart is empty; it opens the stock screen and closes the current
        // activity.
        to_xianhuo.setOnClickListener(v -> {
            startActivity(new Intent(myActivity, XianHuoActivity01.class));
            myActivity.finish();
        });
    }

    /**
     * 获取购物车数据
     **/
    public void addShopCartData() {
        // On an empty server list the badge count is reset and hidden, and initDatas shows the
        // go-to-stock view.
        if (BaseActivity.shopCatBean.getData().getList().size() < 1) {
            BaseActivity.CARTNUMBER = 0;
            myActivity.shop_car_text_number.setVisibility(View.GONE);
        } else {
            // Each server row becomes one ShopCartsDetailsBean appended to listData. Of the two
            // counts, product_number takes the ordered quantity and product_num takes the stock,
            // and the add button compares the first against the second.
            for (int j = 0; j < BaseActivity.shopCatBean.getData().getList().size(); j++) {
                ShopCartsDetailsBean shopCartsDetailsBean = new ShopCartsDetailsBean();
                shopCartsDetailsBean.setProduct_number(BaseActivity.shopCatBean.getData().getList().get(j).getOrder_number());//数量
                shopCartsDetailsBean.setCart_id(BaseActivity.shopCatBean.getData().getList().get(j).getCart_id());//购物车ID
                shopCartsDetailsBean.setProduct_id(BaseActivity.shopCatBean.getData().getList().get(j).getProduct_id());//商品id
                shopCartsDetailsBean.setOrder_price(BaseActivity.shopCatBean.getData().getList().get(j).getOrder_price());//价格
                shopCartsDetailsBean.setProduct_remark(BaseActivity.shopCatBean.getData().getList().get(j).getOrder_remark());
                shopCartsDetailsBean.setProduct_thumb(BaseActivity.shopCatBean.getData().getList().get(j).getProduct_thumb());//商品图片
                shopCartsDetailsBean.setProduct_variable(BaseActivity.shopCatBean.getData().getList().get(j).getProduct_variable());//商品型号
                shopCartsDetailsBean.setSeller_location(BaseActivity.shopCatBean.getData().getList().get(j).getSeller_location());//商品的交易地址
                shopCartsDetailsBean.setVariable_id(BaseActivity.shopCatBean.getData().getList().get(j).getProduct_variable_id());//型号的id
                shopCartsDetailsBean.setProduct_num(BaseActivity.shopCatBean.getData().getList().get(j).getProduct_num());//库存数量
                shopCartsDetailsBean.setProduct_no(BaseActivity.shopCatBean.getData().getList().get(j).getProduct_no());//商品编号
                listData.add(shopCartsDetailsBean);
            }
        }
        initDatas();
    }

    /**
     * Builds a fresh adapter and fresh listeners on each call, all acting on listData by position.
     * With no rows it only swaps in the go-to-stock view.
     */
    public void initDatas() {
        if (listData.size() > 0) {
            to_xianhuo.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            shopCartAdapter = new ShopCartAdapter(listData, myActivity);
            //删除商品
            shopCartAdapter.setDeleteItemListener(position -> {
                // The server delete is sent and the row is removed locally at once, without
                // waiting for the reply. The total is worked out again without the row.
                ShanChuGouWuChe(listData.get(position).getCart_id());
                listData.remove(position);
                shopCartAdapter.notifyDataSetChanged();
                allPrice();
            });
            //添加监听
            shopCartAdapter.setAddListener(position -> {
                // Both counts are stored as text and must parse as integers. Example: quantity 3
                // with stock 5 goes to 4; at quantity 5 with stock 5 the toast is shown and
                // nothing changes.
                int quantity = Integer.parseInt(listData.get(position).getProduct_number());
                if (quantity < Integer.parseInt(listData.get(position).getProduct_num())) {//可以再添加
                    ++quantity;
                    listData.get(position).setProduct_number(quantity + "");
                    shopCartAdapter.notifyDataSetChanged();
                    allPrice();
                } else {
                    ToastUtils.showToast("数量已达上限，不能再加了！");
                }
            });
            //减少操作
            shopCartAdapter.setSubtractListener(position -> {
                // The quantity never goes below 1 here; a row is removed only through the delete
                // button.
                int quantity = Integer.parseInt(listData.get(position).getProduct_number());
                if (quantity > 1) {
                    --quantity;
                    listData.get(position).setProduct_number(quantity + "");
                    shopCartAdapter.notifyDataSetChanged();
                    allPrice();
                } else {
                    ToastUtils.showToast("不能再少了");
                }
            });
            //输入数量后重新计算合计
            shopCartAdapter.setCartChangeListener(position -> allPrice());
            //跳转到商品详情
            shopCartAdapter.setToProductListener(position -> {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", listData.get(position).getProduct_id());
                myActivity.intent(ProductDetaActivity.class, bundle);
            });
            listview.setAdapter(shopCartAdapter);
            shopCartAdapter.notifyDataSetChanged();
            allPrice();
        } else {
            to_xianhuo.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    /**
     * 提交购物车去立即结算
     * */
    public void createOrder(){
        // isSelectProduct is set by allPrice: true while the total is non-zero.
        if(isSelectProduct){
            Bundle bundle = new Bundle();
            bundle.putString("cart_data",buildCartJson());
            myActivity.intent(ImmediateSettlementActivity.class, bundle);
        }else{
            ToastUtils.showToast("选择商品为空!");
        }
    }
    /**
     * 计算合计钱数
     **/
    private void allPrice() {
        // Sums price times quantity over every row. Example: price 19.99 and quantity 3 give 59.97
        // give or take floating error, and multiplying by 100, rounding to the nearest long and
        // dividing by 100.0 shows 59.97. A whole total such as 60 prints as 60.0.
        double money = 0;
        for (int i = 0; i < listData.size(); i++) {
            double price = Double.parseDouble(listData.get(i).getOrder_price());
            double number = Integer.parseInt(listData.get(i).getProduct_number());
            money += price * number;
        }
        myActivity.sum_shop_car_money.setText("合计：￥" + Math.round(money * 100) / 100.0);
        isSelectProduct = money != 0;
    }
    /**
     * 删除购物车
     **/
    private void ShanChuGouWuChe(String cart_id) {
        // Decrements the shared badge count only when error is 0. At 0 it shows the empty view and
        // hides the badge. A refused delete shows the empty view only when no rows are left. A
        // null body or a network failure changes nothing.
        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.cartDeleteUrl);
        // When this reply arrives the row is already gone from listData, so the callback only
        // updates the shared badge count and the empty view.
        apiRequest.deleteCartItem(BaseActivity.access_token, cart_id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    JavaBean javaBean = new Gson().fromJson(response.get(), JavaBean.class);
                    if (javaBean.getError() == 0) {
                        BaseActivity.CARTNUMBER -= 1;
                        if (BaseActivity.CARTNUMBER == 0) {
                            to_xianhuo.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            myActivity.shop_car_text_number.setVisibility(View.GONE);
                        } else {
                            myActivity.shop_car_text_number.setText(String.valueOf(BaseActivity.CARTNUMBER));
                        }

                    } else {
                        ToastUtils.showToast(javaBean.getErrmsg());
                        if (listData.isEmpty()) {
                            to_xianhuo.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyShoppingCartNewFragment");
        // Fetches only if the entry animation has not already started a fetch for this visit.
        if (!isGetData) {
            listData.clear();
            myActivity.WoDeGouWuChe(true);//获取下新的数据
            isGetData = true;
        }
        // The total is shown as zero, and checkout is off, until the data arrives and allPrice
        // runs again.
        myActivity.sum_shop_car_money.setText("￥0.0");//每次进入总价设置为零。
        isSelectProduct = false;
    }
   @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyShoppingCartNewFragment");
        // Clearing the flag and the rows, then refreshing the adapter, leaves the list empty until
        // the next visit fetches again.
        isGetData = false;
        listData.clear();
        if (shopCartAdapter != null) shopCartAdapter.notifyDataSetChanged();
    }


    /**
     * Writes listData by hand as a JSON array with one object per row, holding cart_id,
     * variable_id, product_number and an empty order_remark, each value as a string. Every object
     * is followed by a comma. Example: two rows give [{...},{...}].
     */
    public String buildCartJson() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < listData.size(); i++) {
            stringBuilder.append("{\"cart_id\":\"");
            stringBuilder.append(listData.get(i).getCart_id());
            stringBuilder.append("\",\"");
            stringBuilder.append("variable_id");
            stringBuilder.append("\":\"");
            stringBuilder.append(listData.get(i).getVariable_id());
            stringBuilder.append("\",\"");
            stringBuilder.append("product_number");
            stringBuilder.append("\":\"");
            stringBuilder.append(listData.get(i).getProduct_number());
            stringBuilder.append("\",\"");
            stringBuilder.append("order_remark");
            stringBuilder.append("\":\"");
            stringBuilder.append("");
            stringBuilder.append("\"},");
        }
        // Cuts the trailing comma, which needs at least one row: with none, substring(0, -1)
        // throws. createOrder calls this only when the total is non-zero, and that needs a row.
        builder.append(stringBuilder.substring(0, stringBuilder.length() - 1));
        builder.append("]");

        ToastUtils.logDebug("json" + builder);
        return builder.toString();
    }
}
