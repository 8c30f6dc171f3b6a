/*
 * Drives checkout end to end. settle() logs in, submits two cart lines to the server through
 * ShopCalls, opens the settlement screen with the same JSON and waits for the total. Tests then
 * confirm the order and inspect server.data.orders, the pay dialog and the web pay page, or stop
 * the server and check the failure toasts and the re-enabled buttons. waitForPayDialog waits until
 * the latest dialog holds a pay_ok button.
 */
package com.obdetix.obdetix_ipad;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementActivity;
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementOrderPayActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.PayWebActivity;
import com.obdetix.obdetix_ipad.untils.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settlement preview, placing the order, paying by WeChat QR code or the Alipay web
 * page, and paying an order that is still unpaid.
 */
public class SettlementTest extends AppTestSupport {

    /**
     * Two cart lines: variable 10101 twice and 10201 once. The same string goes to the server's
     * cart and to the screen's extra, so both describe one cart.
     */
    private static final String CART = "[{\"cart_id\":\"1\",\"variable_id\":\"10101\",\"product_number\":\"2\",\"order_remark\":\"\"},"
            + "{\"cart_id\":\"2\",\"variable_id\":\"10201\",\"product_number\":\"1\",\"order_remark\":\"\"}]";

    /**
     * The lines must be in the server's cart before the order is placed; placing it empties that
     * cart, as checked later.
     */
    private ImmediateSettlementActivity settle() throws Exception {
        logIn();
        ShopCalls.post("cart/submit", "cart_data=" + CART);
        ImmediateSettlementActivity screen = open(ImmediateSettlementActivity.class, new Intent().putExtra("cart_data", CART));
        TextView total = screen.findViewById(R.id.paymentTotalPricesTextInfor);
        // The total stays empty until the settlement answer arrives, so its text marks a loaded
        // screen.
        waitFor(() -> total.getText().length() > 0);
        return screen;
    }

    @Test
    public void settlementShowsAddressAndTotalAndWechatShowsTheQrCode() throws Exception {
        ImmediateSettlementActivity screen = settle();
        assertEquals("￥3128.0", ((TextView) screen.findViewById(R.id.paymentTotalPricesTextInfor)).getText().toString());
        assertEquals("张三    13800138000  / 德邦物流", ((TextView) screen.findViewById(R.id.consignee_name)).getText().toString());
        assertEquals("广东省中山市古镇镇同益路88号", ((TextView) screen.findViewById(R.id.consignee_address)).getText().toString());
        assertEquals(2, ((ListView) screen.findViewById(R.id.immediate_listview)).getAdapter().getCount());

        screen.findViewById(R.id.querendingdan).performClick();
        Dialog pay = waitForPayDialog();
        // The order just placed is the last one in the server's list.
        ShopData.Order order = server.data.orders.get(server.data.orders.size() - 1);
        // Status 15 right after ordering; it is still 15 after pay_ok, so tapping done changes
        // nothing on the server.
        assertEquals("15", order.order_status);
        assertEquals("wxpay", order.order_payment);
        assertEquals(2, order.lines.size());
        // Placing the order leaves the cart list empty.
        assertTrue(ShopCalls.post("cart/search", "").contains("\"list\":[]"));

        // 二维码图片从替身服务器取到后淡入（取不到时只有占位图）
        ImageView qr = pay.findViewById(R.id.wxpay_image);
        waitFor(() -> qr.getDrawable() instanceof TransitionDrawable);
        pay.findViewById(R.id.pay_ok).performClick();
        assertEquals("支付完成,请到<我的>中查看订单", lastToast());
        // After pay_ok the app returns to the main screen.
        next(MainActivity.class);
        assertEquals("15", order.order_status);
    }

    @Test
    public void aFailedPaymentCodeRequestSendsTheUserToTheMainScreen() throws Exception {
        ImmediateSettlementActivity screen = settle();
        // The order count before confirming tells the loop below when the order has been created.
        int orders = server.data.orders.size();
        screen.findViewById(R.id.querendingdan).performClick();
        // 订单已下、答复已交给主线程时断网，取支付码的请求失败
        for (int i = 0; i < 1000 && (server.data.orders.size() == orders || Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> "NoHttp-request".equals(t.getName()) && t.getState() == Thread.State.RUNNABLE)); i++) {
            Thread.sleep(10);
        }
        server.stop();
        waitFor(() -> "支付码获取失败，请在<我的>中查看".equals(lastToast()));
        next(MainActivity.class);
    }

    @Test
    public void confirmWaitsForTheSettlementAndComesBackWhenTheNetworkFails() throws Exception {
        ImmediateSettlementActivity screen = settle();
        // 结算时库存已不够：没有结算信息，不能确认下单
        ImmediateSettlementActivity refused = open(ImmediateSettlementActivity.class, new Intent().putExtra("cart_data",
                "[{\"cart_id\":\"1\",\"variable_id\":\"10202\",\"product_number\":\"9\",\"order_remark\":\"\"}]"));
        // Nine of variable 10202 exceed its stock, so the settlement is refused with a stock
        // toast.
        waitFor(() -> String.valueOf(lastToast()).endsWith("库存不足"));
        // Without settlement data the confirm button stays unclickable.
        assertFalse(refused.findViewById(R.id.querendingdan).isClickable());

        // 断网时下单、付待付款的订单都失败：按钮恢复，可以再试
        ImmediateSettlementOrderPayActivity unpaid = open(ImmediateSettlementOrderPayActivity.class,
                new Intent().putExtra("order_id", "100004"));
        TextView total = unpaid.findViewById(R.id.paymentTotalPricesTextInfor);
        waitFor(() -> total.getText().length() > 0);
        server.stop();
        // The same check runs for both screens: each click fails with the server stopped, and its
        // button becomes clickable again.
        for (View confirm : new View[]{screen.findViewById(R.id.querendingdan), unpaid.findViewById(R.id.querendingdan)}) {
            confirm.performClick();
            waitFor(confirm::isClickable);
            assertEquals("网络不可用，请检查网络", lastToast());
        }
    }

    @Test
    public void alipayOpensTheWebPayPage() throws Exception {
        ImmediateSettlementActivity screen = settle();
        ((RadioButton) screen.findViewById(R.id.immediate_radiobutton02)).setChecked(true);
        screen.findViewById(R.id.querendingdan).performClick();
        waitFor(screen::isFinishing);
        PayWebActivity web = follow(PayWebActivity.class);
        ShopData.Order order = server.data.orders.get(server.data.orders.size() - 1);
        assertEquals("alipay", order.order_payment);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the prefix is checked: pay URL, token, payment, order id and trade_type=web, in
        // that order.
        assertTrue(url, url.startsWith(ApiUrls.payUrl + "&a=to_pay&access_token=" + BaseActivity.access_token
                + "&order_payment=alipay&order_id=" + order.order_id + "&trade_type=web"));
        assertEquals("支付宝支付", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsOwnScreen() throws Exception {
        logIn();
        ImmediateSettlementOrderPayActivity screen = open(ImmediateSettlementOrderPayActivity.class,
                new Intent().putExtra("order_id", "100004"));
        TextView total = screen.findViewById(R.id.paymentTotalPricesTextInfor);
        waitFor(() -> "￥568.0".equals(total.getText().toString()));
        assertEquals("张三    13800138000  / 德邦物流", ((TextView) screen.findViewById(R.id.consignee_name)).getText().toString());

        screen.findViewById(R.id.querendingdan).performClick();
        // Confirm is disabled as soon as it is clicked and enabled again once the payment is
        // cancelled.
        assertFalse(screen.findViewById(R.id.querendingdan).isClickable());
        waitForPayDialog().findViewById(R.id.pay_out).performClick();
        assertEquals("支付取消", lastToast());
        assertTrue(screen.findViewById(R.id.querendingdan).isClickable());

        // Clears the cancelled dialog so that waitForPayDialog cannot return it for the second
        // attempt.
        ShadowDialog.reset();
        screen.findViewById(R.id.querendingdan).performClick();
        waitForPayDialog().findViewById(R.id.pay_ok).performClick();
        assertEquals("支付完成", lastToast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Waits for a dialog that carries pay_ok; any other latest dialog is not accepted.
     */
    private static Dialog waitForPayDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_ok) != null);
        return ShadowDialog.getLatestDialog();
    }
}
