/*
 * Checks the tabbed order list against the test server: which orders each tab shows, paging at the
 * list's end, and the cancel and confirm-receipt buttons that change an order's status. open()
 * starts the screen at a tab from the "page" extra. shown() finds the list of whichever tab is
 * current, so it still works after tab switches or lifecycle changes. The static helpers listOf,
 * row and text are shared with OrdersDetailTest. Every list count includes one footer row after
 * the orders.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {

    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Kept so tests can drive the screen through pause, stop and resume and still reach the
     * current activity.
     */
    private ActivityController<OrderActivity> controller;

    @Before
    public void login() {
        shop.login();
    }

    /** Opens the order screen at a tab, as the "page" extra asks, and returns that tab's list. */
    RecyclerView open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("page", page);
        controller = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        shop.settle();
        return shown();
    }

    RecyclerView shown() {
        return listOf(controller.get());
    }

    /** The list of the order tab now shown. */
    static RecyclerView listOf(OrderActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager_order);
        // The tabs live in a fragment inside main_container. Each page fragment is found by the
        // tag FragmentPagerAdapter gives it: android:switcher:, the pager id, and the position.
        Fragment orders = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment page = orders.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_order + ":" + pager.getCurrentItem());
        // Tab 5 puts its list under ord_borrow; every other tab uses lv_borrow.
        return page.getView().findViewById(pager.getCurrentItem() == 5 ? R.id.ord_borrow : R.id.lv_borrow);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lets the list bind the row; a position never
        // bound would give a null view holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAllAndPendingPaymentTabsShowServerOrders() {
        RecyclerView all = open(0);
        // Five orders on the first page plus the footer, with the newest, order 11, first.
        assertEquals(5 + 1, all.getAdapter().getItemCount());
        ShopServer.Order newest = shop.server().order(11);
        View first = row(all, 0);
        assertEquals(newest.amount, text(first, R.id.payment_price));
        assertEquals("已取消", text(first, R.id.tv_ss_state_type));
        assertEquals("再次购买", text(first, R.id.rl_pay));
        // 待收货 picked, left and returned to: still 待收货, its rows reloaded
        ViewPager pager = controller.get().findViewById(R.id.view_pager_order);
        // Tab 3 is picked, then order 6 is moved to status 50 while the screen goes through stop
        // and restart.
        pager.setCurrentItem(3);
        shop.settle();
        int receiving = shown().getAdapter().getItemCount();
        shop.server().order(6).setStatus(50);
        controller.pause().stop().restart().start().resume();
        shop.settle();
        assertEquals(3, pager.getCurrentItem());
        // After the restart the tab is kept, and the reloaded list has one row fewer: the order
        // whose status changed.
        assertEquals(receiving - 1, shown().getAdapter().getItemCount());

        RecyclerView pending = open(1);
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.view_pager_order)).getCurrentItem());
        // Tab 1 holds two orders plus the footer. Row 1 is order 1, whose pay tap passes its id
        // and amount.
        assertEquals(2 + 1, pending.getAdapter().getItemCount());
        View row = row(pending, 1);
        assertEquals("待付款", text(row, R.id.tv_ss_state_type));
        assertEquals("取消订单", text(row, R.id.btn_drawback));
        row.findViewById(R.id.rl_pay).performClick();
        Intent pay = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PayChooseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("orderid", 0));
        assertEquals(shop.server().order(1).amount, pay.getStringExtra("amount"));
    }

    @Test
    public void ordersLoadMoreFetchesNextPagesAndEnds() {
        RecyclerView all = open(0);
        // back from another screen: a scroll to the end still loads the next page
        controller.pause().resume();
        shop.settle();
        row(all, 0);
        scrollToEnd(all);
        // Each page adds five orders: 5 + 1 becomes 10 + 1.
        assertEquals(10 + 1, all.getAdapter().getItemCount());
        // Selecting the tab again starts it over at page one, so paging on goes without repeats.
        ViewPager pager = controller.get().findViewById(R.id.view_pager_order);
        pager.setCurrentItem(1);
        // Leaving tab 0 and coming back reloads page one, back to 5 + 1, and paging starts again
        // from there.
        pager.setCurrentItem(0);
        shop.settle();
        assertEquals(5 + 1, all.getAdapter().getItemCount());
        row(all, 0);
        scrollToEnd(all);
        assertEquals(10 + 1, all.getAdapter().getItemCount());
        scrollToEnd(all);
        // The third page holds just one order, 11 in all. A further scroll adds nothing, and the
        // footer at position 11 reports no more data.
        assertEquals(11 + 1, all.getAdapter().getItemCount());
        scrollToEnd(all);
        assertEquals(11 + 1, all.getAdapter().getItemCount());
        assertEquals("没有更多数据了", text(row(all, 11), R.id.tips));
    }

    void scrollToEnd(RecyclerView list) {
        // Scrolls to the last item, which is the footer. The looper then idles three seconds so
        // the smooth scroll can finish before the server is settled.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shop.settle();
    }

    @Test
    public void ordersCancelMovesOrderOutOfPendingPayment() {
        RecyclerView pending = open(1);
        // Cancelling order 2 from row 0 sets its status to 12 on the server and relabels the row
        // in place, without removing it.
        row(pending, 0).findViewById(R.id.btn_drawback).performClick();
        shop.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(12, shop.server().order(2).trade_status);
        assertEquals("已取消", text(row(pending, 0), R.id.tv_ss_state_type));

        controller.pause().resume();
        shop.settle();
        // Only after a pause and resume is the list reloaded with the cancelled order gone: 1 + 1.
        assertEquals(1 + 1, shown().getAdapter().getItemCount());
    }

    @Test
    public void ordersConfirmReceiptCompletesOrder() {
        RecyclerView receiving = open(3);
        View row = row(receiving, 0);
        assertEquals("确认收货", text(row, R.id.rl_pay));
        row.findViewById(R.id.rl_pay).performClick();
        shop.settle();
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt of order 6 sets its status to 50, and the same row then reads 交易成功
        // with an after-sale button.
        assertEquals(50, shop.server().order(6).trade_status);
        row = row(receiving, 0);
        assertEquals("交易成功", text(row, R.id.tv_ss_state_type));
        assertEquals("申请售后", text(row, R.id.rl_pay));
    }
}
