/*
 * Tests the flows that need an SMS code: registering with a code sent by the local server, and
 * resetting a forgotten password and then logging in with it. A third test checks which page the
 * web screen loads for each type. sendCode drives the send button and its countdown and reads the
 * code back from the server, so the tests never guess it. The login helpers are taken from
 * AccountLoginTest.
 */
package com.evnerel.shoppingmall.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.evnerel.shoppingmall.ui.activity.AccountLoginTest.LOGIN;
import static com.evnerel.shoppingmall.ui.activity.AccountLoginTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.http.ApiStores;
import com.evnerel.shoppingmall.service.BaseService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The field order is phone, code, password, repeat, matching the values passed to submit.
     */
    static final int[] FORM = {R.id.et_phone, R.id.et_code, R.id.et_pwd, R.id.et_pwd_2};

    /** Sends the SMS code for mobile, checks the countdown starts and returns the code the server sent. */
    private String sendCode(Activity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(mobile);
        activity.findViewById(R.id.btn_send_code).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the reply takes a second
        shop.settle();
        // The reply arrives before the countdown starts, so the button still shows its idle label
        // at this point.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        TextView button = activity.findViewById(R.id.btn_send_code);
        assertEquals("发送验证码", button.getText().toString());
        button.performClick(); // tapped again before the countdown shows: no second countdown
        shop.settle();
        // The countdown shows 60 one second after the reply and 59 a second later, which proves it
        // ticks once per second and that the extra tap did not start a second countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60秒后重发", button.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", button.getText().toString());
        return shop.server().smsCode(mobile);
    }

    @Test
    public void registerWithTheSmsCode() {
        String mobile = "13900139000";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = sendCode(register, mobile);
        // Picks a six-digit code that is certain to differ from the real one.
        String wrong = "000000".equals(code) ? "111111" : "000000";
        submit(register, R.id.tv_register, FORM, mobile, wrong, "pass5678", "pass5678");
        shop.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // register tapped while a new code is still being sent: each reply is read as its own
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Sixty seconds lets the countdown run out so sending works again, and the toasts are
        // reset so that showedToast only sees this round.
        ShadowToast.reset();
        // The send click and a direct onClick on the register view happen back to back, before
        // either reply is settled, while the old wrong code is still in the form.
        register.btnSendCode.performClick();
        register.onClick(register.tvRegister);
        shop.settle();
        assertTrue(ShadowToast.showedToast("发送成功"));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        // The code is read again because the second send may have replaced it.
        code = shop.server().smsCode(mobile);

        submit(register, R.id.tv_register, FORM, mobile, code, "pass5678", "pass5678");
        shop.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals("pass5678", shop.server().user(mobile).password);
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        // Resets the password of the rule's own user.
        String code = sendCode(forget, ShopRule.MOBILE);
        submit(forget, R.id.tv_submit, FORM, ShopRule.MOBILE, code, "newpass99", "newpass99");
        shop.settle();
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        // On the same login screen, which stayed open, the old password must now fail and the new
        // one must succeed.
        submit(login, R.id.btn_login, LOGIN, ShopRule.MOBILE, ShopRule.PASSWORD);
        shop.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, R.id.btn_login, LOGIN, ShopRule.MOBILE, "newpass99");
        shop.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseService.getInstance().loggedIn);
    }

    @Test
    public void webScreenLoadsThePageOfItsType() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_register_xy).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(ApiStores.helpUrl, loadedUrl(agreement));

        Intent about = new Intent().putExtra("type", "about");
        assertEquals(ApiStores.aboutUrl, loadedUrl(about));
        String page = shop.server().baseUrl() + "banner.html";
        Intent banner = new Intent().putExtra("type", "banner").putExtra("url", page);
        assertEquals(page, loadedUrl(banner));
    }

    /**
     * Builds the web screen for the intent and returns the last URL its WebView loaded; the screen
     * must not finish on its own.
     */
    private static String loadedUrl(Intent intent) {
        ForWebActivity web = Robolectric.buildActivity(ForWebActivity.class, intent).setup().get();
        assertFalse(web.isFinishing());
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
