/*
 * Drives the order-confirmation screen against the test server for cart rows 1 and 2. It checks
 * the totals the screen shows, swaps the delivery address through the address list, and places the
 * order. Every test starts logged in, and open() builds the screen from a cart intent.
 * shop.settle() is called after each step that talks to the server, before anything is asserted.
 * The user record fetched in setUp is read afterwards to see which orders and cart rows the
 * screen's taps left on the server.
 */
package com.evnerel.shoppingmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.service.BaseService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CartConfirmOrderTest {
    @Rule
    public ShopRule shop = new ShopRule();

    private ShopServer.User user;
    private NewConfirmOrderActivity activity;

    @Before
    public void setUp() {
        shop.login();
        // Held so the tests can read the server-side orders and carts of the logged-in account
        // after the screen has acted on them.
        user = shop.server().user(ShopRule.MOBILE);
    }

    /** The confirm screen for cart rows 1 (T恤 59.00 × 2, freight 10.00) and 2 (坚果 88.00, freight 8.00). */
    private void open() {
        // The screen is opened with the "shopcar" extra and cart ids 1 and 2, the two rows whose
        // prices the totals below are built from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConfirmOrderActivity.class)
                .putExtra("shopcar", "shopcar").putIntegerArrayListExtra("carid", new ArrayList<>(Arrays.asList(1, 2)));
        activity = Robolectric.buildActivity(NewConfirmOrderActivity.class, intent).setup().get();
        shop.settle();
    }

    private String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    @Test
    public void showsServerTotalsPicksAnotherAddressAndPlacesOrder() {
        open();
        // Goods total is 59.00 × 2 + 88.00 = 206.00 and freight is 10.00 + 8.00 = 18.00. The
        // amount due is 206.00 + 18.00 = 224.00, shown without the ¥ sign.
        assertEquals("¥206.00", text(activity, R.id.tv_total_price));
        assertEquals("¥18.00", text(activity, R.id.tv_feight_money));
        assertEquals("224.00", text(activity, R.id.tv_total_price_heji));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.new_confirm_rec)).getAdapter().getItemCount());
        assertEquals("张三", text(activity, R.id.tv_urser_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_address_default).getVisibility());

        // Tapping the address row starts the address list with the "ConfirmType" extra, and the
        // test passes that intent unchanged when it builds that screen.
        activity.findViewById(R.id.ll_city_select).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("ConfirmType", pick.getStringExtra("ConfirmType"));
        ReceivingAddressActivity addresses = Robolectric.buildActivity(ReceivingAddressActivity.class, pick).setup().get();
        shop.settle();
        RecyclerView list = addresses.findViewById(R.id.add_list);
        // The list is measured and laid out by hand so its rows exist as child views; without
        // this, getChildAt(1) would find nothing to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Picking the second address closes the list. The confirm screen then takes that name and
        // street, and the default badge goes away.
        list.getChildAt(1).findViewById(R.id.rl_address).performClick();
        assertTrue(addresses.isFinishing());
        assertEquals("李四", text(activity, R.id.tv_urser_name));
        assertEquals("浙江省杭州市西湖区文三路 20 号", text(activity, R.id.tv_user_address));
        assertEquals(View.GONE, activity.findViewById(R.id.user_address_default).getVisibility());

        // The bt_cancel_order button submits the order here. The newest server order must carry
        // the picked consignee and the 224.00 total, and the cart must be emptied.
        activity.findViewById(R.id.bt_cancel_order).performClick();
        shop.settle();
        ShopServer.Order order = user.orders.get(user.orders.size() - 1);
        assertEquals("李四", order.consignee);
        assertEquals("224.00", order.amount);
        assertTrue(user.carts.isEmpty());
        // The pay screen gets the new order's id, the same amount string and its trade number, and
        // the confirm screen finishes.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.id, pay.getIntExtra("orderid", 0));
        assertEquals("224.00", pay.getStringExtra("amount"));
        assertEquals(order.trade_sn, pay.getStringExtra("tradesn"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderWithoutAnAddressIsRefused() {
        // the token has run out: the screen refreshes it but loads no address
        shop.server().expire(BaseService.getInstance().token);
        // Counted before the screen opens, so an equal count after the tap shows that no order was
        // created.
        int orders = user.orders.size();
        open();
        activity.findViewById(R.id.bt_cancel_order).performClick();
        shop.settle();
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, user.orders.size());
    }
}
