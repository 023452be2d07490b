/*
 * Covers login end to end. The my tab opens login when logged out, and a successful login saves
 * tokens. The settings screen clears the cache and logs out. A wrong password is refused, and the
 * login, register and forgotten-password forms reject bad input on the client. The submit helper,
 * also used by AccountRegisterTest, fills fields by id, clicks and returns the newest toast; LOGIN
 * is the id pair for the login form. After each step the test checks both the state held by
 * BaseService.getInstance and its saved copy in the login_info preferences.
 */
package com.evnerel.shoppingmall.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.service.BaseService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Fills the fields of ids[i] with values[i] (values may be shorter), clicks the button and returns the toast. */
    static String submit(Activity activity, int button, int[] ids, String... values) {
        // Toasts are reset first, so a null result means this click showed no toast rather than
        // returning a stale one from an earlier step.
        ShadowToast.reset();
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
        }
        activity.findViewById(button).performClick();
        // Idling the main looper lets work posted by the click handler, such as the toast, finish
        // before it is read.
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static final int[] LOGIN = {R.id.et_phone, R.id.et_pwd};

    /**
     * The preferences file where login saves token, t_token and phone; logout is expected to leave
     * it empty.
     */
    private SharedPreferences loginInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    @Test
    public void logInFromMyTabThenLogOutInSettings() throws IOException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        main.get().findViewById(R.id.rl_my_fragment).performClick();
        // While logged out, the my tab starts login for a result instead of switching tabs.
        ShadowActivity.IntentForResult toLogin = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        submit(login, R.id.btn_login, LOGIN, ShopRule.MOBILE, ShopRule.PASSWORD);
        shop.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // A successful login both finishes with RESULT_OK and starts MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        BaseService service = BaseService.getInstance();
        assertTrue(service.loggedIn);
        // loginCode must equal the server's id for this user, and the saved token, t_token and
        // phone must match the service's fields.
        assertEquals(shop.server().user(ShopRule.MOBILE).id, service.loginCode);
        assertEquals(service.token, loginInfo().getString("token", ""));
        assertEquals(service.refreshToken, loginInfo().getString("t_token", ""));
        assertEquals(ShopRule.MOBILE, loginInfo().getString("phone", ""));

        // Robolectric does not pass results between activities built separately, so the login
        // result is delivered to the main screen by hand.
        shadowOf(main.get()).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        main.get().findViewById(R.id.rl_my_fragment).performClick();
        shop.settle();
        main.get().findViewById(R.id.mine_set).performClick();
        Intent toSettings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), toSettings.getComponent().getClassName());

        // A 1 MiB file in the internal cache gives the settings screen a known size, which it
        // shows as 1.00MB when created.
        File cached = new File(main.get().getCacheDir(), "page.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[1024 * 1024]);
        out.close();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class, toSettings).setup().get();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("1.00MB", size.getText().toString());
        // Clearing reports the removed size in the toast, resets the label to 0.00MB and deletes
        // the file.
        settings.findViewById(R.id.ll_clean_cache).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("清除了1.00MB缓存", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00MB", size.getText().toString());
        assertFalse(cached.exists());

        // Logout asks for confirmation, and clicking the positive button of the latest AlertDialog
        // confirms it.
        settings.findViewById(R.id.btn_quit).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertFalse(service.loggedIn);
        assertEquals("", service.token);
        // Logout must clear every saved key, not only the token.
        assertTrue(loginInfo().getAll().isEmpty());

        // After a pause and resume the main screen reflects the logout: the home tab is selected
        // again, and the order tab now sends the user to login for a result.
        main.pause().resume();
        shop.settle();
        assertTrue(main.get().findViewById(R.id.rl_home_fragment).isSelected());
        main.get().findViewById(R.id.rl_order_fragment).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A well-formed but wrong password reaches the server, and the server's message is shown
        // as the toast.
        submit(login, R.id.btn_login, LOGIN, ShopRule.MOBILE, "wrong1234");
        shop.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(BaseService.getInstance().loggedIn);
        // Passing a null default tells a missing token apart from an empty one.
        assertNull(loginInfo().getString("token", null));

        // The register link starts RegisterActivity without finishing login, while back starts
        // MainActivity and finishes login.
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Clicks are re-enabled only once the main looper runs, so without this idle the back
        // click could be ignored.
        shadowOf(getMainLooper()).idle();
        login.findViewById(R.id.img_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void formsRefuseInOrderBeforeTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入手机号码", submit(login, R.id.btn_login, LOGIN));
        // All emptiness checks run before any format check, so a bad phone number is reported only
        // once a password is also present.
        assertEquals("请输入密码", submit(login, R.id.btn_login, LOGIN, ShopRule.MOBILE));
        assertEquals("你输入的手机号码有误", submit(login, R.id.btn_login, LOGIN, "12800138000", ShopRule.PASSWORD));
        assertEquals("你输入的密码格式有误", submit(login, R.id.btn_login, LOGIN, ShopRule.MOBILE, "abc12"));

        // The register and forgotten-password forms share four field ids and the same order of
        // checks; only the button and the prompt wording for an empty password differ.
        int[] form = {R.id.et_phone, R.id.et_code, R.id.et_pwd, R.id.et_pwd_2};
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        for (Activity a : new Activity[]{register, forget}) {
            int button = a == register ? R.id.tv_register : R.id.tv_submit;
            String m = ShopRule.MOBILE;
            assertEquals("请输入手机号码", submit(a, button, form));
            assertEquals("请输入验证码", submit(a, button, form, m));
            assertEquals(a == register ? "请输入密码" : "请输入新密码", submit(a, button, form, m, "123456"));
            assertEquals("请输入重复密码", submit(a, button, form, m, "123456", "abc12345"));
            // The format checks run in the order phone, password, repeat, and then the two
            // passwords are compared for equality.
            assertEquals("你输入的手机号码有误", submit(a, button, form, "1380013800", "123456", "abc12345", "abc12345"));
            assertEquals("你输入的密码格式有误", submit(a, button, form, m, "123456", "abc-1234", "abc12345"));
            assertEquals("你输入重复密码格式有误", submit(a, button, form, m, "123456", "abc12345", "abc"));
            assertEquals("两次密码输入不一致", submit(a, button, form, m, "123456", "abc12345", "abc12346"));
            // The send-code button runs its own phone checks, first for an empty field and then
            // for the format.
            assertEquals("请输入手机号码", submit(a, R.id.btn_send_code, form));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("你输入的手机号码有误", submit(a, R.id.btn_send_code, form, "23800138000"));
        }
        // Once settled, the server holds no SMS code for the mobile and nobody is logged in, which
        // shows every refusal stayed on the client.
        shop.settle();
        assertNull(shop.server().smsCode(ShopRule.MOBILE));
        assertFalse(BaseService.getInstance().loggedIn);
    }
}
