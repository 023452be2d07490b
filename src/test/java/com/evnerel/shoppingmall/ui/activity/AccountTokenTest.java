/*
 * Checks token refresh. When the server expires the current token, the next screen that loads data
 * gets a new token, saves it under token in login_info and still fills its list. A refresh token
 * the server refuses ends at the login screen. One BaseService instance is shared across the
 * screens, so each expiry targets the token produced by the previous refresh.
 */
package com.evnerel.shoppingmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class AccountTokenTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void expiredTokenIsRefreshedAndSaved() {
        shop.login();
        BaseService service = BaseService.getInstance();
        String expired = service.token;
        // Only the access token is expired here; the refresh token stays valid.
        shop.server().expire(expired);

        ActivityController<CollectionActivity> screen = Robolectric.buildActivity(CollectionActivity.class).setup();
        shop.settle();
        assertNotEquals(expired, service.token);
        assertEquals(service.token, RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("token", ""));
        RecyclerView list = screen.get().findViewById(R.id.collection_recle);
        // Two collections on screen show that the request was retried after the refresh.
        assertEquals(2, list.getAdapter().getItemCount());

        screen.pause().resume();
        shop.settle();
        // After a pause and resume the count is still two, so reloading does not duplicate rows.
        assertEquals(2, list.getAdapter().getItemCount());

        shop.server().expire(service.token);
        ReceivingAddressActivity addresses = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        shop.settle();
        // The second refresh also succeeds, this time from another screen.
        assertEquals(2, addresses.addList.getAdapter().getItemCount());

        // a spent refresh token is refused with 10001 too: the login screen opens, no refresh loop
        service.refreshToken = "spent";
        shop.server().expire(service.token);
        addresses = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        shop.settle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(addresses).getNextStartedActivity().getComponent().getClassName());
    }
}
