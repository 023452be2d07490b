/*
 * Runs the home and category screens under Robolectric against the shop server owned by the
 * ShopRule. Each test builds MainActivity with start(), clicks real views, calls shop.settle()
 * after each step, and checks the Intent that comes next by its target class and extras. Some
 * tests stop the server to force the failure paths, then start a new ShopServer on the same port
 * so the app's requests reach it again, and stop it in finally. The expected titles, ids and
 * counts are the ones the served catalogue yields, such as 纯棉短袖T恤 for the second hot card.
 */
package com.evnerel.shoppingmall.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnerel.shoppingmall.CatalogueRows;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.ui.activity.ClassifyInfoActivity;
import com.evnerel.shoppingmall.ui.activity.ForWebActivity;
import com.evnerel.shoppingmall.ui.activity.MainActivity;
import com.evnerel.shoppingmall.ui.activity.ProductdetailsActivity;
import com.evnerel.shoppingmall.ui.activity.SearchResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueHomeTest {

    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * start() sets this field and tap() reads it, so tap() works only after start().
     */
    private MainActivity main;

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first settle.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        return main;
    }

    /** Taps the view; returns what it started, checking the screen when one is named. */
    private Intent tap(View view, Class<?> screen) {
        view.performClick();
        shop.settle();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each tap sees
        // only what that click started; when nothing started, next is null and the assertion below
        // fails with a NullPointerException, not a mismatch.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // An id missing from the tree gives null from findViewById and then a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void hotProductOpensItsDetails() {
        start();
        // Row 1 is the second card in the hot list; opening its details must show the title
        // 纯棉短袖T恤.
        Intent next = tap(CatalogueRows.row((RecyclerView) main.findViewById(R.id.home_hot), 1), ProductdetailsActivity.class);
        // The details screen is built from the intent the tap produced, so it gets the extras
        // exactly as the app sent them.
        ProductdetailsActivity details = Robolectric.buildActivity(ProductdetailsActivity.class, next).setup().get();
        shop.settle();
        assertEquals("纯棉短袖T恤", text(details, R.id.productdetails_title));

        // a card recycled for 西湖龙井茶, which has no original price, shows none
        for (int id : new int[]{R.id.home_hot, R.id.home_best}) {
            RecyclerView list = main.findViewById(id);
            RecyclerView.ViewHolder card = list.getChildViewHolder(CatalogueRows.row(list, 0));
            // Binding position 2 into the holder already bound for position 0 mimics recycling
            // without scrolling, so a price left over from the first product would show up here.
            list.getAdapter().bindViewHolder(card, 2);
            assertEquals("", text(card.itemView, R.id.item_hua_price));
        }
    }

    @Test
    public void bannersCategoriesSearchCallAndRefresh() {
        start();
        ViewPager banners = main.findViewById(R.id.view_home);
        // Pages 3 and 5 are adapter positions; the first must open product details with goodid 1,
        // and the default of 0 makes a missing extra fail.
        assertEquals(1, tap((View) banners.getAdapter().instantiateItem(banners, 3), ProductdetailsActivity.class)
                .getIntExtra("goodid", 0));
        Intent web = tap((View) banners.getAdapter().instantiateItem(banners, 5), ForWebActivity.class);
        assertEquals("banner", web.getStringExtra("type"));
        assertTrue(web.getStringExtra("url").endsWith("product/content.html?product_id=3"));

        Intent category = tap(CatalogueRows.row((RecyclerView) main.findViewById(R.id.home_icon), 1), ClassifyInfoActivity.class);
        assertEquals(2, category.getIntExtra("onetypeid", 0));
        assertEquals("服饰", category.getStringExtra("typename"));
        tap(main.findViewById(R.id.layout_search), SearchResultActivity.class);

        // The location click opens a popup window, which is then found through the application
        // shadow to reach its call row.
        main.findViewById(R.id.txt_location).performClick();
        // No screen is named because a dial intent is implicit and has no component to compare.
        Intent dial = tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_call), null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.phone_number), dial.getDataString());

        // The hot list still counts 4 right after the server changes, so the screen does not
        // follow the server on its own; only the pull-down refetch makes it 5.
        shop.server().copyProduct(1, 1);
        RecyclerView hot = main.findViewById(R.id.home_hot);
        assertEquals(4, hot.getAdapter().getItemCount());
        CatalogueRows.pullDown(main.findViewById(R.id.home_swiprefshlayoutview));
        shop.settle();
        assertEquals(5, hot.getAdapter().getItemCount());
    }

    @Test
    public void bannersTurnAgainAfterARefreshThatFailed() throws InterruptedException {
        start();
        // The port is kept so the replacement server listens where the app already sends its
        // requests.
        int port = shop.server().port();
        shop.server().stop();
        View refresh = main.findViewById(R.id.home_swiprefshlayoutview);
        CatalogueRows.pullDown(refresh);
        shop.settle();
        Thread.sleep(4500); // the banner thread's next turn sees the refresh and ends
        ShopServer again = new ShopServer(port);
        again.start();
        try {
            CatalogueRows.pullDown(refresh);
            shop.settle();
            ViewPager banners = main.findViewById(R.id.view_home);
            // The condition holds once the pager moves past item 0, which shows the banner
            // rotation started again after the second, successful refresh.
            shop.await(() -> banners.getCurrentItem() > 0);
        } finally {
            again.stop();
        }
    }

    @Test
    public void categoryThenItsProductsThenAProduct() {
        start();
        // Switches MainActivity to the category tab, whose lists load only after the settle.
        main.findViewById(R.id.rl_classify_fragment).performClick();
        shop.settle();
        RecyclerView subs = main.findViewById(R.id.class_list_count);
        // Before any top-level category is picked, row 1 of the sub list is 数码.
        assertEquals("数码", tap(CatalogueRows.row(subs, 1).findViewById(R.id.item_lineaer), ClassifyInfoActivity.class)
                .getStringExtra("typename"));
        RecyclerView names = main.findViewById(R.id.class_list_name);
        // No settle follows, so the sub list must change to its 2 rows right on the click.
        CatalogueRows.row(names, 1).findViewById(R.id.class_recycler_name).performClick();
        assertEquals(2, subs.getAdapter().getItemCount());
        Intent next = tap(CatalogueRows.row(subs, 1).findViewById(R.id.item_lineaer), ClassifyInfoActivity.class);
        // After the switch, row 1 of the sub list carries onetypeid 22; the screen built from it
        // shows 服饰 and one product, whose row opens goodid 5.
        assertEquals(22, next.getIntExtra("onetypeid", 0));

        ClassifyInfoActivity info = Robolectric.buildActivity(ClassifyInfoActivity.class, next).setup().get();
        shop.settle();
        assertEquals("服饰", text(info, R.id.toolbar_title));
        RecyclerView products = info.findViewById(R.id.classify_info_recycler);
        assertEquals(1, products.getAdapter().getItemCount());
        CatalogueRows.row(products, 0).performClick();
        // Read from the shadow of info, not through tap(), because tap() reads what main started.
        Intent product = shadowOf(info).getNextStartedActivity();
        assertEquals(5, product.getIntExtra("goodid", 0));
    }

    @Test
    public void retryTextReloadsTheCategories() {
        int port = shop.server().port();
        // Stopping before start() makes the first category load fail, which is what shows the
        // retry text.
        shop.server().stop();
        start();
        main.findViewById(R.id.rl_classify_fragment).performClick();
        shop.settle();
        View retry = main.findViewById(R.id.reshf_data);
        assertEquals(View.VISIBLE, retry.getVisibility());

        ShopServer again = new ShopServer(port);
        again.start();
        try {
            retry.performClick();
            shop.settle();
            assertEquals(View.GONE, retry.getVisibility());
            // A successful retry hides the text and fills the top-level list with its 3 names.
            assertEquals(3, ((RecyclerView) main.findViewById(R.id.class_list_name)).getAdapter().getItemCount());
        } finally {
            again.stop();
        }
    }
}
