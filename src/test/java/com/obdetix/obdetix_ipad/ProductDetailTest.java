/*
 * Exercises the product detail screen. openDetail logs in and starts ProductDetaActivity through a
 * controller kept in detail, then waits for the SKU list's adapter. skus, row, press, quantity and
 * text read or click views of the current screen field. press idles after each click so the next
 * assertion sees quantity changes and toasts. Keeping the controller lets the lamp-matching test
 * send a new intent to the same activity.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementActivity;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.activity.WithTheLampActivity;
import com.obdetix.obdetix_ipad.bean.LightDistributionBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail, its QR image, SKU quantities, cart, buy now, favourite, lamp matching. */
public class ProductDetailTest extends AppTestSupport {

    /**
     * Lets a later newIntent reach the activity already open rather than a new one.
     */
    private ActivityController<ProductDetaActivity> detail;
    private ProductDetaActivity screen;

    @Test
    public void detailShowsPicturesParametersSkusAndQrImage() throws InterruptedException {
        openDetail("101");
        assertEquals("产品编号：DD-1001", text(R.id.producted_number));
        // Product 101 has three banner pictures, so the indicator starts at 1/3; page index 2
        // shows 3/3.
        assertEquals("1/3", text(R.id.producet_indicatorText));
        // The banner's first child is its ViewPager.
        ViewPager pictures = (ViewPager) ((ViewGroup) screen.findViewById(R.id.product_banner)).getChildAt(0);
        pictures.setCurrentItem(2);
        assertEquals("3/3", text(R.id.producet_indicatorText));
        // two detail pictures and one of the packing
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.product_recyclerview)).getAdapter().getItemCount());
        // The parameter grid of product 101 has 6 entries.
        assertEquals(6, ((AdapterView<?>) screen.findViewById(R.id.product_gridview)).getAdapter().getCount());
        // One child per SKU; row(i) reads child i, so these indices only hold once all three are
        // laid out.
        assertEquals(3, skus().getChildCount());
        assertEquals("30", ((TextView) row(0).findViewById(R.id.shopcar_vendibility)).getText().toString());

        ImageView qr = screen.findViewById(R.id.product_code);
        // the image loader works on its own threads, slowly on a cold start: up to 30 s
        for (int i = 0; i < 3000 && !(loaded(qr) instanceof GlideDrawable); i++) {
            idle();
            Thread.sleep(10);
        }
        // Fails if the QR image never finished loading in that time.
        assertTrue(loaded(qr) instanceof GlideDrawable);
    }

    @Test
    public void unknownProductShowsServerMessageAndCloses() {
        logIn();
        // An id the server does not know.
        screen = open(ProductDetaActivity.class, new Intent().putExtra("product_id", "999"));
        waitFor(screen::isFinishing);
        assertEquals("产品不存在", lastToast());
    }

    @Test
    public void skuQuantityStopsAtStockAndAtZero() {
        // SKU 1 has stock 5: five adds reach 5, the sixth is refused with a toast.
        openDetail("117");   // SKU stocks 8, 5 and 50
        for (int i = 0; i < 5; i++) {
            press(1, R.id.shopcar_add);
        }
        assertEquals("5", quantity(1));
        press(1, R.id.shopcar_add);
        assertEquals("只能购买5件", lastToast());
        assertEquals("5", quantity(1));

        // SKU 0 is still at 0, so subtracting is refused.
        press(0, R.id.shopcar_subtract);
        assertEquals("不能再少了", lastToast());
        press(1, R.id.shopcar_subtract);
        assertEquals("4", quantity(1));
    }

    @Test
    public void addToCartBadgeFollowsServerCount() {
        openDetail("101");
        // No quantity chosen yet, so adding is refused.
        screen.findViewById(R.id.add_shopcar).performClick();
        waitFor(() -> lastToast() != null);
        assertEquals("请选择产品规格", lastToast());
        // Cleared so the next add's toast is the one checked.
        ShadowToast.reset();

        press(0, R.id.shopcar_add);
        press(0, R.id.shopcar_add);
        // The badge counts cart lines, not pieces. SKU 0 added twice is still 1 line, and SKU 1
        // makes 2.
        addToCart("1");
        addToCart("1");        // the same SKU again is the same cart line
        press(1, R.id.shopcar_add);
        addToCart("2");
    }

    @Test
    public void buyNowOpensSettlementWithSelectedLines() {
        openDetail("101");
        // SKU 0 once and SKU 2 twice; their variable ids are 10101 and 10103 in cart_data.
        press(0, R.id.shopcar_add);
        press(2, R.id.shopcar_add);
        press(2, R.id.shopcar_add);
        screen.findViewById(R.id.lijijiesuan).performClick();
        // The settlement screen starts after an asynchronous step, so this polls before follow
        // takes the intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ImmediateSettlementActivity settle = follow(ImmediateSettlementActivity.class);
        String cartData = settle.getIntent().getStringExtra("cart_data");
        assertTrue(cartData, cartData.contains("\"variable_id\":\"10101\",\"product_number\":\"1\""));
        assertTrue(cartData, cartData.contains("\"variable_id\":\"10103\",\"product_number\":\"2\""));
        AdapterView<?> lines = settle.findViewById(R.id.immediate_listview);
        waitFor(() -> lines.getAdapter() != null);
        // One settlement line per chosen SKU.
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void favouriteButtonToggles() {
        openDetail("101");
        // Each click flips the state, so the toasts alternate from the first.
        for (String expected : new String[]{"收藏成功", "取消收藏", "收藏成功"}) {
            screen.findViewById(R.id.product_collect).performClick();
            waitFor(() -> lastToast() != null);
            assertEquals(expected, lastToast());
            ShadowToast.reset();
        }
    }

    @Test
    public void favouriteWithoutDetailDoesNothing() {
        logIn();
        // Stopped before the screen opens, so the detail never arrives. The favourite click must
        // then do nothing, not finish the screen.
        server.stop();
        screen = open(ProductDetaActivity.class, new Intent().putExtra("product_id", "101"));
        String offline = screen.getString(R.string.error_please_check_network);
        waitFor(() -> offline.equals(lastToast()));
        screen.findViewById(R.id.product_collect).performClick();
        idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void lampMatchingListsLampsOfTheSameSpaceAndOpensOne() {
        openDetail("101");   // living room
        screen.findViewById(R.id.product_peideng).performClick();
        WithTheLampActivity lamps = follow(WithTheLampActivity.class);
        AdapterView<?> grid = lamps.findViewById(R.id.with_the_lamp_gridview);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((LightDistributionBean.Data1) grid.getAdapter().getItem(i)).getProduct_id());
        }
        // The lamps sharing product 101's space.
        assertEquals(Arrays.asList("103", "108", "110", "115", "116", "117"), ids);

        // Position 1 is product 108.
        CatalogueTest.tap(grid, 1);
        detail.newIntent(next(ProductDetaActivity.class)); // the detail of 101 is brought to the front
        idle();
        screen = detail.get();
        // Product 108's number must appear on the same activity instance.
        waitFor(() -> "产品编号：XD-2004".equals(text(R.id.producted_number)));
    }

    private void openDetail(String productId) {
        logIn();
        detail = start(ProductDetaActivity.class, new Intent().putExtra("product_id", productId));
        screen = detail.get();
        // The SKU adapter being set shows the detail answer has been handled.
        waitFor(() -> skus().getAdapter() != null);
        // Lays out the SKU rows so row(i) finds them.
        idle();
    }

    private void addToCart(String badge) {
        screen.findViewById(R.id.add_shopcar).performClick();
        waitFor(() -> lastToast() != null);
        assertEquals("操作成功", lastToast());
        ShadowToast.reset();
        assertEquals(badge, text(R.id.shop_car_text_number));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shop_car_text_number).getVisibility());
    }

    private AdapterView<?> skus() {
        return screen.findViewById(R.id.prodcut_viewpage);
    }

    private View row(int position) {
        return skus().getChildAt(position);
    }

    private void press(int position, int button) {
        row(position).findViewById(button).performClick();
        idle();
    }

    private String quantity(int position) {
        return ((TextView) row(position).findViewById(R.id.shop_car_danjian_number)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A loaded image, faded in over the placeholder or not; a failed load leaves the placeholder. */
    private static Drawable loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // For a crossfade, layer 1 of the TransitionDrawable is the loaded image; layer 0 is the
        // placeholder.
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }
}
