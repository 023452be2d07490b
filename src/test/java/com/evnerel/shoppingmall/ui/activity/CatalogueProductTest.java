/*
 * Exercises the product details screen: its title, prices, banner and HTML description, and the
 * SKU popup whose stock and price follow the property values tapped. It also covers buying now,
 * adding to the cart, collecting and sharing. open() builds the screen for a product id and
 * settles the server calls. popup() taps a button and returns the newest popup's laid-out content,
 * and pick() taps one value chip in one property row of that popup. Cart rows and favourites
 * written by the screen are read back from the test server's user record.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnerel.shoppingmall.CatalogueRows;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.service.BaseService;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueProductTest {

    @Rule
    public ShopRule shop = new ShopRule();

    private ProductdetailsActivity open(int productId) {
        ProductdetailsActivity activity = Robolectric.buildActivity(ProductdetailsActivity.class,
                new Intent().putExtra("goodid", productId)).setup().get();
        shop.settle();
        return activity;
    }

    /** Taps a product-page button that opens the SKU popup; returns the popup's laid-out content. */
    private View popup(ProductdetailsActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The popup is reached through the application's latest popup window and laid out so its
        // list rows can be fetched by position.
        return CatalogueRows.layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** Taps value {@code tag} of property row {@code prop} in the SKU popup. */
    private static void pick(View popup, int prop, int tag) {
        // Row prop of the popup's property list holds a flow of value chips; child tag is the chip
        // tapped, counted from 0.
        View row = CatalogueRows.row((RecyclerView) popup.findViewById(R.id.alert_KSrecycler), prop);
        ((ViewGroup) row.findViewById(R.id.alert_flowtag_one)).getChildAt(tag).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        // Delegates to the View overload through the window's decor view, so activity and popup
        // lookups share one path.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<ShopServer.Cart> carts() {
        return shop.server().user(ShopRule.MOBILE).carts;
    }

    @Test
    public void detailsShowTheProductAndBuyNowTakesTheChosenSku() {
        shop.login();
        ProductdetailsActivity activity = open(1);
        assertEquals("青禾智能手机 X1", text(activity, R.id.productdetails_title));
        assertEquals("¥1999.00", text(activity, R.id.productdetails_price));
        assertEquals("2299.00", text(activity, R.id.item_hua_price));
        Banner banner = activity.findViewById(R.id.productdetails_banner);
        // The banner's first child is its ViewPager, and three pages are expected.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        WebView web = activity.findViewById(R.id.productdetails_webview);
        // The description is loaded into the WebView as HTML data, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("6.5 英寸全面屏"));

        View popup = popup(activity, R.id.tv_good_detail_buy);
        assertEquals("库存(9)", text(popup, R.id.alert_dialog_kuncun));
        // at 9, a sku with less stock: − brings the quantity back to that stock
        ViewGroup quantity = popup.findViewById(R.id.quantityView_default);
        // Child 2 of the quantity view adds one and child 1 shows the count; eight taps take the
        // count from 1 to 9.
        for (int i = 1; i < 9; i++) {
            quantity.getChildAt(2).performClick();
        }
        pick(popup, 1, 1);
        // With a value of stock 5 picked and the count still at 9, tapping child 0 shows the
        // out-of-stock toast and sets the count to 5.
        quantity.getChildAt(0).performClick();
        assertEquals("数量超出库存范围", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((TextView) quantity.getChildAt(1)).getText().toString());
        pick(popup, 1, 0);
        // Value 1 of row 0 with value 0 of row 1 shows stock 7. Switching row 1 back to value 1
        // then gives price 2299.00 and a SKU with no stock, so buying is refused.
        pick(popup, 0, 1);
        assertEquals("库存(7)", text(popup, R.id.alert_dialog_kuncun));
        pick(popup, 1, 1);
        assertEquals("2299.00", text(popup, R.id.alert_dialog_money));
        popup.findViewById(R.id.tv_good_detail_buy).performClick();
        assertEquals("糟糕，没有库存了!", ShadowToast.getTextOfLatestToast());

        pick(popup, 1, 0);
        // The clock is moved on two seconds before the buy tap that is expected to go through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        popup.findViewById(R.id.tv_good_detail_buy).performClick();
        shop.settle();
        // The newest server cart row is the one bought: SKU 103 with type 1, against type 0 for
        // the add-to-cart test below. The confirm screen is opened with just that row's id.
        ShopServer.Cart bought = carts().get(carts().size() - 1);
        assertEquals(103, bought.sku_id);
        assertEquals(1, bought.type);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Collections.singletonList(bought.id), next.getIntegerArrayListExtra("carid"));

        // the chosen size of the shoes tapped again is no size chosen
        View shoes = popup(open(5), R.id.tv_good_detail_buy);
        pick(shoes, 0, 2);
        pick(shoes, 0, 2);
        shoes.findViewById(R.id.tv_good_detail_buy).performClick();
        assertEquals("尺码 还没有选择呢", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_good_detai_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.search_wechat).performClick();
        assertEquals("分享失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartThenTheCartBagShowsIt() {
        shop.login();
        // tapped before the details have arrived (the server holds its reply), the cart button opens nothing yet
        synchronized (shop.server()) {
            Robolectric.buildActivity(ProductdetailsActivity.class, new Intent().putExtra("goodid", 2)).setup().get()
                    .findViewById(R.id.tv_good_detail_shop_cart).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
        // Once the block ends the server can answer, so a fresh screen for product 2 is opened and
        // settled before its popup is used.
        ProductdetailsActivity activity = open(2);
        View popup = popup(activity, R.id.tv_good_detail_shop_cart);
        pick(popup, 0, 1);
        popup.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        shop.settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        ShopServer.Cart added = carts().get(carts().size() - 1);
        assertEquals(2, added.product_id);
        // Value 1 of the only property row maps to SKU 202; the row gets type 0 here, where buy
        // now gave type 1.
        assertEquals(202, added.sku_id);
        assertEquals(0, added.type);

        activity.findViewById(R.id.tv_good_detail_Shoppingbags).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The cart screen is built from the very intent the bag button started.
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class, next).setup().get();
        shop.settle();
        assertEquals(3, ((RecyclerView) cart.findViewById(R.id.collection_recle)).getAdapter().getItemCount());
    }

    @Test
    public void loggedOutCollectOpensLoginAndAnExpiredTokenIsRefreshed() {
        // Opened without logging in, so the collect tap starts the login screen instead of
        // reaching the server.
        ProductdetailsActivity activity = open(4);
        activity.findViewById(R.id.tv_good_detail_shop).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shop.login();
        // The old token is kept to prove that the add-to-cart request made after expiry ends with
        // a new token.
        String token = BaseService.getInstance().token;
        shop.server().expire(token);
        View popup = popup(activity, R.id.tv_good_detail_shop_cart);
        popup.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        shop.settle();
        assertNotEquals(token, BaseService.getInstance().token);
        assertEquals(2, carts().size());
    }

    @Test
    public void collectAndUncollectChangeTheFavourites() {
        shop.login();
        ProductdetailsActivity activity = open(1);
        // Collecting product 1 adds a third favourite beside the seeded 2 and 4. A second tap on
        // the same button removes it, leaving the seeded list.
        activity.findViewById(R.id.tv_good_detail_shop).performClick();
        shop.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        shop.settle();
        assertEquals(3, ((RecyclerView) favourites.findViewById(R.id.collection_recle)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_good_detail_shop).performClick();
        shop.settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.Arrays.asList(2, 4), shop.server().user(ShopRule.MOBILE).collects);
    }
}
