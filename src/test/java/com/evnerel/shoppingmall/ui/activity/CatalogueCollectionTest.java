/*
 * Checks the favourites screen of the logged-in account. It lists the server's two collected
 * products, and a tap on a row opens that product's details. Each delete removes one favourite on
 * the server and in the list, until the empty view shows.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnerel.shoppingmall.CatalogueRows;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueCollectionTest {

    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void favouritesOpenOneAndDeleteOne() {
        shop.login();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        shop.settle();
        RecyclerView list = activity.findViewById(R.id.collection_recle);
        // The seeded favourites are products 2 and 4, in that order, so list row 1 is product 4.
        assertEquals(Arrays.asList(2, 4), shop.server().user(ShopRule.MOBILE).collects);
        assertEquals(2, list.getAdapter().getItemCount());

        CatalogueRows.row(list, 1).findViewById(R.id.id_collection).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("goodid", 0));

        // Deleting row 0 removes product 2, leaving [4] on the server and one row in the list.
        CatalogueRows.row(list, 0).findViewById(R.id.tv_delete).performClick();
        shop.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(4), shop.server().user(ShopRule.MOBILE).collects);
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleting the last favourite leaves the list empty, which brings up the no-message view.
        CatalogueRows.row(list, 0).findViewById(R.id.tv_delete).performClick();
        shop.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_message).getVisibility());
    }
}
