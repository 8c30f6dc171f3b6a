/*
 * Drives the product library screen, XianHuoActivity01, against the local shop server and checks
 * its product grid, its page label, its four filter grids, its sort tabs and its paging. Answers
 * arrive asynchronously, so each test waits on the page label, a grid's adapter or a grid's
 * enabled state before it reads anything. The helpers label, grid and shown all read the activity
 * held in screen, so a test must open the screen before calling them. The product ids are read
 * straight out of the grid adapter, in display order.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.activity.XianHuoActivity01;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;

import org.junit.Test;

import shopserver.ShopServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The product library (XianHuoActivity01): grid, page label, category filters, sorts, paging. */
public class CatalogueTest extends AppTestSupport {

    /**
     * The activity under test, assigned by each test before any helper that reads from it runs.
     */
    private XianHuoActivity01 screen;

    @Test
    public void browseAllProductsShowsFirstPageAndCategoriesAndOpensDetail() {
        logIn();
        screen = open(XianHuoActivity01.class, new Intent());
        // The label is polled until it reports page 1, because reading the grid before the first
        // answer would find an empty or missing adapter.
        waitFor(() -> label().startsWith("当前第1页"));
        // 20 products in the seed, 8 a page, in the server's default order
        assertEquals("当前第1页 / 共3页   共20条", label());
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108"), shown());
        // The four filter grids hold the options the server sent: 6 types, 5 styles, 6 materials
        // and 5 spaces in the seed.
        assertEquals(6, grid(R.id.kongjian_girdivew).getAdapter().getCount());
        assertEquals(5, grid(R.id.style_gridview).getAdapter().getCount());
        assertEquals(6, grid(R.id.caizhi_gridview).getAdapter().getCount());
        assertEquals(5, grid(R.id.product_space_girdivew).getAdapter().getCount());

        // Position 2 is the third product, 103, so the detail screen must receive that id as its
        // product_id extra.
        tap(grid(R.id.xianhuo_producted), 2);
        assertEquals("103", follow(ProductDetaActivity.class).getIntent().getStringExtra("product_id"));
    }

    @Test
    public void newProductsStartSortedByTimeNewestFirst() {
        logIn();
        // The "activity" extra set to "new" selects the new-products mode, which starts on the
        // time sort rather than the default order.
        screen = open(XianHuoActivity01.class, new Intent().putExtra("activity", "new"));
        waitFor(() -> label().startsWith("当前第1页"));
        // 116 went on sale 4 days ago, 111 6 days ago, 108 8 days ago
        assertEquals(Arrays.asList("116", "111", "108"), shown().subList(0, 3));
    }

    @Test
    public void eachCategoryGridNarrowsTheList() {
        logIn();
        screen = open(XianHuoActivity01.class, new Intent());
        // The last filter grid's adapter is awaited as well, since tap builds its item view from
        // the adapter and cannot work before the options arrive.
        waitFor(() -> grid(R.id.product_space_girdivew).getAdapter() != null && label().startsWith("当前第1页"));

        // The filters stack: each tap narrows the previous result rather than replacing it, so the
        // list shrinks from 6 to 2, then 1, then 0.
        tapAndWait(R.id.kongjian_girdivew, 0);   // type 吊灯
        assertEquals(Arrays.asList("101", "102", "103", "104", "119", "120"), shown());
        tapAndWait(R.id.style_gridview, 1);      // style 北欧
        assertEquals(Arrays.asList("102", "119"), shown());
        tapAndWait(R.id.caizhi_gridview, 3);     // material 玻璃
        assertEquals(Arrays.asList("102"), shown());
        tapAndWait(R.id.product_space_girdivew, 0); // space 客厅: 102 is for the dining room
        assertEquals(new ArrayList<String>(), shown());
        // An empty result still reports page 1, but with zero pages and zero items.
        assertEquals("当前第1页 / 共0页   共0条", label());
    }

    @Test
    public void eachSortReloadsPageOneInItsOrder() {
        logIn();
        screen = open(XianHuoActivity01.class, new Intent());
        waitFor(() -> label().startsWith("当前第1页"));
        // Moving to page 2 first lets each clickAndWait prove that a sort resets paging to page 1.
        swipe(-300);
        waitFor(() -> label().startsWith("当前第2页"));

        clickAndWait(R.id.jiage);            // price, dearest first
        assertEquals("120", shown().get(0));
        // A second click on the same tab flips its direction.
        clickAndWait(R.id.jiage);            // price, cheapest first
        assertEquals("117", shown().get(0));
        clickAndWait(R.id.shangxianshijian); // time, newest first whatever the price tab left
        assertEquals("116", shown().get(0));
        clickAndWait(R.id.shangxianshijian); // time, oldest first
        assertEquals("105", shown().get(0));
        clickAndWait(R.id.xiaoliang);        // sales, best seller first
        assertEquals("119", shown().get(0));
        // The combined tab returns to the default order, led by 101; the default tab then also
        // brings page 2 back to page 1 with the full count.
        clickAndWait(R.id.zonghe);
        assertEquals("101", shown().get(0));
        swipe(-300);
        waitFor(() -> label().startsWith("当前第2页"));
        clickAndWait(R.id.moren);
        assertEquals("101", shown().get(0));
        assertEquals("当前第1页 / 共3页   共20条", label());
    }

    @Test
    public void pagesBySwipeAndByButtonsWithinBounds() {
        logIn();
        screen = open(XianHuoActivity01.class, new Intent());
        waitFor(() -> label().startsWith("当前第1页"));

        // Clicks and swipes past either end must leave the page unchanged; the later wait for page
        // 2 confirms these two did nothing.
        screen.findViewById(R.id.up_page).performClick();   // page 1 has nothing before it
        swipe(300);
        swipe(-300);
        waitFor(() -> label().startsWith("当前第2页"));
        // Page 2 starts at the ninth product: (2 - 1) * 8 + 1 gives 109.
        assertEquals("109", shown().get(0));
        screen.findViewById(R.id.next_page).performClick();
        waitFor(() -> label().startsWith("当前第3页"));
        // The last page holds the remaining 20 - 16 = 4 products.
        assertEquals(Arrays.asList("117", "118", "119", "120"), shown());
        screen.findViewById(R.id.next_page).performClick(); // page 3 is the last
        // Neither the button nor the leftward swipe leaves page 3, which the later up_page click
        // landing on page 2 confirms.
        swipe(-300);

        screen.findViewById(R.id.up_page).performClick();
        waitFor(() -> label().startsWith("当前第2页"));
        swipe(300);
        waitFor(() -> label().startsWith("当前第1页"));
        assertEquals("101", shown().get(0));
    }

    @Test
    public void serverErrorHidesGridUntilNextAnswer() {
        // No login: the server refuses the token
        screen = open(XianHuoActivity01.class, new Intent());
        // Refused by the server, the screen hides the product grid, shows page 0 of 0 without an
        // item count and disables both paging buttons.
        waitFor(() -> grid(R.id.xianhuo_producted).getVisibility() == View.GONE);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals("当前第0页 / 共0页", label());
        assertFalse(screen.findViewById(R.id.next_page).isEnabled());
        assertFalse(screen.findViewById(R.id.up_page).isEnabled());

        logIn();
        // After logging in, the combined sort tab sends a new request whose answer shows the grid
        // again and enables the next button.
        screen.findViewById(R.id.zonghe).performClick();
        waitFor(() -> grid(R.id.xianhuo_producted).getVisibility() == View.VISIBLE);
        assertEquals("当前第1页 / 共3页   共20条", label());
        assertTrue(screen.findViewById(R.id.next_page).isEnabled());
    }

    @Test
    public void failedRequestsKeepThePageAndEnableTheFilters() throws Exception {
        logIn();
        screen = open(XianHuoActivity01.class, new Intent());
        waitFor(() -> grid(R.id.kongjian_girdivew).getAdapter() != null && label().startsWith("当前第1页"));
        // The offline message is read from resources, so the assertion does not depend on its
        // wording.
        String offline = screen.getString(R.string.error_please_check_network);
        server.stop();
        // This request fails while the server is down, so the toast appears and the screen must
        // stay on page 1.
        screen.findViewById(R.id.next_page).performClick();
        waitFor(() -> offline.equals(lastToast()));

        // the server is back (fresh state, so log in again): the next page is page 2
        server = ShopServer.start(PORT);
        logIn();
        // Because the failed request left page 1 in place, this click asks for page 2 and not page
        // 3.
        screen.findViewById(R.id.next_page).performClick();
        waitFor(() -> label().startsWith("当前第2页"));
        server.stop();
        // With the server down again the filter request fails, and tapAndWait still returns
        // because a failed answer re-enables the filter grids as well.
        tapAndWait(R.id.kongjian_girdivew, 0);
    }

    private String label() {
        return ((TextView) screen.findViewById(R.id.this_number_size)).getText().toString();
    }

    private GridView grid(int id) {
        return screen.findViewById(id);
    }

    /**
     * Returns the product ids in adapter order, which is the order the grid shows; an empty
     * adapter gives an empty list.
     */
    private List<String> shown() {
        AdapterView<?> grid = grid(R.id.xianhuo_producted);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((XianHuoBean.XianHuoBean_Producte) grid.getAdapter().getItem(i)).getProduct_id());
        }
        return ids;
    }

    static void tap(AdapterView<?> grid, int position) {
        // The item view is built from the adapter and the position doubles as the id; idle runs
        // before returning so the click's effects are in place.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /** Taps a filter item and waits for the answer, which enables the filter grids again. */
    private void tapAndWait(int gridId, int position) {
        tap(grid(gridId), position);
        waitFor(() -> grid(gridId).isEnabled());
    }

    /** Clicks a sort tab and waits for page 1 of its answer. */
    private void clickAndWait(int id) {
        // The old adapter is kept so the wait can tell by identity when the sort's answer has put
        // a different adapter in the grid.
        Object before = grid(R.id.xianhuo_producted).getAdapter();
        screen.findViewById(id).performClick();
        waitFor(() -> grid(R.id.xianhuo_producted).getAdapter() != before);
        assertTrue(label().startsWith("当前第1页"));
    }

    /** A horizontal fling over the product grid: negative dx is right to left (the next page). */
    private void swipe(int dx) {
        swipe(grid(R.id.xianhuo_producted), dx);
    }

    /**
     * Sends down, move and up events 20 ms apart along one row from x = 600: with dx = -300 the
     * move is at 450 and the up at 300.
     */
    static void swipe(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        float x = 600, y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
