/*
 * Exercises the keyword search screen and the results screen against the shop server. An empty box
 * only gives a toast, and a typed word opens the results. The results screen pages with buttons
 * and swipes, sorts by price and filters by type. Other tests cover stopped-server failures, hot
 * words and the stored history. The helpers at the bottom turn the page label, the result grid and
 * the history grid into plain strings and lists, so each test compares values rather than views.
 * Most tests call logIn() first; the history test skips it so that the hot-word request fails.
 */
package com.obdetix.obdetix_ipad;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.SearchActivity;
import com.obdetix.obdetix_ipad.activity.SearchProductActivity;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;
import com.obdetix.obdetix_ipad.database.DatabaseConfig;
import com.obdetix.obdetix_ipad.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Keyword search, its results screen, hot keywords and the search history. */
public class SearchTest extends AppTestSupport {

    @Test
    public void keywordSearchOpensItsResults() {
        logIn();
        SearchActivity search = open(SearchActivity.class, new Intent());
        search.findViewById(R.id.search_product).performClick();
        // With an empty box the click only toasts; no results screen is started, so nothing is
        // followed here.
        assertEquals("请输入搜索内容", lastToast());

        ((EditText) search.findViewById(R.id.search_edittext)).setText("吸顶灯");
        search.findViewById(R.id.search_product).performClick();
        // The second click, now with text, must start the results screen, whose title echoes the
        // keyword.
        SearchProductActivity results = follow(SearchProductActivity.class);
        assertEquals("吸顶灯", ((TextView) results.findViewById(R.id.serch_product_title)).getText().toString());
        // Results arrive asynchronously, so the grid is read only once the page label has been
        // filled.
        waitFor(() -> label(results).startsWith("当前第1页"));
        // Four products match this word, so everything fits on one page: page 1 of 1, 4 items.
        assertEquals(Arrays.asList("105", "106", "107", "108"), shown(results));
        assertEquals("当前第1页 / 共1页   共4条", label(results));
    }

    @Test
    public void resultsScreenFiltersSortsAndPages() {
        logIn();
        // every product's title holds 灯: 20 results on 3 pages
        SearchProductActivity results = open(SearchProductActivity.class, new Intent().putExtra("keyword", "灯"));
        waitFor(() -> label(results).startsWith("当前第1页"));
        // Page 2 starting at product 109 fits eight items a page: 8 + 8 + 4 = 20 over 3 pages.
        assertEquals("当前第1页 / 共3页   共20条", label(results));

        // Nothing may happen here; had the page moved, the next click would not land on page 2.
        results.findViewById(R.id.up_page).performClick();   // page 1 has nothing before it
        results.findViewById(R.id.next_page).performClick();
        waitFor(() -> label(results).startsWith("当前第2页"));
        assertEquals("109", shown(results).get(0));
        // A negative horizontal swipe moves forward a page like the next button; the positive
        // swipe below moves back.
        CatalogueTest.swipe(results.findViewById(R.id.xianhuo_producted), -300);
        waitFor(() -> label(results).startsWith("当前第3页"));
        // The later wait for page 2 after one previous click proves this click did not move past
        // page 3.
        results.findViewById(R.id.next_page).performClick(); // page 3 is the last
        results.findViewById(R.id.up_page).performClick();
        waitFor(() -> label(results).startsWith("当前第2页"));
        CatalogueTest.swipe(results.findViewById(R.id.xianhuo_producted), 300);
        waitFor(() -> label(results).startsWith("当前第1页"));

        // Sorting swaps in a new grid adapter but leaves the label unchanged, so the test waits
        // for a different adapter instance.
        Object before = grid(results).getAdapter();
        results.findViewById(R.id.jiage).performClick();
        waitFor(() -> grid(results).getAdapter() != before);
        assertEquals("120", shown(results).get(0));   // dearest first
        AdapterView<?> types = results.findViewById(R.id.kongjian_girdivew);
        // The type grid is filled by its own request and has no adapter until that answers.
        waitFor(() -> types.getAdapter() != null);
        CatalogueTest.tap(types, 1);                 // type 吸顶灯, still dearest first
        waitFor(() -> label(results).endsWith("共4条"));
        // Four 吸顶灯 products remain, still in price order, so the filter keeps the chosen sort.
        assertEquals(Arrays.asList("107", "108", "106", "105"), shown(results));
    }

    @Test
    public void failedSearchesKeepThePageAndEnableTheFilters() throws Exception {
        logIn();
        SearchProductActivity results = open(SearchProductActivity.class, new Intent().putExtra("keyword", "灯"));
        AdapterView<?> types = results.findViewById(R.id.kongjian_girdivew);
        waitFor(() -> types.getAdapter() != null && label(results).startsWith("当前第1页"));
        String offline = results.getString(R.string.error_please_check_network);
        // With the server stopped, the next-page request fails and only the network toast shows.
        server.stop();
        results.findViewById(R.id.next_page).performClick();
        waitFor(() -> offline.equals(lastToast()));

        // the server is back (fresh state, so log in again): the next page is page 2
        server = ShopServer.start(PORT);
        logIn();
        results.findViewById(R.id.next_page).performClick();
        // Landing on page 2, not 3, shows the failed request left the page counter at 1.
        waitFor(() -> label(results).startsWith("当前第2页"));
        server.stop();
        CatalogueTest.tap(types, 1);
        // The type grid comes back enabled even though its filter request failed.
        waitFor(types::isEnabled);
    }

    @Test
    public void resultsScreenWithoutKeywordCloses() {
        // With no keyword extra the screen never requests anything, so no login is needed; it
        // toasts and finishes at once.
        SearchProductActivity results = open(SearchProductActivity.class, new Intent());
        assertEquals("获取失败", lastToast());
        assertTrue(results.isFinishing());
    }

    @Test
    public void hotWordIsStoredOnceAndOpensItsResults() {
        logIn();
        SearchActivity search = open(SearchActivity.class, new Intent());
        AdapterView<?> hot = search.findViewById(R.id.search_hot_gridview);
        // The hot words arrive by request; the adapter is null until then.
        waitFor(() -> hot.getAdapter() != null);
        // with no searches yet the hot words are the best sellers' titles
        String first = (String) hot.getAdapter().getItem(0);
        String second = (String) hot.getAdapter().getItem(1);
        assertEquals("儿童房星空吊灯", first);

        // Tapping a hot word both stores it in the history and starts the results with it.
        CatalogueTest.tap(hot, 0);
        assertEquals(first, nextKeyword());
        // the box holds a stored word: the tapped word is still stored and opened
        ((EditText) search.findViewById(R.id.search_edittext)).setText(first);
        CatalogueTest.tap(hot, 1);
        assertEquals(second, nextKeyword());
        // a stored word opens again without being stored twice
        CatalogueTest.tap(hot, 0);
        assertEquals(first, nextKeyword());

        // A new screen lists the history newest first, and the word tapped twice appears only
        // once.
        assertEquals(Arrays.asList(second, first), history(open(SearchActivity.class, new Intent())));
    }

    @Test
    public void historyShowsWithoutHotWordsOpensAndClears() {
        // History rows go straight into the table before the screen opens: 台灯 first, then 壁灯.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (String word : new String[]{"台灯", "壁灯"}) {
            ContentValues row = new ContentValues();
            row.put(DatabaseConfig.columnTitle, word);
            helper.getWritableDatabase().insert(DatabaseConfig.tableName, null, row);
        }
        // not logged in: the hot words fail
        SearchActivity search = open(SearchActivity.class, new Intent());
        assertEquals("登录已失效，请重新登录", lastToast());
        // Shown newest first, so the later insert, 壁灯, leads.
        assertEquals(Arrays.asList("壁灯", "台灯"), history(search));

        CatalogueTest.tap(search.findViewById(R.id.search_history_gridview), 1);
        // Index 1 of the history grid is the older word, 台灯.
        assertEquals("台灯", nextKeyword());

        // Clearing empties both the visible grid and the table, as the freshly opened screen below
        // confirms.
        search.findViewById(R.id.deleteall).performClick();
        assertEquals(new ArrayList<String>(), history(search));
        assertEquals(new ArrayList<String>(), history(open(SearchActivity.class, new Intent())));
    }

    /**
     * Reads the keyword extra of the next results screen that was started.
     */
    private static String nextKeyword() {
        Intent next = next(SearchProductActivity.class);
        return next.getStringExtra("keyword");
    }

    /**
     * Copies the history grid's words in adapter order.
     */
    private static List<String> history(SearchActivity search) {
        AdapterView<?> grid = search.findViewById(R.id.search_history_gridview);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            words.add((String) grid.getAdapter().getItem(i));
        }
        return words;
    }

    private static AdapterView<?> grid(SearchProductActivity results) {
        return results.findViewById(R.id.xianhuo_producted);
    }

    /**
     * Page label in the form "当前第N页 / 共M页   共K条".
     */
    private static String label(SearchProductActivity results) {
        return ((TextView) results.findViewById(R.id.this_number_size)).getText().toString();
    }

    /**
     * Product ids of the grid's current page, in display order.
     */
    private static List<String> shown(SearchProductActivity results) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid(results).getAdapter().getCount(); i++) {
            ids.add(((XianHuoBean.XianHuoBean_Producte) grid(results).getAdapter().getItem(i)).getProduct_id());
        }
        return ids;
    }
}
