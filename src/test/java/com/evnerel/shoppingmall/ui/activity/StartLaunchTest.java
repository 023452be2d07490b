/*
 * Launch tests of MainActivity against ShopRule's server. After setup and settle, the home lists
 * must show the server's categories and its best and hot products, and a banner click must open
 * the product that banner names. The second test destroys the screen and then runs the main looper
 * past one banner period, so any timer work still aimed at the pager would throw. texts is shared
 * with StartTabsTest.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host: the shop server stand-in on 127.0.0.1 and MainActivity pointed at it. */
@RunWith(RobolectricTestRunner.class)
public class StartLaunchTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void launchShowsTheServersBannersCategoriesAndProducts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle lets the home requests finish before the lists are read.
        shop.settle();

        assertEquals(Arrays.asList("数码", "服饰", "食品"), texts(activity, R.id.home_icon, R.id.txt_menu));
        assertEquals(Arrays.asList("青禾智能手机 X1", "轻听蓝牙耳机", "西湖龙井茶 250g", "坚果礼盒"),
                texts(activity, R.id.home_best, R.id.item_tv_title));
        assertEquals(Arrays.asList("青禾智能手机 X1", "纯棉短袖T恤", "西湖龙井茶 250g", "休闲跑步鞋"),
                texts(activity, R.id.home_hot, R.id.item_tv_title));

        // the first banner page points at product 1, as the server's first banner does
        ViewPager banners = activity.findViewById(R.id.view_home);
        // The click goes to the pager's first child, and the started intent carries product 1 as
        // goodid.
        banners.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("goodid", 0));
    }

    @Test
    public void aClosedMainScreenGetsNoMoreBannerTicks() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        controller.pause().stop().destroy();
        // the banners turn every 4 s; a tick reaching the unbound pager would throw here
        for (long end = System.currentTimeMillis() + 4500; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // Idling every 100 ms for 4.5 s of real time covers one full 4 s period with some
            // margin.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What each row of the list shows in the TextView textId, bound through the list's own adapter. */
    public static List<String> texts(android.app.Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // A missing adapter yields an empty list instead of a NullPointerException.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder through the adapter's own code, so rows
            // that are not laid out count too, and the text is exactly what the app binds there.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
