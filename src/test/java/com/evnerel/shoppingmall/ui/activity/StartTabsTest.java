/*
 * Tests of MainActivity's bottom tabs against ShopRule's server. Logged out, the rl_order_fragment
 * and my tabs start LoginActivity for a result, while home and classify switch fragments. Logged
 * in, the my tab shows counts from the server and its entries open their screens.
 * loginAsStoredBefore fakes a login from an earlier run by clearing BaseService's memory after
 * logging in, so the screen must restore it from storage. Two tests recreate the activity to check
 * that the chosen tab survives and that the old activity is dropped from the EventBus.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.ui.fragment.ShopCarFragment;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import shopserver.ShopServer;

import static com.evnerel.shoppingmall.ui.activity.StartLaunchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTabsTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void loggedOutTheOrderAndMyTabsAskForLoginWhileHomeAndClassifySwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Both tabs start LoginActivity with request code 1 and leave home selected, so a login
        // that is not completed does not switch tabs.
        for (int tab : new int[]{R.id.rl_order_fragment, R.id.rl_my_fragment}) {
            activity.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(1, login.requestCode);
            assertTrue(activity.findViewById(R.id.tv_home).isSelected());
        }
        // Classify switches without a login; isShown checks that the home list is off screen, not
        // merely that its tab is unselected.
        activity.findViewById(R.id.rl_classify_fragment).performClick();
        shop.settle();
        assertTrue(activity.findViewById(R.id.tv_classify).isSelected());
        assertTrue(activity.findViewById(R.id.class_list_name).isShown());
        assertFalse(activity.findViewById(R.id.home_hot).isShown());
        activity.findViewById(R.id.rl_home_fragment).performClick();
        shop.settle();
        assertTrue(activity.findViewById(R.id.home_hot).isShown());
        assertFalse(activity.findViewById(R.id.class_list_name).isShown());
    }

    @Test
    public void aStoredLoginIsRestoredAndTheMyTabShowsThePhoneAndTheServersCounts() {
        loginAsStoredBefore();
        ShopServer server = shop.server();
        // The status changes are made under the server's lock and before the screen is built, so
        // the first load of the my tab sees them.
        synchronized (server) {
            server.order(1).setStatus(50);
            server.order(2).setStatus(40);
            server.order(9).setStatus(50);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.rl_my_fragment).performClick();
        shop.settle();

        // loggedIn is true again even though loginAsStoredBefore cleared it, which shows the
        // stored login was restored.
        assertTrue(BaseService.getInstance().loggedIn);
        assertEquals(ShopRule.MOBILE, text(activity, R.id.mine_login));
        assertEquals("2", text(activity, R.id.shoucang_number));
        assertEquals("2", text(activity, R.id.dizhi_number));
        // pending payment, delivery, receipt, complete, after-sale
        assertEquals(Arrays.asList("0", "2", "3", "4", "1"), Arrays.asList(text(activity, R.id.txt_panding_pay_num),
                text(activity, R.id.txt_goods_order_num), text(activity, R.id.txt_panding_goods_num),
                text(activity, R.id.txt_goods_over_num), text(activity, R.id.txt_goods_received_num)));
        // recreated (a rotation), the my tab stays selected and home still switches
        activity = controller.recreate().get();
        // recreate returns a new MainActivity, so every later lookup uses that new activity, not
        // the old one.
        shop.settle();
        assertTrue(activity.findViewById(R.id.tv_my).isSelected());
        activity.findViewById(R.id.rl_home_fragment).performClick();
        shop.settle();
        assertTrue(activity.findViewById(R.id.home_hot).isShown());
    }

    @Test
    public void theMyTabsEntriesOpenTheirScreens() {
        shop.login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_my_fragment).performClick();
        shop.settle();
        // The six order tiles open OrderActivity with page extras 0 to 5, in this order.
        int[] tiles = {R.id.look_all_order, R.id.layout_pending_pay, R.id.layout_order_received, R.id.layout_pending_goods,
                R.id.layout_over_received, R.id.layout_goods_received};
        for (int page = 0; page < tiles.length; page++) {
            assertEquals(page, click(activity, tiles[page], OrderActivity.class).getIntExtra("page", -1));
        }
        click(activity, R.id.mine_shoucang, CollectionActivity.class);
        // Opened from the my tab, the address screen gets no ConfirmType extra.
        assertNull(click(activity, R.id.mine_dizhi, ReceivingAddressActivity.class).getStringExtra("ConfirmType"));
        click(activity, R.id.mine_set, MySettingActivity.class);
        assertEquals("about", click(activity, R.id.mine_aboutus, ForWebActivity.class).getStringExtra("type"));
        click(activity, R.id.mine_xiaoxi, NoticeActivity.class);
        // 联系我们 shows the home tab's contact popup, whose call row dials the shop
        assertNull(click(activity, R.id.mine_contantus, null));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.phone_number), dial.getDataString());
        // entries whose screen the app does not have open nothing, logged in the avatar neither
        for (int id : new int[]{R.id.mine_icon, R.id.mine_money, R.id.mine_coupon, R.id.mine_renzheng}) {
            assertNull(click(activity, id, null));
        }
    }

    @Test
    public void anExpiredTokenOnTheMyTabIsRefreshedAndTheNextVisitShowsTheCounts() {
        shop.login();
        // The token BaseService holds after login is expired on the server before the screen
        // opens.
        String expired = BaseService.getInstance().token;
        shop.server().expire(expired);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.rl_my_fragment).performClick();
        shop.settle();

        // The refreshed token is both saved in login_info and held in BaseService.
        String token = activity.getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("token", "");
        assertNotEquals(expired, token);
        assertEquals(token, BaseService.getInstance().token);
        // The first visit, reached through the refresh, still shows 0 favourites; only the reload
        // on the next resume shows 2.
        assertEquals("0", text(activity, R.id.shoucang_number));
        controller.pause().resume();
        shop.settle();
        assertEquals("2", text(activity, R.id.shoucang_number));
    }

    @Test
    public void theClassifyTabListsTheCategoriesAndTheFirstOnesSubs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_classify_fragment).performClick();
        shop.settle();
        assertEquals(Arrays.asList("数码", "服饰", "食品"), texts(activity, R.id.class_list_name, R.id.class_recycler_name));
        // The subcategory list shows the first category's subs without any click.
        assertEquals(Arrays.asList("手机", "耳机"), texts(activity, R.id.class_list_count, R.id.classcount_name));
    }

    @Test
    public void theCartTabListsTheUsersCart() {
        shop.login();
        ShopServer server = shop.server();
        // The added row comes third, after the two rows the user already has.
        server.addCart(server.user(ShopRule.MOBILE), 5, 502, 1, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.rl_order_fragment).performClick();
        shop.settle();
        assertTrue(activity.findViewById(R.id.collection_recle).isShown());
        assertEquals(Arrays.asList("纯棉短袖T恤", "坚果礼盒", "休闲跑步鞋"), texts(activity, R.id.collection_recle, R.id.tv_name));
        // Prices are shown as ¥, a space, and two decimals.
        assertEquals(Arrays.asList("¥ 59.00", "¥ 88.00", "¥ 259.00"), texts(activity, R.id.collection_recle, R.id.tv_money));
        // recreated (a rotation), the cart tab is shown once and the old screen is off the event bus
        MainActivity recreated = controller.recreate().get();
        shop.settle();
        // Exactly one ShopCarFragment after recreate means the cart tab's fragment was not added a
        // second time.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopCarFragment).count());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    /** A login saved as LoginActivity saves it, by an earlier run of the app: nothing of it is in memory yet. */
    private void loginAsStoredBefore() {
        // Only memory is cleared; what the login saved stays, so MainActivity must restore from
        // it.
        shop.login();
        BaseService service = BaseService.getInstance();
        service.loggedIn = false;
        service.token = "";
        service.refreshToken = "";
        service.openId = "";
    }

    /** Clicks the view and returns the screen it started, which must be of the class expected. */
    private static Intent click(Activity activity, int id, Class<?> expected) {
        // Idling runs the work the click posted before the started screen is read.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With expected null the class check is skipped and the intent, possibly null, is returned
        // as it is.
        if (expected != null) {
            assertEquals(expected.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
