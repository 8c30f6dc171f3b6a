/*
 * Drives the orders screens against a local shop server. Each test logs in, may add orders through
 * submitOrders, opens an activity, then clicks or drags. It checks list adapters, toasts, started
 * intents and the server's stored orders. tab, row and count reach an order tab's ListView through
 * the fragment managers and read it through its adapter. pull sends a four-event drag to the
 * list's parent layout. order reads the server's in-memory orders directly, so a status the app
 * changed can be checked without another request. A new server on PORT starts with fresh data, so
 * a test logs in and resubmits after restarting it.
 */
package com.obdetix.obdetix_ipad;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementOrderPayActivity;
import com.obdetix.obdetix_ipad.activity.LogisticsTrackingActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.MyActivity;
import com.obdetix.obdetix_ipad.activity.OrderIdSearchActivity;
import com.obdetix.obdetix_ipad.bean.OrderJsonBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopData;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The orders page of MyActivity (tabs by status, refresh, load-more), closing, tracking and
 * searching an order. The seed has 100001 done, 100002 shipped, 100003 paid and 100004 unpaid.
 */
public class OrdersTest extends AppTestSupport {

    @Test
    public void eachTabLoadsWhenShownWithRefreshAndLoadMore() throws Exception {
        logIn();
        // The 4 seed orders plus these 5 make 9, and the all tab's first answer shows 8 of them.
        submitOrders(5);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.is_wode).performClick();
        MyActivity my = follow(MyActivity.class);
        assertEquals(View.VISIBLE, my.findViewById(R.id.serch_order_id).getVisibility());
        ListView all = tab(my, 0);
        waitFor(() -> count(all) == 8);
        // Only the shown tab has asked for its orders; tab 1 still has no adapter.
        assertNull(tab(my, 1).getAdapter());

        // 断网时下拉、上拉：提示后转圈停下，订单还在；恢复后（新的服务器，重新登录、下同样的单）上拉取的仍是第 2 页
        String offline = my.getString(R.string.error_please_check_network);
        // With the server down, both the refresh and the load-more below must fail with the
        // offline toast.
        server.stop();
        pull(all, 200);
        waitFor(() -> offline.equals(lastToast()));
        // Clears the first toast so the next wait cannot be satisfied by it.
        ShadowToast.reset();
        // Row 7 is the last of the 8, so the upward drag that follows is a load-more, not a
        // scroll.
        all.setSelection(7);
        idle();
        pull(all, -200);
        waitFor(() -> offline.equals(lastToast()));
        // The field is reassigned, so later reads such as order() see the new instance's data.
        server = ShopServer.start(PORT);
        logIn();
        submitOrders(5);

        all.setSelection(7);
        idle();
        pull(all, -200);
        // 9 rows means the failed load-more did not advance the page: page 2 is exactly the 9th
        // order.
        waitFor(() -> count(all) == 9);
        all.setSelection(0);
        idle();
        pull(all, 200);
        // A refresh replaces the list with page 1 again, so 9 drops back to 8.
        waitFor(() -> count(all) == 8);

        // tabs, firstOrder and counts are index-aligned. The unpaid tab has seed 100004 plus the 5
        // new orders, 6 in all, newest 100009 first. The other statuses have one seed order each.
        int[] tabs = {R.id.shapcar_order_daifu, R.id.shapcar_order_daifa, R.id.shapcar_order_daishou, R.id.shapcar_order_ok};
        String[] firstOrder = {"100009", "100003", "100002", "100001"};
        int[] counts = {6, 1, 1, 1};
        for (int i = 0; i < 4; i++) {
            ((RadioButton) my.findViewById(tabs[i])).setChecked(true);
            // Index i + 1 because tab 0 is the all list.
            ListView list = tab(my, i + 1);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(counts[i], count(list));
            assertEquals(firstOrder[i], ((OrderJsonBean.OrderListBean) list.getAdapter().getItem(0)).getOrder_id());
        }
    }

    @Test
    public void rowsCloseTrackAndPayTheirOrder() throws Exception {
        logIn();
        // No orders are submitted here, so the all tab holds just the 4 seed orders.
        MyActivity my = open(MyActivity.class, new Intent().putExtra("index", 3));
        ListView all = tab(my, 0);
        waitFor(() -> count(all) == 4);
        assertEquals("订单状态：已发货", ((TextView) row(all, "100002").findViewById(R.id.dingdan_type)).getText().toString());

        row(all, "100002").findViewById(R.id.quxiao).performClick();
        assertEquals("100002", next(LogisticsTrackingActivity.class).getStringExtra("order_id"));
        row(all, "100004").findViewById(R.id.fukuan).performClick();
        assertEquals("100004", next(ImmediateSettlementOrderPayActivity.class).getStringExtra("order_id"));

        row(all, "100004").findViewById(R.id.quxiao).performClick();
        // Confirms the cancel dialog; nothing is sent before this.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消订单成功".equals(lastToast()));
        // The server stores 22 for a cancelled unpaid order; the search test expects 24 for a
        // cancelled paid one.
        assertEquals("22", order("100004").order_status);
        // row is looked up again on each check, since the list is rebuilt after the cancel and an
        // earlier row view would show the old status.
        waitFor(() -> row(all, "100004") != null && "订单状态：交易关闭".equals(((TextView) row(all, "100004").findViewById(R.id.dingdan_type)).getText().toString()));
        // A closed order stays in the all list, so the count is still 4.
        assertEquals(4, count(all));

        // 待付款页没有订单时显示去现货；又下了一单，再回到这页时列表回来
        RadioButton unpaid = my.findViewById(R.id.shapcar_order_daifu);
        unpaid.setChecked(true);
        // The list's parent is what hides when the tab is empty.
        View unpaidList = (View) tab(my, 1).getParent();
        waitFor(() -> unpaidList.getVisibility() == View.GONE);
        submitOrders(1);
        ((RadioButton) my.findViewById(R.id.shapcar_order_all)).setChecked(true);
        // Leaving the tab and choosing it again makes it load again, now seeing the order just
        // submitted.
        unpaid.setChecked(true);
        waitFor(() -> count(tab(my, 1)) == 1);
        assertEquals(View.VISIBLE, unpaidList.getVisibility());
    }

    @Test
    public void trackingShowsTheTimelineNewestFirst() throws Exception {
        logIn();
        LogisticsTrackingActivity screen = open(LogisticsTrackingActivity.class, new Intent().putExtra("order_id", "100002"));
        RecyclerView timeline = screen.findViewById(R.id.immediate_recyclerview);
        waitFor(() -> timeline.getAdapter() != null);
        // The seed gives order 100002 four tracking entries.
        assertEquals(4, timeline.getAdapter().getItemCount());
        View newest = timeline.getLayoutManager().findViewByPosition(0);
        assertEquals("快件运输中，离开中山分拨中心", ((TextView) newest.findViewById(R.id.tvAcceptStation)).getText().toString());
        // The entry's time is split into a date field and a time-of-day field.
        assertTrue(((TextView) newest.findViewById(R.id.tvAcceptTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(((TextView) newest.findViewById(R.id.tvAcceptTime_H)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // 物流有了新消息，刷新后排在最前
        ShopData.Tracking arrived = new ShopData.Tracking();
        // Seconds since the epoch, later than every seed entry, so it must sort to the top.
        arrived.time = System.currentTimeMillis() / 1000;
        arrived.content = "快件已到达派送站点";
        // Changes the server's data in place; the app learns of it only through the refresh click.
        order("100002").tracking.add(arrived);
        screen.findViewById(R.id.immediate_recyclerview_refresh).performClick();
        waitFor(() -> timeline.getAdapter().getItemCount() == 5);
        // Lets the RecyclerView lay out the new rows before findViewByPosition reads position 0.
        idle();
        assertEquals("快件已到达派送站点", ((TextView) timeline.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tvAcceptStation)).getText().toString());

        // Without an order_id extra, the screen toasts and finishes at once, with no request.
        LogisticsTrackingActivity none = open(LogisticsTrackingActivity.class, new Intent());
        assertEquals("订单号获取失败", lastToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void searchFindsAnOrderByNumberAndClosesIt() throws Exception {
        logIn();
        MyActivity my = open(MyActivity.class, new Intent().putExtra("index", 3));
        my.findViewById(R.id.serch_order_id).performClick();
        OrderIdSearchActivity search = follow(OrderIdSearchActivity.class);

        search("1000", search);
        // Checked without waiting: a number this short is rejected locally before any request.
        assertEquals("订单号有误", lastToast());
        search("999999", search);
        // A well-formed but unknown number needs the server's answer, so this waits.
        waitFor(() -> "未找到当前订单".equals(lastToast()));

        search("100004", search);
        TextView id = search.findViewById(R.id.dingdan_id);
        waitFor(() -> "订单：100004".equals(id.getText().toString()));
        assertEquals("订单状态：待付款", ((TextView) search.findViewById(R.id.dingdan_type)).getText().toString());
        // For an unpaid order, the fukuan button opens payment.
        search.findViewById(R.id.fukuan).performClick();
        assertEquals("100004", next(ImmediateSettlementOrderPayActivity.class).getStringExtra("order_id"));

        search("100003", search);
        waitFor(() -> "订单：100003".equals(id.getText().toString()));
        // For the paid order 100003, the same button is labelled as cancel instead.
        TextView cancel = search.findViewById(R.id.fukuan);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful cancel closes the search screen.
        waitFor(search::isFinishing);
        assertEquals("取消订单成功", lastToast());
        assertEquals("24", order("100003").order_status);
    }

    /** Another client submits n orders of one lamp each. */
    private static void submitOrders(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each post makes one new unpaid order: variable 10101, quantity 1, consignee 1,
            // wxpay.
            ShopCalls.post("order/submit", "consignee_id=1&order_payment=wxpay&cart_data=[{\"variable_id\":\"10101\",\"product_number\":\"1\"}]");
        }
    }

    /**
     * Linear search of the server's orders; null when no order has that id.
     */
    private ShopData.Order order(String id) {
        for (ShopData.Order o : server.data.orders) {
            if (o.order_id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static void search(String number, OrderIdSearchActivity screen) {
        ((EditText) screen.findViewById(R.id.order_id_serch_edittext)).setText(number);
        screen.findViewById(R.id.serch_order_id_number).performClick();
    }

    /** The list of tab i of the orders page (0 all … 4 done). */
    private static ListView tab(MyActivity my, int i) {
        Fragment orders = my.getSupportFragmentManager().findFragmentById(R.id.my_framelayout);
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position. The
        // page must already exist and have a view.
        Fragment page = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        return page.getView().findViewById(R.id.listview);
    }

    private static int count(ListView list) {
        // -1 for no adapter keeps a count check like == 0 from passing before the list has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The row the list shows for an order, null while the list has none. */
    private static View row(ListView list, String orderId) {
        // Needs the adapter to be set. Each call builds a fresh row with getView and no
        // convertView, so clicks on it act on that order's data.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((OrderJsonBean.OrderListBean) list.getAdapter().getItem(i)).getOrder_id().equals(orderId)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** The user drags the list's refresh layout by dy pixels (down: refresh, up: load more). */
    private static void pull(ListView list, int dy) {
        // The drag goes to the refresh layout around the list, which decides between refresh and
        // load-more.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Starts mid-height; with dy 200 the moves go to +100 and then +200 before the up event.
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }
}
