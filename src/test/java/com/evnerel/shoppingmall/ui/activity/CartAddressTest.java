/*
 * Tests the address book of the rule's logged-in user. One test adds an address, picking province,
 * city and district through CityActivity; the other sets a default, edits a row and deletes rows.
 * setUp logs in, keeps the server's record for that user and opens ReceivingAddressActivity, and
 * assertions read that record directly. The helpers lay out a RecyclerView to reach its rows and
 * idle the main looper after clicks.
 */
package com.evnerel.shoppingmall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.ui.widgets.PhoneNumberVerificationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CartAddressTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The server's own record for the user; its addresses list changes as the screens call the
     * server, so it is read only after settle.
     */
    private ShopServer.User user;
    private ReceivingAddressActivity addresses;

    @Before
    public void setUp() {
        shop.login();
        user = shop.server().user(ShopRule.MOBILE);
        addresses = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        shop.settle();
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out, so the list is given a
     * fixed 1080 by 2000 box first. getChildAt counts visible rows, which matches the adapter
     * position only while every row fits.
     */
    private static View row(Activity on, int listId, int position) {
        RecyclerView list = on.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(position);
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /** Clicks a view bound with @OnClick and lets the main looper run, which re-enables ButterKnife's clicks. */
    private static void click(Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText phone(AddAddressActivity on) {
        // The phone is typed into the EditText that is the first child of the
        // PhoneNumberVerificationView.
        return (EditText) ((PhoneNumberVerificationView) on.findViewById(R.id.userphone_number)).getChildAt(0);
    }

    /** Clicks a region row in AddAddressActivity, then picks the region at that position in the CityActivity it opens. */
    private void pick(AddAddressActivity form, int rowId, String title, String name, int position) {
        click(form, rowId);
        Intent intent = shadowOf(form).getNextStartedActivity();
        // The title extra names the level being picked: province, city or district.
        assertEquals(title, intent.getStringExtra("title"));
        CityActivity city = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        shop.settle();
        View region = row(city, R.id.city_recycler, position);
        assertEquals(name, ((TextView) region.findViewById(R.id.city_txt)).getText().toString());
        // Clicking a row finishes CityActivity; the later text assertions show that the form
        // receives the choice even though no result is delivered here.
        region.performClick();
        assertTrue(city.isFinishing());
    }

    /**
     * A linear search by id that returns null once the address has been deleted.
     */
    private ShopServer.Address address(int id) {
        for (ShopServer.Address a : user.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void addAddressWithRegionsPickedThroughThreeLevels() {
        click(addresses, R.id.tv_add_address);
        Intent intent = shadowOf(addresses).getNextStartedActivity();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.edt_name)).setText("王五");
        // A seven-digit phone is refused before any region check runs.
        phone(form).setText("1370013");
        click(form, R.id.tv_add_address);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        phone(form).setText("13700137000");
        // The district row will not open before a province is chosen.
        click(form, R.id.city_quyu);
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.city_sheng, "选择省份", "浙江省", 1);
        // With only a province chosen, saving is refused as incomplete.
        click(form, R.id.tv_add_address);
        assertEquals("请完善地址", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.city_city, "选择城市", "宁波市", 1);
        pick(form, R.id.city_quyu, "选择区域", "鄞州区", 1);
        assertEquals("浙江省", text(form, R.id.choice_address));
        assertEquals("宁波市", text(form, R.id.choice_city));
        assertEquals("鄞州区", text(form, R.id.choice_quyu));

        ((EditText) form.findViewById(R.id.detailed_address)).setText("中山路 1 号");
        // Ticking default makes the new address the default and clears the flag on address 1, as
        // the final assertions check.
        form.findViewById(R.id.default_address).performClick();
        click(form, R.id.tv_add_address);
        shop.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The user starts with two addresses, so the new one is appended at index 2.
        ShopServer.Address added = user.addresses.get(2);
        assertEquals("王五", added.consignee);
        assertEquals("13700137000", added.mobile);
        assertEquals(330212, added.district_id);
        assertEquals(1, added.is_default);
        assertEquals(0, address(1).is_default);
    }

    @Test
    public void setDefaultEditAndDelete() {
        // Ticking the checkbox on the second row makes address 2 the default, and afterwards the
        // default row is listed first.
        row(addresses, R.id.add_list, 1).findViewById(R.id.default_ck).performClick();
        shop.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, address(2).is_default);
        assertEquals(0, address(1).is_default);
        assertEquals("李四", ((TextView) row(addresses, R.id.add_list, 0).findViewById(R.id.name)).getText().toString());

        // editing keeps the phone and the default flag it came with
        row(addresses, R.id.add_list, 0).findViewById(R.id.iv_edit_address).performClick();
        Intent intent = shadowOf(addresses).getNextStartedActivity();
        // The edit form is built from the intent the row started, which carries the address being
        // edited.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        assertTrue(((CheckBox) form.findViewById(R.id.default_address)).isChecked());
        ((EditText) form.findViewById(R.id.edt_name)).setText("李小四");
        click(form, R.id.tv_add_address);
        shop.settle();
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李小四", address(2).consignee);
        // The phone was not retyped, yet both it and the default flag survive the edit.
        assertEquals("13900139000", address(2).mobile);
        assertEquals(1, address(2).is_default);

        // Since the default moved to the top, row 1 is now address 1.
        row(addresses, R.id.add_list, 1).findViewById(R.id.delete_address).performClick();
        shop.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, address(1));
        row(addresses, R.id.add_list, 0).findViewById(R.id.delete_address).performClick();
        shop.settle();
        // Deleting the last row empties the server's list and shows default_layout.
        assertTrue(user.addresses.isEmpty());
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.default_layout).getVisibility());
    }
}
