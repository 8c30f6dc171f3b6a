/*
 * Checks the history and favourites pages of MyActivity, which show a product grid inside a
 * horizontal scroll strip and ask for the next page when the strip is scrolled to its right end.
 * Test data is made by calling the shop server directly through ShopCalls: a product/detail call
 * records a view in history, and favorite/update favourites the product. The first answer holds 12
 * records, so 13 or 20 records need a second request, triggered by scrollToEnd. One test stops and
 * restarts the server to check that failed requests, a lost token and reloads while offline keep
 * the shown items and leave paging able to continue.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.MyActivity;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.view.ObservableScrollView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Browsing history and favourites: the pages of MyActivity, with paging at the scroll end.
 */
public class HistoryFavoritesTest extends AppTestSupport {

    @Test
    public void historyListsPagesOpensADetailAndClears() throws Exception {
        logIn();
        // Viewing 101 to 120 in order records 20 history entries, and the newest, 120, is expected
        // first in the grid.
        for (int id = 101; id <= 120; id++) {
            ShopCalls.post("product/detail", "product_id=" + id);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_lishi).performClick();
        MyActivity my = follow(MyActivity.class);
        // The first answer holds 12 of the 20, and the prompt to the product library stays hidden
        // while there are entries.
        GridView grid = waitForGrid(my, 12);
        assertEquals(View.GONE, my.findViewById(R.id.to_xianhuo).getVisibility());

        // Reaching the right end loads the remaining 8, bringing the grid to 20.
        scrollToEnd(my);
        waitFor(() -> grid.getCount() == 20);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = next(ProductDetaActivity.class);
        assertEquals("120", detail.getStringExtra("product_id"));

        // Clearing empties the grid, shows the product library prompt again and leaves the
        // server's history list empty.
        my.findViewById(R.id.clear_history).performClick();
        waitFor(() -> "清空成功".equals(lastToast()));
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, my.findViewById(R.id.to_xianhuo).getVisibility());
        assertTrue(ShopCalls.post("history/search", "").contains("\"list\":[]"));
    }

    @Test
    public void aFailedPageRequestDoesNotStopPaging() throws Exception {
        logInAndSeeThirteen();
        // Both pages are started side by side: index 0 is history and index 1 is favourites, the
        // same extras the home screen's buttons send.
        ActivityController<?>[] screens = {start(MyActivity.class, new Intent().putExtra("index", 0)),
                start(MyActivity.class, new Intent().putExtra("index", 1))};
        MyActivity[] pages = {(MyActivity) screens[0].get(), (MyActivity) screens[1].get()};
        waitForGrid(pages[0], 12);
        waitForGrid(pages[1], 12);
        String offline = pages[0].getString(R.string.error_please_check_network);
        // While the server is down, each page's scroll to the end must fail with the offline
        // toast; resetting the toasts makes every wait look for a fresh one.
        server.stop();
        for (MyActivity my : pages) {
            scrollToEnd(my);
            waitFor(() -> offline.equals(lastToast()));
            ShadowToast.reset();
        }
        // 断网时离开又回来：重新加载失败，原来的商品还在，点得开
        for (ActivityController<?> screen : screens) {
            screen.pause().resume();
            waitFor(() -> offline.equals(lastToast()));
            ShadowToast.reset();
        }
        ((GridView) pages[1].findViewById(R.id.xmly_gridview)).getChildAt(0).findViewById(R.id.relate_1).performClick();
        assertEquals("113", next(ProductDetaActivity.class).getStringExtra("product_id"));

        // 服务器回来了（状态是新的，旧令牌已失效）：滚到头还会再请求
        server = ShopServer.start(PORT);
        for (MyActivity my : pages) {
            // Scrolling back to 0 first lets the strip reach its end again, so the next scroll is
            // a new arrival at the end.
            my.findViewById(R.id.horizontalscrollview).scrollTo(0, 0);
            scrollToEnd(my);
            waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
            ShadowToast.reset();
        }

        // 重新登录、看过同样的商品，再回到这两页：藏起的列表又出现；翻页时断网，恢复后取的仍是第 2 页
        logInAndSeeThirteen();
        for (int i = 0; i < 2; i++) {
            screens[i].pause().resume();
            View strip = pages[i].findViewById(R.id.horizontalscrollview);
            waitFor(() -> strip.getVisibility() == View.VISIBLE);
        }
        server.stop();
        for (MyActivity my : pages) {
            my.findViewById(R.id.horizontalscrollview).scrollTo(0, 0);
            scrollToEnd(my);
            waitFor(() -> offline.equals(lastToast()));
            ShadowToast.reset();
        }
        server = ShopServer.start(PORT);
        logInAndSeeThirteen();
        for (MyActivity my : pages) {
            my.findViewById(R.id.horizontalscrollview).scrollTo(0, 0);
            scrollToEnd(my);
            // 12 records from the first page plus the one left for page 2 give 13.
            waitForGrid(my, 13);
        }
    }

    /** Logs in anew and views and favourites products 101 to 113. */
    private void logInAndSeeThirteen() throws Exception {
        logIn();
        for (int id = 101; id <= 113; id++) {
            // Each product is also favourited, so both pages hold 13 records, with 113 the newest.
            ShopCalls.post("product/detail", "product_id=" + id);
            ShopCalls.post("favorite/update", "product_id=" + id);
        }
    }

    @Test
    public void favouritesPageOpenDeleteOneAndClear() throws Exception {
        logIn();
        for (int id = 101; id <= 113; id++) {
            ShopCalls.post("favorite/update", "product_id=" + id);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_shoucangjia).performClick();
        MyActivity my = follow(MyActivity.class);
        GridView grid = waitForGrid(my, 12);
        scrollToEnd(my);
        waitFor(() -> grid.getCount() == 13);

        // Each cell opens its product through relate_1, and a long press on it reveals the cell's
        // quedingquxiao button, which removes that favourite.
        View first = grid.getChildAt(0);
        first.findViewById(R.id.relate_1).performClick();
        Intent detail = next(ProductDetaActivity.class);
        assertEquals("113", detail.getStringExtra("product_id"));

        first.findViewById(R.id.relate_1).performLongClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.quedingquxiao).getVisibility());
        first.findViewById(R.id.quedingquxiao).performClick();
        // Removing one favourite leaves 12, so the strip stays visible and the product library
        // prompt stays hidden.
        waitFor(() -> "操作成功".equals(lastToast()) && grid.getCount() == 12);
        assertEquals(View.VISIBLE, my.findViewById(R.id.horizontalscrollview).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.to_xianhuo).getVisibility());

        my.findViewById(R.id.clear_favorites).performClick();
        waitFor(() -> "清除成功".equals(lastToast()));
        assertEquals(0, grid.getCount());
        assertTrue(ShopCalls.post("favorite/search", "").contains("\"list\":[]"));
    }

    /**
     * Returns the grid once its item count equals count exactly; any other count, larger ones
     * included, keeps the wait going.
     */
    private static GridView waitForGrid(MyActivity my, int count) {
        GridView grid = my.findViewById(R.id.xmly_gridview);
        waitFor(() -> grid.getCount() == count);
        return grid;
    }

    /** The user drags the strip to its right end. */
    private static void scrollToEnd(MyActivity my) {
        // Idles first so that pending answers and layout are applied before the strip is scrolled
        // and measured.
        idle();
        ObservableScrollView strip = my.findViewById(R.id.horizontalscrollview);
        // The huge target is clamped to the farthest position, and the assertion checks that the
        // content's right edge meets the strip's visible right edge.
        strip.scrollTo(Integer.MAX_VALUE / 2, 0);
        assertEquals(strip.getChildAt(0).getRight(), strip.getScrollX() + strip.getWidth());
    }
}
