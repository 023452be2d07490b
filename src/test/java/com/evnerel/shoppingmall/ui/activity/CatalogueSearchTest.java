/*
 * Drives the search results screen. A query entered with the Enter key fills a product grid from
 * the server; a pull up loads the next page below, and a pull down reloads the first page. A tap
 * on a cell opens its product. search() and pull() both end with shop.settle(), so the grid is
 * read only after the server has answered.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evnerel.shoppingmall.CatalogueRows;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueSearchTest {

    @Rule
    public ShopRule shop = new ShopRule();

    private SearchResultActivity activity;

    private void search(String text) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(text);
        // The query is submitted by an Enter key-down dispatched to the box, not by a button.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shop.settle();
    }

    /** Pulls the results down (dy > 0, refresh) or up (dy < 0, load more) and lets go. */
    private void pull(int dy) {
        SpringView spring = activity.findViewById(R.id.springView);
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and x = 500 and start at y = 1000, so the gesture
        // is a pure vertical drag of dy pixels; pull(-800) ends at y = 200.
        spring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        spring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, 1000 + dy, 0));
        spring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1000 + dy, 0));
        shop.settle();
    }

    /** Lays the grid out 400 px high and gives the first row position shown. */
    private int firstShown() {
        RecyclerView grid = activity.findViewById(R.id.xrecycleview);
        // A fixed 1080 × 400 layout makes the first visible position comparable before and after a
        // load.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        return ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private int results() {
        return ((RecyclerView) activity.findViewById(R.id.xrecycleview)).getAdapter().getItemCount();
    }

    @Test
    public void searchPagesThroughResultsAndOpensOne() {
        shop.server().copyProduct(1, 10);
        activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();

        // A whitespace-only query is refused with a toast before the grid gets any adapter.
        search("   ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.xrecycleview)).getAdapter());

        search("");
        assertEquals(10, results());
        // scrolled down, the next page comes in below and the grid stays where it was
        ((RecyclerView) activity.findViewById(R.id.xrecycleview)).scrollToPosition(9);
        int shown = firstShown();
        assertTrue(shown > 0);
        pull(-800);
        // The next page brings one more product, taking 10 rows to 11.
        assertEquals(11, results());
        assertEquals(shown, firstShown());
        pull(800);
        // Refresh replaces the list with the first page again, 10 rows, rather than adding to it.
        assertEquals(10, results());

        CatalogueRows.row((RecyclerView) activity.findViewById(R.id.xrecycleview), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), next.getComponent().getClassName());
        // Cell 0 is product 1, which is passed to the details screen as "goodid".
        assertEquals(1, next.getIntExtra("goodid", 0));
    }

    @Test
    public void searchWithoutMatchShowsNoGoods() {
        activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        search("耳机");
        // One product matches here. A query with no match then hides the grid and shows the
        // no-goods view.
        assertEquals(1, results());
        search("不存在的商品");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_good).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.xrecycleview).getVisibility());
    }
}
