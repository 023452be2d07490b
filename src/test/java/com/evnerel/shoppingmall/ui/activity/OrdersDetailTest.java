/*
 * Follows orders from the order list into their details, tracking, reorder and refund screens.
 * Each step taps a view and takes the intent the current screen started with next(). start()
 * checks that the intent targets the expected class, builds that screen and settles its server
 * calls. The list helpers listOf, row and text come from OrdersListTest, and the expected values
 * are read from the test server's orders and refunds.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.evnerel.shoppingmall.ui.activity.OrdersListTest.listOf;
import static com.evnerel.shoppingmall.ui.activity.OrdersListTest.row;
import static com.evnerel.shoppingmall.ui.activity.OrdersListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersDetailTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Before
    public void login() {
        shop.login();
    }

    <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // Fails early when a tap started some screen other than the one the test means to build.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shop.settle();
        return controller;
    }

    Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null means the tap started nothing; asserting here gives a clear failure instead of a
        // NullPointerException inside start().
        assertNotNull(intent);
        return intent;
    }

    /** The order list at a tab, then a tap on the first product of the first order. */
    OrderDetailsActivity detailFromList(int page) {
        // The "page" extra picks the order tab. Row 0 of its list, then the first product in that
        // row, leads to the details screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("page", page);
        OrderActivity orders = start(OrderActivity.class, intent).get();
        RecyclerView products = row(listOf(orders), 0).findViewById(R.id.recy_orderpager);
        row(products, 0).performClick();
        return start(OrderDetailsActivity.class, next(orders)).get();
    }

    @Test
    public void ordersDetailShowsAmountsAndItems() {
        // Tab 4's first order is order 8, a completed one, whose server fields the screen must
        // show unchanged.
        OrderDetailsActivity detail = detailFromList(4);
        ShopServer.Order order = shop.server().order(8);
        assertEquals("交易成功", detail.orserDetailsStates.getText().toString());
        assertEquals(order.amount, detail.tvOrderPrice.getText().toString());
        assertEquals(order.product_amount, detail.tvGoodsPrice.getText().toString());
        assertEquals(order.post_free, detail.tvGoodsFright.getText().toString());
        assertEquals(order.trade_sn, detail.orderDescNumber.getText().toString());
        assertEquals("张三", detail.tvUrserName.getText().toString());
        assertEquals(order.details.size(), detail.orderinfoRec.getAdapter().getItemCount());
        View item = row(detail.orderinfoRec, 0);
        assertEquals(order.details.get(0).name, text(item, R.id.shoop_title));
        // A completed order's action button reads 查看物流, and the tracking test below taps it.
        assertEquals("查看物流", detail.btnDrawback.getText().toString());
    }

    @Test
    public void ordersDetailOfCancelledOrderOpensProduct() {
        // Tab 0's first order is order 11, cancelled, so the pay bar is hidden and each item
        // offers buying again.
        OrderDetailsActivity detail = detailFromList(0);
        assertEquals("买家已取消", detail.orserDetailsStates.getText().toString());
        assertEquals(View.GONE, detail.rlPay.getVisibility());
        View item = row(detail.orderinfoRec, 0);
        assertEquals("再次购买", text(item, R.id.rl_pay));
        item.findViewById(R.id.rl_pay).performClick();
        Intent product = next(detail);
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(shop.server().order(11).details.get(0).product_id, product.getIntExtra("goodid", 0));
    }

    @Test
    public void ordersTrackingListsNodesOnce() {
        OrderDetailsActivity detail = detailFromList(4);
        detail.btnDrawback.performClick();
        ActivityController<LogisticsActivity> controller = start(LogisticsActivity.class, next(detail));
        LogisticsActivity tracking = controller.get();
        assertEquals("顺丰速运", tracking.tvPostName.getText().toString());
        assertEquals(shop.server().order(8).logistics_sn, tracking.tvPostNumber.getText().toString());
        // signed, collected, and the "shipped" node the screen adds: 120 px each
        assertEquals(3 * 120, tracking.node.getLayoutParams().height);
        // Pause and resume must reload the page without adding the nodes a second time, so the
        // height stays at 360.
        controller.pause().resume();
        shop.settle();
        assertEquals(3 * 120, tracking.node.getLayoutParams().height);
    }

    @Test
    public void ordersApplyForRefund() {
        // Tab 2's first order is order 4, and its first line is the one the refund is asked for.
        OrderDetailsActivity detail = detailFromList(2);
        ShopServer.Order order = shop.server().order(4);
        ShopServer.Line line = order.details.get(0);
        row(detail.orderinfoRec, 0).findViewById(R.id.rl_pay).performClick();
        ApplicationActivity choose = start(ApplicationActivity.class, next(detail)).get();
        choose.applicationTuikuan.performClick();
        ActivityController<SaleMoneyActivity> controller = start(SaleMoneyActivity.class, next(choose));
        SaleMoneyActivity form = controller.get();
        // The refund amount shown is that line's product price.
        assertEquals("¥" + line.product_price, form.saleMoney.getText().toString());

        // Submitting with no reason chosen is refused with a toast, and the account still has its
        // 2 refunds.
        form.salePull.performClick();
        shop.settle();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shop.server().user(ShopRule.MOBILE).refunds.size());

        form.chooseReason.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The reason picker is a dialog; its option and its confirm button are found by their
        // text.
        click(picker.getWindow().getDecorView(), "缺货");
        click(picker.getWindow().getDecorView(), "确定");
        shop.settle();
        assertEquals("缺货", form.saleReason.getText().toString());
        form.etRefundMoneyExplain.setText("不要了");
        form.salePull.performClick();
        shop.settle();
        assertEquals("您的申请提交成功", ShadowToast.getTextOfLatestToast());
        // The new refund is the third, at index 2. It is tied to the line's id, with type 10 and
        // the typed explanation.
        ShopServer.Refund refund = shop.server().user(ShopRule.MOBILE).refunds.get(2);
        assertEquals(line.id, refund.trade_detail_id);
        assertEquals(10, refund.type);
        assertEquals("不要了", refund.description);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("page", 5);
        OrderActivity afterSale = start(OrderActivity.class, intent).get();
        RecyclerView refunds = listOf(afterSale);
        // Tab 5 lists after-sale refunds: 3 refunds plus one footer row, with the new one first.
        assertEquals(3 + 1, refunds.getAdapter().getItemCount());
        View first = row(refunds, 0);
        assertEquals(line.name, text(first, R.id.shoop_title));
        first.findViewById(R.id.rl_pay).performClick();
        // Its detail page shows the waiting status, the chosen reason, and the server's refund
        // amount and number.
        BackMoneyActivity back = start(BackMoneyActivity.class, next(afterSale)).get();
        assertEquals("请等待商家处理", back.orderBackmoneyStates.getText().toString());
        assertEquals("缺货", back.orderDescNumber.getText().toString());
        assertEquals("¥" + refund.refund_amount, back.orderBackmoneyMoney.getText().toString());
        assertEquals(refund.refund_sn, back.orderBackmoneyNum.getText().toString());
    }

    /**
     * Fails with the label as the message when no view carries that text.
     */
    static void click(View root, String label) {
        View found = find(root, label);
        assertNotNull(label, found);
        found.performClick();
    }

    /**
     * Searches the view tree depth-first in child order and returns the first TextView whose text
     * equals label exactly, or null when none does. Buttons match too, since they are TextViews.
     */
    static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
