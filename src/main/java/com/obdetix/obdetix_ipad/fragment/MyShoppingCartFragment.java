/*
 * Shows the shopping cart in a list, keeps a running total of the selected rows, and builds the
 * JSON handed to checkout. addShopCartData copies rows from the static BaseActivity.shopCatBean
 * into listData, then initDatas binds a ShopCartAdapter and wires its per-row callbacks for
 * delete, quantity change, selection and opening a product. Selection and quantity changes on
 * selected rows go through addPrice or subtractPrice, which update allPrice, the total label on
 * the host MyActivity and isSelectProduct. createOrder proceeds only when isSelectProduct is set
 * and passes buildCartJson's output to the settlement screen. onCreateAnimation, onPause and
 * onResume use the static isGetData flag to clear the rows and ask the activity to reload them.
 */
package com.obdetix.obdetix_ipad.fragment;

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
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车
 */
public class MyShoppingCartFragment extends Fragment {
    public ListView listview;
    public LinearLayout to_xianhuo;
    private MyActivity myActivity;
    /**
     * Static field set to whichever instance last ran initView.
     */
    public static MyShoppingCartFragment myShoppingCartFragment;
    // 是否选择了产品
    private boolean isSelectProduct = false;
    /**
     * 条目数据
     */
    private List<ShopCartsDetailsBean> listData = new ArrayList<>();
    /**
     * Created in initDatas and null until then, which is why onPause checks it before notifying.
     */
    private ShopCartAdapter shopCartAdapter;
    /** 计算结算的总价 */
    private double allPrice = 0;
    /** 选择产品的数量 */
    private int selectNumber = 0;
    /** 是否已请求购物车数据 */
    private static boolean isGetData = false;
    public  MyShoppingCartFragment() {
    }
    private int allNumber = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_shopping_cart, container, false);
        initView(view);

        return view;
    }

    public void initView(View view) {
        // The host must be a MyActivity, or this cast throws ClassCastException.
        myActivity = (MyActivity) getActivity();
        myShoppingCartFragment = this;
        listview = view.findViewById(R.id.listview);
        to_xianhuo = view.findViewById(R.id.to_xianhuo);
        // The empty-cart link opens the in-stock screen and finishes MyActivity.
        to_xianhuo.setOnClickListener(v -> {
            startActivity(new Intent(myActivity, XianHuoActivity01.class));
            myActivity.finish();
        });

    }

    /**
     * 初始化我的购物车
     */
    public void addShopCartData() {
        // Assumes shopCatBean, its data and its list are non-null; rows are appended to listData
        // without clearing it, so callers clear it before a reload, as onCreateAnimation and
        // onResume do.
        if (BaseActivity.shopCatBean.getData().getList().size() >= 1) {
            for (int i = 0; i < BaseActivity.shopCatBean.getData().getList().size(); i++) {
                ShopCartsDetailsBean bean = new ShopCartsDetailsBean();
                // order_number becomes the row's cart quantity, which the add, subtract and
                // selection handlers parse as an int.
                bean.setProduct_number(BaseActivity.shopCatBean.getData().getList().get(i).getOrder_number());
                bean.setCart_id(BaseActivity.shopCatBean.getData().getList().get(i).getCart_id());
                bean.setProduct_id(BaseActivity.shopCatBean.getData().getList().get(i).getProduct_id());
                bean.setOrder_price(BaseActivity.shopCatBean.getData().getList().get(i).getOrder_price());
                bean.setProduct_remark(BaseActivity.shopCatBean.getData().getList().get(i).getOrder_remark());
                bean.setProduct_thumb(BaseActivity.shopCatBean.getData().getList().get(i).getProduct_thumb());
                bean.setProduct_variable(BaseActivity.shopCatBean.getData().getList().get(i).getProduct_variable());
                bean.setSeller_location(BaseActivity.shopCatBean.getData().getList().get(i).getSeller_location());
                bean.setVariable_id(BaseActivity.shopCatBean.getData().getList().get(i).getProduct_variable_id());
                // product_num is the upper bound the add listener checks before raising the
                // quantity.
                bean.setProduct_num(BaseActivity.shopCatBean.getData().getList().get(i).getProduct_num());
                bean.setProduct_no(BaseActivity.shopCatBean.getData().getList().get(i).getProduct_no());
                listData.add(bean);
            }

            initDatas();
        } else {
            BaseActivity.CARTNUMBER = 0;
        }
    }

    /**
     * 删除购物车
     */
    private void ShanChuGouWuChe(String id) {
        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.cartDeleteUrl);
        // The delete callback parses the body as JavaBean, and error 0 means the server removed
        // the item.
        apiRequest.deleteCartItem(MyActivity.access_token,id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int index, Response<String> response) {
                if (null != response.get().toString()) {
                    Gson gson = new Gson();
                    JavaBean javaBean = gson.fromJson(response.get().toString(), JavaBean.class);
                    if (javaBean.getError() == 0) {// 删除成功
                        // Once the counter reaches zero the list is swapped for the empty-cart
                        // link and the badge is hidden; otherwise the badge shows the new count.
                        BaseActivity.CARTNUMBER--;// 购物车 number 数量 -1
                        if (BaseActivity.CARTNUMBER == 0) {
                            to_xianhuo.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            myActivity.shop_car_text_number.setVisibility(View.GONE);
                        } else {
                            myActivity.shop_car_text_number.setText(String.valueOf(BaseActivity.CARTNUMBER));
                        }
                    } else {
                        // An error shows the server message, and the empty-cart link appears if no
                        // rows remain locally.
                        ToastUtils.showToast(javaBean.getErrmsg());
                        if (listData.isEmpty()) {
                            to_xianhuo.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int index, String result, Object input, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }


    /**
     * 处理数据
     */
    public void initDatas() {
        // Every row starts unselected, so the total label shows allPrice as it stands, unrounded.
        if (listData.size() > 0) {
            for (ShopCartsDetailsBean bean : listData) {
                bean.setSelecter(false);
            }
            myActivity.sum_shop_car_money.setText("￥" + allPrice);
            to_xianhuo.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            // The adapter wraps listData itself, so removals and quantity edits below show up
            // after notifyDataSetChanged.
            shopCartAdapter = new ShopCartAdapter(listData, myActivity);

            /**删除购物车数据回调*/
            shopCartAdapter.setDeleteItemListener(position -> {
                // 删除购物车数据
                ShanChuGouWuChe(listData.get(position).getCart_id());
                // A selected row leaves the total with it.
                if (listData.get(position).isSelecter()) {
                    // The request reads cart_id before the row is removed, because position points
                    // to another row or out of range after remove; a selected row at 12.5 with
                    // quantity 2 subtracts 25.
                    subtractPrice(Double.parseDouble(listData.get(position).getOrder_price()), Integer.parseInt(listData.get(position).getProduct_number()));
                }
                listData.remove(position);
                shopCartAdapter.notifyDataSetChanged();
            });
            /** 购物车增加数量*/
            shopCartAdapter.setAddListener(position -> {
                int size = Integer.parseInt(listData.get(position).getProduct_number());
                double price = Double.parseDouble(listData.get(position).getOrder_price());
                // Quantity is capped at product_num: with quantity 3 and product_num 3 the toast
                // shows and nothing changes.
                if (size < Integer.parseInt(listData.get(position).getProduct_num())) {
                    listData.get(position).setProduct_number(size + 1 + "");
                    shopCartAdapter.notifyDataSetChanged();

                    // Any quantity change unchecks the select-all box.
                    myActivity.myshoppingcartfragment_cheked_true.setChecked(false);
                    if (listData.get(position).isSelecter()) {
                        // size + 1 - size is 1, so one more unit adds the unit price once to the
                        // total.
                        addPrice(price, size + 1 - size);// 购物车加
                    }
                } else {
                    ToastUtils.showToast("数量已达上限，不能再加了！");
                }
            });

            /**选中产品计算处理*/
            shopCartAdapter.setCartEventListener(position -> {
                double price = Double.parseDouble(listData.get(position).getOrder_price());
                int size = Integer.parseInt(listData.get(position).getProduct_number());

                // Only an unselected row is counted, so a repeated select event does not add
                // twice; quantity 0 is replaced by 2 first, so a price of 10 adds 20.
                if (!listData.get(position).isSelecter()) {
                    listData.get(position).setSelecter(true);
                    if (size == 0) {
                        size = 2;
                        listData.get(position).setProduct_number("" + size);
                    }
                    addPrice(price, size);
                }
            });

            /**取消选中商品计算价格处理*/
            shopCartAdapter.setCartChangeListener(position -> {
                double price = Double.parseDouble(listData.get(position).getOrder_price());
                int size = Integer.parseInt(listData.get(position).getProduct_number());

                // Deselecting subtracts price times the current quantity only when the row was
                // selected.
                if (listData.get(position).isSelecter()) {
                    listData.get(position).setSelecter(false);
                    subtractPrice(price, size);// 购物车减
                }
            });

            /**购物车商品数量减少处理*/
            shopCartAdapter.setSubtractListener(position -> {
                int size = Integer.parseInt(listData.get(position).getProduct_number());
                double price = Double.parseDouble(listData.get(position).getOrder_price());
                // The floor is 1: at quantity 1 the toast shows and the quantity stays put.
                if (size > 1) {
                    listData.get(position).setProduct_number("" + (size - 1));
                    shopCartAdapter.notifyDataSetChanged();

                    myActivity.myshoppingcartfragment_cheked_true.setChecked(false);
                    if (listData.get(position).isSelecter()) {
                        // size - (size - 1) is 1, so one unit price leaves the total.
                        subtractPrice(price, size - (size - 1));// 购物车-1
                    }
                } else {
                    ToastUtils.showToast("不能再少了");
                }
            });
            /**跳转详情商品页面*/
            shopCartAdapter.setToProductListener(position -> {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", listData.get(position).getProduct_id());
                // The detail screen receives only the product_id of the tapped row.
                myActivity.intent(ProductDetaActivity.class, bundle);
            });
            listview.setAdapter(shopCartAdapter);
            // A fresh binding starts with the select-all box unchecked, matching the cleared row
            // flags.
            myActivity.myshoppingcartfragment_cheked_true.setChecked(false);
            shopCartAdapter.notifyDataSetChanged();
        } else {
            to_xianhuo.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }


    /**
     * 选中商品去结算
     */
    public void createOrder() {
        // isSelectProduct is set by addPrice only when the total is nonzero, so selected rows
        // whose prices sum to zero do not let checkout proceed.
        if(isSelectProduct){
            //跳转立即购买结算
            Bundle bundle = new Bundle();
            bundle.putString("cart_data", buildCartJson());
            myActivity.intent(ImmediateSettlementActivity.class, bundle);
        }else
            ToastUtils.showToast("选择商品为空!");
    }




    /**
     * 拼接选中商品的结算 JSON
     */
    public String buildCartJson() {
          // Builds a JSON array with one object per selected row, holding cart_id, variable_id,
          // product_number and an empty order_remark.
          StringBuilder cartBuilder = new StringBuilder("[");
        String json = "";
        // The first pass counts the selected rows so the second pass knows which object is last.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelecter()) {
                selectNumber++;
            }
        }
        int appended = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelecter()) {
                appended++;
                // With 3 selected rows, objects 1 and 2 end in a comma and object 3 does not,
                // giving [{..},{..},{..}]; no selection gives [].
                if (appended < selectNumber) {
                    json = "{\"cart_id\":\"" + listData.get(i).getCart_id() + "\",\"variable_id\":\"" + listData.get(i).getVariable_id() + "\",\"product_number\":\"" + listData.get(i).getProduct_number() + "\",\"order_remark\":\"" + "" + "\"},";
                } else {
                    json = "{\"cart_id\":\"" + listData.get(i).getCart_id() + "\",\"variable_id\":\"" + listData.get(i).getVariable_id() + "\",\"product_number\":\"" + listData.get(i).getProduct_number() + "\",\"order_remark\":\"" + "" + "\"}";
                }
                cartBuilder.append( json );

            }
        }
        // selectNumber is a field that the counting pass adds to, so it is reset here or the next
        // call would count on top of this one.
        selectNumber = 0;
        cartBuilder.append( "]" );
        ToastUtils.logDebug("json"  + cartBuilder);
        return cartBuilder.toString();
    }

    /**
     * 全选处理
     */
    public void selectAllData(boolean isChecked) {
        // An empty cart shows a toast and unchecks the select-all box instead of changing
        // anything.
        if (listData.size() > 0) {
            // Each row not yet selected is selected and its price times quantity is added to the
            // running total.
            if (isChecked) {// 勾选
                for (ShopCartsDetailsBean bean : listData) {
                    double price = Double.parseDouble(bean.getOrder_price());
                    int size = Integer.parseInt(bean.getProduct_number());
                    if (!bean.isSelecter()) {
                        bean.setSelecter(true);
                        // The condition holds only for quantity 0, which becomes 2 as in the
                        // single-row selection path.
                        if (size == 0 && size < 1) {
                            size = 2;
                            bean.setProduct_number("" + size);
                        }
                        addPrice(price, size);
                    }
                }
            } else {// 没勾选
                // Unchecking clears every flag and zeroes the total directly instead of
                // subtracting row by row.
                for (ShopCartsDetailsBean bean : listData) {
                    bean.setSelecter(false);
                }
                allPrice = 0;
                myActivity.sum_shop_car_money.setText("￥" + allPrice);
                isSelectProduct = false;
            }
            shopCartAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("购物车没有商品，请先添加商品！");
            myActivity.myshoppingcartfragment_cheked_true.setChecked(false);
        }
    }

    /**
     * 保留两位小数点
     */
    private double roundTwoDecimals(double val) {
        // Scales by 100, rounds and scales back: 3.14159 gives 314.159, rounds to 314 and returns
        // 3.14.
        double temp = 100;
        return Math.round(val * temp) / temp;
    }

    /**
     * 计算价格
     */
    public void addPrice(double price, int number) {
        // The raw total keeps full precision; only the label shows the rounded value.
        allPrice += price * number;
        myActivity.sum_shop_car_money.setText("￥" + roundTwoDecimals(allPrice));
        // addPrice only ever sets the flag; clearing it is left to subtractPrice, selectAllData
        // and onResume.
        if (allPrice != 0) isSelectProduct = true;
    }

    /**
     * 计算价格
     */
    public void subtractPrice(double price, int number) {
        // Deselection and delete subtract price times quantity, and each unit decrement subtracts
        // one unit price.
        allPrice -= price * number;
        myActivity.sum_shop_car_money.setText("￥" + roundTwoDecimals(allPrice));
        // The flag is cleared when the total comes back to zero at two decimals.
        if (roundTwoDecimals(allPrice) == 0) isSelectProduct = false;
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Entering with no load yet clears the rows and asks the activity to reload the cart; any
        // other call, including exit, resets the shared static flag to false.
        if (enter && !isGetData) {// 刷新
            isGetData = true;
            listData.clear();
            myActivity.WoDeGouWuChe(true);
        } else {
            isGetData = false;

        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag and the rows here makes the next onResume request the cart again.
        isGetData = false;
        listData.clear();
        if (shopCartAdapter != null) shopCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only if onCreateAnimation has not already done so; the flag is static, so all
        // instances share it.
        if (!isGetData) {
            listData.clear();
            myActivity.WoDeGouWuChe(true);
            isGetData = true;
        }
        // The label, total and selection flag always restart at zero, because every row is loaded
        // unselected.
        myActivity.sum_shop_car_money.setText("￥" + 0.0);
        allPrice = 0;
        isSelectProduct = false;
     }
}
