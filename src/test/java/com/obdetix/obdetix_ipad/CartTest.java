/*
 * Each test fills the cart on the server through fillCart and opens MyActivity, either from
 * MainActivity's cart button or directly with index 2. It then waits for the rows the server's
 * answer produces, clicks row buttons and checks the total text, toasts, the badge and
 * BaseActivity.CARTNUMBER. Totals start from 868 × 7 + 1280 = 7356.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.MyActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cart page of MyActivity (lines and total, quantities, deleting, checkout).
 */
public class CartTest extends AppTestSupport {

    /** 两行：10202 单价 868 库存 8 买 7 件，10101 单价 1280 买 1 件 */
    private void fillCart() throws Exception {
        // logIn runs first so a token exists; the two lines are then posted straight to
        // cart/submit through ShopCalls, not through the screens.
        logIn();
        ShopCalls.post("cart/submit", "cart_data=[{\"variable_id\":\"10202\",\"product_number\":\"7\"},"
                + "{\"variable_id\":\"10101\",\"product_number\":\"1\"}]");
    }

    @Test
    public void cartButtonOpensTheCartWithItsLinesAndTotal() throws Exception {
        fillCart();
        MainActivity main = open(MainActivity.class, new Intent());
        // CARTNUMBER counts lines, not pieces: it is 2 here although the cart holds 8 pieces.
        waitFor(() -> BaseActivity.CARTNUMBER == 2);
        main.findViewById(R.id.main_gouwuche).performClick();
        MyActivity my = follow(MyActivity.class);
        ListView list = my.findViewById(R.id.listview);
        // Rows appear only after the server's cart answer arrives, so the test waits for them.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("7", quantity(list, 0));
        assertEquals("型号：DD-1002", ((TextView) list.getChildAt(0).findViewById(R.id.shop_car_no)).getText().toString());
        assertEquals("合计：￥7356.0", my.sum_shop_car_money.getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.relative_gouwuche).getVisibility());
        assertEquals(View.VISIBLE, my.shop_car_text_number.getVisibility());
        assertEquals("2", my.shop_car_text_number.getText().toString());
    }

    @Test
    public void quantityStaysWithinStockAndOne() throws Exception {
        fillCart();
        MyActivity my = open(MyActivity.class, new Intent().putExtra("index", 2));
        ListView list = my.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);

        // Row 0 rises from 7 to its stock of 8: 868 × 8 + 1280 = 8224. A further add is refused
        // with a toast and the quantity stays 8.
        click(list, 0, R.id.shop_car_add);
        assertEquals("8", quantity(list, 0));
        assertEquals("合计：￥8224.0", my.sum_shop_car_money.getText().toString());
        click(list, 0, R.id.shop_car_add);
        assertEquals("数量已达上限，不能再加了！", lastToast());
        assertEquals("8", quantity(list, 0));

        // Row 1 is already at the lower bound of 1, so subtracting only shows a toast.
        click(list, 1, R.id.shop_car_subtract);
        assertEquals("不能再少了", lastToast());
        assertEquals("1", quantity(list, 1));
        click(list, 0, R.id.shop_car_subtract);
        assertEquals("7", quantity(list, 0));
        assertEquals("合计：￥7356.0", my.sum_shop_car_money.getText().toString());

        EditText typed = list.getChildAt(1).findViewById(R.id.shop_car_list_item_number);
        // Typing recomputes the total without a button press: 6076 + 1280 × 2 = 8636. Typing 99
        // exceeds the limit, so a toast appears and the total stays 8636.
        typed.setText("2");
        assertEquals("合计：￥8636.0", my.sum_shop_car_money.getText().toString());
        typed.setText("99");
        assertEquals("您已超出最大数量！", lastToast());
        assertEquals("合计：￥8636.0", my.sum_shop_car_money.getText().toString());
    }

    @Test
    public void anEmptyCartShowsTheWayToTheProductLibrary() {
        logIn();
        MyActivity my = open(MyActivity.class, new Intent().putExtra("index", 2));
        waitFor(() -> my.findViewById(R.id.to_xianhuo).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingEveryLineEmptiesTheCartAndTheBadgeComesBack() throws Exception {
        fillCart();
        ActivityController<MyActivity> screen = start(MyActivity.class, new Intent().putExtra("index", 2));
        MyActivity my = screen.get();
        ListView list = my.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);

        // Each delete waits for CARTNUMBER to drop, which happens only after the server answers;
        // after the first delete only 10101's 1280 is left.
        click(list, 0, R.id.card_item_del);
        waitFor(() -> BaseActivity.CARTNUMBER == 1);
        assertEquals("合计：￥1280.0", my.sum_shop_car_money.getText().toString());
        assertEquals("1", my.shop_car_text_number.getText().toString());
        click(list, 0, R.id.card_item_del);
        waitFor(() -> BaseActivity.CARTNUMBER == 0);
        assertEquals("合计：￥0.0", my.sum_shop_car_money.getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.to_xianhuo).getVisibility());
        assertEquals(View.GONE, my.shop_car_text_number.getVisibility());
        // The server's own cart search confirms the delete reached the server, not just the
        // screen.
        assertTrue(ShopCalls.post("cart/search", "").contains("\"list\":[]"));

        my.findViewById(R.id.shop_car_sum).performClick();
        assertEquals("选择商品为空!", lastToast());

        // 别处又加了一件，回到这页时角标重新显示
        ShopCalls.post("cart/submit", "cart_data=[{\"variable_id\":\"10301\",\"product_number\":\"1\"}]");
        // Pausing the cart and opening MainActivity lets that screen load the new count of 1 into
        // CARTNUMBER; resuming the cart then shows the badge and reloads the single row.
        screen.pause();
        open(MainActivity.class, new Intent());
        waitFor(() -> BaseActivity.CARTNUMBER == 1);
        screen.resume();
        assertEquals(View.VISIBLE, my.shop_car_text_number.getVisibility());
        assertEquals("1", my.shop_car_text_number.getText().toString());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, my.findViewById(R.id.to_xianhuo).getVisibility());
    }

    @Test
    public void checkoutOpensSettlementWithTheCartLines() throws Exception {
        fillCart();
        ActivityController<MyActivity> screen = start(MyActivity.class, new Intent().putExtra("index", 2));
        MyActivity my = screen.get();
        ListView list = my.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);
        click(list, 0, R.id.shop_car_add);

        // Checkout carries the raised quantity of 8; the server numbers cart_id 1 and 2 in the
        // order the lines were submitted.
        my.findViewById(R.id.shop_car_sum).performClick();
        screen.pause();
        ImmediateSettlementActivity settlement = follow(ImmediateSettlementActivity.class);
        assertEquals("[{\"cart_id\":\"1\",\"variable_id\":\"10202\",\"product_number\":\"8\",\"order_remark\":\"\"},"
                        + "{\"cart_id\":\"2\",\"variable_id\":\"10101\",\"product_number\":\"1\",\"order_remark\":\"\"}]",
                settlement.getIntent().getStringExtra("cart_data"));
        TextView total = settlement.findViewById(R.id.paymentTotalPricesTextInfor);
        waitFor(() -> "￥8224.0".equals(total.getText().toString()));

        // 用支付宝下了单再回到购物车页：购物车已空，不能再结算
        ((RadioButton) settlement.findViewById(R.id.immediate_radiobutton02)).setChecked(true);
        settlement.findViewById(R.id.querendingdan).performClick();
        // The settlement screen finishes itself once the order is placed, so the resumed cart page
        // finds the cart empty.
        waitFor(settlement::isFinishing);
        screen.resume();
        waitFor(() -> my.findViewById(R.id.to_xianhuo).getVisibility() == View.VISIBLE);
        my.findViewById(R.id.shop_car_sum).performClick();
        assertEquals("选择商品为空!", lastToast());
    }

    private static void click(ListView list, int row, int button) {
        list.getChildAt(row).findViewById(button).performClick();
        // idle runs the main-thread work the click posted, so the next assertion sees the redrawn
        // row, the new total or the toast.
        idle();
    }

    private static String quantity(ListView list, int row) {
        return ((EditText) list.getChildAt(row).findViewById(R.id.shop_car_list_item_number)).getText().toString();
    }
}
