/*
 * Robolectric tests of the payment screens against the server held by ShopRule. Each test logs in
 * and opens PayChooseActivity for order 1 with its amount and trade number. It then picks a way to
 * pay (Ali pay, WeChat or a bank card through PayService) and checks which screen, dialog or toast
 * follows. It also checks that the server's order stays unpaid. The helpers pop and build the next
 * started activity, wait for the pay SDK's failure page, and read the order under the server's
 * lock, the same lock the tests take when changing it.
 */
package com.evnerel.shoppingmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenbevio.secure.a.PayFailActivity;
import com.zenbevio.secure.e.o;
import com.zenbevio.secure.service.PayService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The rule owns the server, the login and the settle and await calls; tests call settle after
     * each step that talks to the server, before checking its result.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Text the pay SDK shows when the card path ends without payment, both on its failure page and
     * in the toast that follows it.
     */
    private static final String UNPAID = "支付服务未接入，未支付";

    @Before
    public void setUp() {
        // Logging in first means BaseService holds a token, which the expired-token test then
        // invalidates on the server.
        shop.login();
        // The host's part of binding: PayService's binder answers a bind to its component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PayService.class),
                Robolectric.setupService(PayService.class).onBind(null));
    }

    /**
     * Looks order 1 up on every call instead of keeping it in a field.
     */
    private ShopServer.Order order1() {
        return shop.server().order(1);
    }

    private PayChooseActivity openPayChoose() {
        // The amount and trade_sn are read when the screen opens, so a change a test made
        // beforehand, such as 19.99, is what the screen receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayChooseActivity.class)
                .putExtra("orderid", 1).putExtra("amount", order1().amount).putExtra("tradesn", order1().trade_sn);
        // setup drives the screen through create, start and resume; settle then lets its loads,
        // such as the saved-card list, finish before any click.
        PayChooseActivity activity = Robolectric.buildActivity(PayChooseActivity.class, intent).setup().get();
        shop.settle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the start it returns, so a second call sees the next
        // start, not the same one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the pay SDK to open its failure page from the paying screen. */
    private PayFailActivity failurePage(Activity from) {
        // peek leaves the intent queued so that next can still pop and check it; polling is needed
        // because the page opens some time after the click returns.
        shop.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, PayFailActivity.class);
    }

    private static boolean shown(Activity page, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void assertUnpaid() {
        // Both fields are read under one lock, so they come from the same moment; the order must
        // still have trade_status 20 and no paid_at.
        synchronized (shop.server()) {
            assertEquals(20, order1().trade_status);
            assertNull(order1().paid_at);
        }
    }

    @Test
    public void aliPayUnpaidShowsFailure() {
        PayChooseActivity activity = openPayChoose();
        // The label is ¥ followed by the amount string exactly as the server holds it.
        assertEquals("¥" + order1().amount, ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString());

        // With no result queued on PayTask, Ali pay ends in a 支付失败 dialog, not a new screen; await
        // is needed because the dialog appears only after the SDK answers.
        activity.findViewById(R.id.ali_Pay).performClick();
        shop.settle();
        shop.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertUnpaid();
    }

    @Test
    public void testSetPaidAnswerReachesSuccess() {
        // The map queued with setNextResult is what the next pay call gets back; with this
        // resultStatus the choose screen finishes and starts SuccessActivity.
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "");
        PayTask.setNextResult(paid);
        PayChooseActivity activity = openPayChoose();
        activity.findViewById(R.id.ali_Pay).performClick();
        shop.settle();
        // Waiting for finishing first ensures the success start has already been recorded when
        // next pops it.
        shop.await(activity::isFinishing);
        next(activity, SuccessActivity.class);
    }

    @Test
    public void weChatPayWithoutWeChatPaysNothing() {
        // With no WeChat present, the WeChat button starts nothing, keeps the screen open and
        // leaves the order unpaid.
        PayChooseActivity activity = openPayChoose();
        activity.findViewById(R.id.wechat_Pay).performClick();
        shop.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertUnpaid();
    }

    @Test
    public void payRequestsAskTheWholeAmountInCents() {
        synchronized (shop.server()) {
            // 19.99 parsed as a double and multiplied by 100 gives 1998.9999999999998, so a
            // truncated result would read 1998; both assertions demand exactly 1999.
            order1().amount = "19.99";
        }
        PayChooseActivity choose = openPayChoose();
        choose.findViewById(R.id.wechat_Pay).performClick();
        shop.settle();
        // payRequest is the WeChat request the screen built, and its pay money is in cents.
        assertEquals(1999, choose.payRequest.getPayMoney());
        choose.findViewById(R.id.mine_set).performClick();
        // The card screen gets the same cents value in amountInCents.
        assertEquals(1999, next(choose, AddPayCard.class).amountInCents);
    }

    @Test
    public void cardPayRefusedOnEmptyOrWrongField() {
        // Opens the card screen directly with the amout and orderId extras, without passing
        // through the choose screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPayCard.class)
                .putExtra("amout", order1().amount).putExtra("orderId", 1);
        AddPayCard activity = Robolectric.buildActivity(AddPayCard.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_bank_number)).setText("6225880112345678");
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("110101199001011234");
        // The name is left empty; the refusal toast is already there on the click itself, before
        // any settle.
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals("请完善银行卡信息！", ShadowToast.getTextOfLatestToast());
        shop.settle();

        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_bank_number)).setText("6225-8801");
        activity.findViewById(R.id.tv_pay).performClick();
        shop.settle();
        assertEquals("银行卡号或身份证号有误", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen or touches the order.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertUnpaid();
    }

    @Test
    public void cardPayThroughPayServiceEndsUnpaid() {
        PayChooseActivity choose = openPayChoose();
        choose.findViewById(R.id.mine_set).performClick();
        // Reaching the card screen through the choose screen gives it its amount from there.
        AddPayCard activity = next(choose, AddPayCard.class);
        ((EditText) activity.findViewById(R.id.et_bank_number)).setText("6225880112345678");
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("110101199001011234");
        // Pay goes to the PayService bound in setUp, which refuses; the SDK then opens its failure
        // page from the card screen.
        activity.findViewById(R.id.tv_pay).performClick();
        shop.settle();

        PayFailActivity page = failurePage(activity);
        assertEquals(UNPAID, ((TextView) page.findViewById(o.i.ac)).getText().toString());
        assertTrue(shown(page, o.i.ad));
        assertFalse(shown(page, o.i.af));
        // Retry asks for another attempt, which the service refuses again on a new page.
        page.findViewById(o.i.ad).performClick();
        // Each click closes the page it was on, so the page the retry opens has to be fetched
        // again.
        assertTrue(page.isFinishing());
        page = failurePage(activity);
        // o.i.ae closes this second page without another attempt; the UNPAID toast follows.
        page.findViewById(o.i.ae).performClick();
        assertTrue(page.isFinishing());

        // Toasts are counted rather than read at once, because the toast comes after the page has
        // closed.
        shop.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertUnpaid();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheSavedCardLoads() {
        // The token is expired on the server before the screen opens; one card in the list shows
        // the refused load was retried with a refreshed token.
        shop.server().expire(BaseService.getInstance().token);
        RecyclerView cards = openPayChoose().findViewById(R.id.pay_recele);
        assertEquals(1, cards.getAdapter().getItemCount());
    }

    @Test
    public void failurePageShowsButtonsItsCodeFlagsSelect() {
        PayChooseActivity activity = openPayChoose();
        RecyclerView cards = activity.findViewById(R.id.pay_recele);
        assertEquals(1, cards.getAdapter().getItemCount());
        // RecyclerView creates no children until it is measured and laid out; 480×800 is enough
        // for the single saved card to exist as child 0.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 800);
        cards.getChildAt(0).performClick();
        shop.settle();

        // Flags 1001: retry and confirm, no call centre; a saved card (agree_no) hides retry.
        PayFailActivity page = failurePage(activity);
        assertFalse(shown(page, o.i.ad));
        assertTrue(shown(page, o.i.ae));
        assertFalse(shown(page, o.i.af));
        // Back closes the failure page just as its close button does, and the UNPAID toast
        // follows.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        shop.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        assertUnpaid();
    }

    @Test
    public void weChatResultCodesRouteAsWritten() {
        int[] codes = {0, -1, -2, -3};
        for (int code : codes) {
            // Each code gets a fresh WXPayEntryActivity and a cleared toast record, so one round's
            // start or toast cannot pass for the next round's.
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            ShadowToast.reset();
            PayResp resp = new PayResp();
            resp.errCode = code;
            activity.onResp(resp);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Code 0 starts SuccessActivity, -1 and -2 toast 支付失败, and every code but -3 finishes
            // the screen; -3 starts nothing, shows no toast and leaves the screen open.
            assertEquals(code == 0 ? SuccessActivity.class.getName() : null,
                    started == null ? null : started.getComponent().getClassName());
            assertEquals(code == -1 || code == -2 ? "支付失败" : null, ShadowToast.getTextOfLatestToast());
            assertEquals(code != -3, activity.isFinishing());
        }
    }

    @Test
    public void successScreenReturnsToMain() {
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals("付款成功", ((TextView) activity.findViewById(R.id._title_et)).getText().toString());
        // idleFor advances the main looper's clock, so the countdown runs without real waiting;
        // one second in, the label already reads the three-second text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3秒后自动跳转回首页", ((TextView) activity.findViewById(R.id.time_tv)).getText().toString());
        // Back is consumed (returns true) and starts nothing, so the countdown cannot be skipped.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // MainActivity starts only after the third second, with NEW_TASK and CLEAR_TASK set so
        // that no older screen is left under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
