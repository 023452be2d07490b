/*
 * Tests of ShopCarActivity's cart against ShopRule's server, as the logged-in user. Ticks,
 * select-all and quantity changes move the total in cartrmb_text. Quantity, sku, delete and
 * move-to-favourites changes are checked on the server's user record. Checkout passes the ticked
 * cart ids to NewConfirmOrderActivity. The record is read under the server's lock wherever the app
 * may be changing it. Row views exist only after the list is measured and laid out, so row repeats
 * that on every call before picking a child.
 */
package com.evnerel.shoppingmall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnerel.shoppingmall.CatalogueRows;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.activity.NewConfirmOrderActivity;
import com.evnerel.shoppingmall.ui.activity.ShopCarActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CartShopCarTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The controller is kept so a test can pause and resume the same screen.
     */
    private ActivityController<ShopCarActivity> controller;
    private ShopCarActivity activity;
    /**
     * The server's own record for ShopRule.MOBILE; tests change it before open and read it after
     * settle.
     */
    private ShopServer.User user;

    @Before
    public void setUp() {
        shop.login();
        user = shop.server().user(ShopRule.MOBILE);
    }

    /** Opens the cart (rows 1: T恤 59.00 × 2, 2: 坚果 88.00 × 1, plus any added before). */
    private void open() {
        controller = Robolectric.buildActivity(ShopCarActivity.class).setup();
        activity = controller.get();
        shop.settle();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.collection_recle);
        // 1080×4000 is enough for every row of these small carts to become a child; the layout is
        // redone on each call because reloads rebuild the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    private void click(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String total() {
        return ((TextView) activity.findViewById(R.id.cartrmb_text)).getText().toString();
    }

    private List<Integer> cartIds() {
        List<Integer> ids = new ArrayList<>();
        // The ids are copied under the lock so the list cannot change while it is being read.
        synchronized (shop.server()) {
            for (ShopServer.Cart c : user.carts) {
                ids.add(c.id);
            }
        }
        return ids;
    }

    @Test
    public void totalFollowsTicksAndSelectAll() {
        open();
        CheckBox all = activity.findViewById(R.id.all_chack);
        // Row 0 is 59.00 × 2 = 118.0, and ticking row 1 adds 88.0 for 206.0; once both are ticked
        // select-all checks itself, and unticking row 0 leaves 88.0 and unchecks it.
        click(0, R.id.shoop_checkbox);
        assertEquals("118.0", total());
        click(1, R.id.shoop_checkbox);
        assertEquals("206.0", total());
        assertTrue(all.isChecked());
        click(0, R.id.shoop_checkbox);
        assertEquals("88.0", total());
        assertFalse(all.isChecked());
        // Select-all ticks every row, back to 206.0, and a second click clears them all to 0.0.
        click(R.id.all_chack);
        assertEquals("206.0", total());
        assertTrue(((CheckBox) row(0).findViewById(R.id.shoop_checkbox)).isChecked());
        click(R.id.all_chack);
        assertEquals("0.0", total());

        // back on the cart after the token has expired: the refused reload leaves the rows usable
        shop.server().expire(BaseService.getInstance().token);
        // The reload on resume is refused, but the old rows remain usable, so ticking row 1 still
        // gives 88.0.
        controller.pause().resume();
        shop.settle();
        click(1, R.id.shoop_checkbox);
        assertEquals("88.0", total());
    }

    @Test
    public void quantityChangeReachesServerAndARefusalShowsItsMessage() {
        // Row 0 is set to 99 before open; the third child of the quantity view raises it to 100,
        // and the ticked total becomes 59.00 × 100 = 5900.0 before the server answers.
        user.carts.get(0).quantity = 99;
        open();
        click(0, R.id.shoop_checkbox);
        ViewGroup quantity = row(0).findViewById(R.id.edit_quantityiew);
        quantity.getChildAt(2).performClick();
        assertEquals("5900.0", total());
        shop.settle();
        // The server stores 100; the reloaded total reads ¥0.0, with a ¥ prefix that the live
        // total above lacks.
        assertEquals(100, user.carts.get(0).quantity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the reloaded rows start unticked, and so does the total
        assertEquals("¥0.0", total());

        ((ViewGroup) row(0).findViewById(R.id.edit_quantityiew)).getChildAt(2).performClick();
        // A further raise is refused for lack of stock; the toast carries the product name and the
        // server keeps 100.
        shop.settle();
        assertEquals("纯棉短袖T恤 库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(100, user.carts.get(0).quantity);
    }

    @Test
    public void changeSkuOfARow() {
        // The added row becomes row 2, the 青禾 X1 row that the second half changes.
        shop.server().addCart(user, 1, 101, 1, 0);
        open();
        click(0, R.id.lin_sku);
        shop.settle();
        // The sku popup is the application's latest PopupWindow, and its property list needs
        // layout before its rows exist.
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView props = popup.findViewById(R.id.alert_KSrecycler);
        props.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        props.layout(0, 0, 1080, 2000);
        // 尺码 L of 白色: sku 302
        ((ViewGroup) props.getChildAt(1).findViewById(R.id.alert_flowtag_one)).getChildAt(1).performClick();
        popup.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        shop.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The sku changes to 302 and the quantity of 2 is kept.
        assertEquals(302, user.carts.get(0).sku_id);
        assertEquals(2, user.carts.get(0).quantity);

        // 青禾 X1: passing 白色/128G (no stock) on to 白色/64G leaves a quantity of 1
        click(2, R.id.lin_sku);
        shop.settle();
        popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        props = CatalogueRows.layout((RecyclerView) popup.findViewById(R.id.alert_KSrecycler));
        ((ViewGroup) props.getChildAt(0).findViewById(R.id.alert_flowtag_one)).getChildAt(1).performClick();
        ((ViewGroup) props.getChildAt(1).findViewById(R.id.alert_flowtag_one)).getChildAt(1).performClick();
        ((ViewGroup) props.getChildAt(1).findViewById(R.id.alert_flowtag_one)).getChildAt(0).performClick();
        popup.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        shop.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(103, user.carts.get(2).sku_id);
        assertEquals(1, user.carts.get(2).quantity);
    }

    @Test
    public void deleteOneRowFromItsMenuAndTheTickedRows() {
        // The added row becomes row 2; the edit toggle relabels its button 完成 and swaps the
        // checkout button for the clean button.
        shop.server().addCart(user, 4, 4, 1, 0);
        open();
        click(R.id.iv_good_detai_share);
        assertEquals("完成", ((TextView) activity.findViewById(R.id.iv_good_detai_share)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingcart_clean).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shoppingcart_jiesuan).getVisibility());

        // Deleting row 2 from its own menu leaves cart ids 1 and 2 on the server.
        click(2, R.id.tv_delete);
        shop.settle();
        assertEquals(Arrays.asList(1, 2), cartIds());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Clean with nothing ticked is refused on the screen itself, before any request is sent.
        click(R.id.shoppingcart_clean);
        assertEquals("您还没有选择产品", ShadowToast.getTextOfLatestToast());
        // row 1 is gone on the server: the refusal shows the server's message
        synchronized (shop.server()) {
            // The row is removed on the server only, so the screen still shows it as row 0.
            user.carts.remove(0);
        }
        click(0, R.id.shoop_checkbox);
        click(R.id.shoppingcart_clean);
        shop.settle();
        assertEquals("购物车商品不存在", ShadowToast.getTextOfLatestToast());
        // the retry sends only the rows ticked now
        click(0, R.id.shoop_checkbox);
        click(1, R.id.shoop_checkbox);
        click(R.id.shoppingcart_clean);
        shop.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cartIds().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.car_empty_lineaer).getVisibility());
    }

    @Test
    public void moveRowToFavourites() {
        open();
        // Moving row 1 (cart 2) removes it from the cart and adds 6 to the user's collects.
        click(1, R.id.tv_collection);
        shop.settle();
        assertEquals("移入收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1), cartIds());
        assertTrue(user.collects.contains(6));
    }

    @Test
    public void checkoutRefusedWithNothingTickedElseOpensConfirmOrder() {
        open();
        // Checkout with nothing ticked shows a toast and starts nothing.
        click(R.id.shoppingcart_jiesuan);
        assertEquals("您还没有选择产品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(1, R.id.shoop_checkbox);
        click(R.id.shoppingcart_jiesuan);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The order screen gets the cart id 2, not the row position 1.
        assertEquals(Arrays.asList(2), intent.getIntegerArrayListExtra("carid"));
    }
}
