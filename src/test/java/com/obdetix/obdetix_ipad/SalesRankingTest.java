package com.obdetix.obdetix_ipad;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.activity.SalesRankingActivity;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sales ranking for each period, with pull-to-refresh and load-more. */
public class SalesRankingTest extends AppTestSupport {

    private SalesRankingActivity screen;
    private GridView grid;

    @Test
    public void rankingPerPeriodRefreshesAndLoadsMore() {
        logIn();
        screen = open(SalesRankingActivity.class, new Intent());
        grid = screen.findViewById(R.id.salesranking_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("119", id(0));     // best seller of all time

        screen.findViewById(R.id.sales_ranking_right_size_m_2).performClick();
        waitFor(() -> "117".equals(id(0)));   // best seller of the last 7 days
        assertEquals(8, grid.getAdapter().getCount());

        // the last 30 days: 17 products, pages of 8
        screen.findViewById(R.id.sales_ranking_right_size_m_3).performClick();
        waitFor(() -> "103".equals(id(1)));
        assertEquals(8, grid.getAdapter().getCount());
        drag(-300);
        waitFor(() -> grid.getAdapter().getCount() == 16);
        drag(-300);
        waitFor(() -> grid.getAdapter().getCount() == 17);
        assertEquals("101", id(16));
        // 17 items on page 3: the grid scrolls to ceil(17 / 3)
        assertEquals(6, shadowOf(grid).getSmoothScrolledPosition());

        drag(300);
        waitFor(() -> grid.getAdapter().getCount() == 8);
        assertEquals("103", id(1));

        screen.findViewById(R.id.sales_ranking_right_size_m_1).performClick();
        waitFor(() -> "117".equals(id(1)));   // all time again
        // two periods chosen before the first answers: only the last one's list shows
        int dialogs = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.sales_ranking_right_size_m_2).performClick();
        screen.findViewById(R.id.sales_ranking_right_size_m_1).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == dialogs + 2
                && ShadowDialog.getShownDialogs().stream().skip(dialogs).noneMatch(Dialog::isShowing));
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("117", id(1));
        CatalogueTest.tap(grid, 1);
        assertEquals("117", follow(ProductDetaActivity.class).getIntent().getStringExtra("product_id"));
    }

    @Test
    public void serverErrorShowsMessageAndStopsIndicator() {
        // no login: the server refuses the token
        screen = open(SalesRankingActivity.class, new Intent());
        grid = screen.findViewById(R.id.salesranking_gridview);
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        drag(300);
        View header = ((ViewGroup) screen.findViewById(R.id.twinkingrefreshlayout)).getChildAt(1);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitFor(() -> header.getVisibility() == View.GONE);
        assertNull(grid.getAdapter());
    }

    @Test
    public void failedLoadMoreAndRefreshStopTheirIndicatorsAndLoseNoPage() throws Exception {
        logIn();
        screen = open(SalesRankingActivity.class, new Intent());
        grid = screen.findViewById(R.id.salesranking_gridview);
        waitFor(() -> grid.getAdapter() != null);
        screen.findViewById(R.id.sales_ranking_right_size_m_3).performClick();   // 17 products
        waitFor(() -> "103".equals(id(1)));
        ViewGroup layout = screen.findViewById(R.id.twinkingrefreshlayout);
        server.stop();
        drag(-300);
        waitFor(() -> layout.getChildAt(2).getVisibility() == View.GONE);   // the footer
        drag(300);
        waitFor(() -> layout.getChildAt(1).getVisibility() == View.GONE);   // the header

        // the server is back (fresh state, so log in again): no page is skipped
        server = ShopServer.start(PORT);
        logIn();
        drag(-300);
        waitFor(() -> grid.getAdapter().getCount() == 8);
        drag(-300);
        waitFor(() -> grid.getAdapter().getCount() == 16);
        assertEquals("103", id(1));
    }

    /** The product id shown at a position, or null while the list is shorter (cleared for a new period). */
    private String id(int position) {
        if (position >= grid.getAdapter().getCount()) {
            return null;
        }
        return ((XianHuoBean.XianHuoBean_Producte) grid.getAdapter().getItem(position)).getProduct_id();
    }

    /** A vertical drag over the list from its end (dy < 0, load more) or its top (dy > 0, refresh). */
    private void drag(int dy) {
        grid.setSelection(dy < 0 ? grid.getCount() - 1 : 0);
        idle();
        View layout = screen.findViewById(R.id.twinkingrefreshlayout);
        long t = SystemClock.uptimeMillis();
        float x = 200, y = 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
