/*
 * Runs inside a started MainActivity, inflating real layouts and building views by hand. Fonts are
 * checked against a default-built text view. A list of fixed-height rows is measured against its
 * height cap. A vertical pager is dragged with hand-made motion events.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveza.view.customviews.LegendsButton;
import com.pelveza.view.customviews.LegendsTextView;
import com.pelveza.view.customviews.VerticalViewPager;

import org.junit.Test;

/**
 * The custom views: the fonts named in XML, the capped list height and the vertical pager.
 */
public class CustomViewsTest extends AppTestSupport {

    /**
     * Width is forced exactly and height only bounded, so a view can settle shorter than the
     * bound. Layout then uses the measured size.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void fontsComeFromTheAssetNamedInXml() {
        Activity activity = start();
        View dialog = activity.getLayoutInflater().inflate(R.layout.layout_opponent_hero, null, false);
        LegendsButton ok = dialog.findViewById(R.id.btn_ok);
        LegendsTextView name = (LegendsTextView) activity.getLayoutInflater().inflate(R.layout.item_opponent_layout, null, false);
        // The Context-only constructor reads no attributes, so its typeface is the default to
        // compare against.
        Typeface plain = new LegendsTextView(activity).getTypeface();
        assertNotNull(ok.getTypeface());
        assertNotEquals(plain, ok.getTypeface());
        assertNotEquals(plain, name.getTypeface());
    }

    @Test
    public void opponentListStopsGrowingAtItsMaxHeight() {
        Activity activity = start();
        View dialog = activity.getLayoutInflater().inflate(R.layout.layout_opponent_hero, null, false);
        RecyclerView list = dialog.findViewById(R.id.rv_opponents);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(activity);
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) { };
            }

            // Rows need only their height, so nothing is bound.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // Twenty 100 px rows want 2000 px and the bound allows 5000, so only the list's own cap
        // can hold it to 300 dp.
        layOut(dialog, 320, 5000);
        // 300 dp in pixels at the activity's density, for example 300 at density 1.0 or 600 at
        // 2.0.
        int maxHeight = Math.round(300 * activity.getResources().getDisplayMetrics().density);
        assertEquals(maxHeight, list.getHeight());
    }

    @Test
    public void verticalPagerPagesOnAnUpwardDrag() {
        Activity activity = start();
        VerticalViewPager pager = new VerticalViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so each page is its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        // Lets the pager lay out before its width is read.
        idle(100);
        long now = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        // The finger goes down at y 400. Ten moves of 35 px each bring it up to y 50 over 100 ms,
        // and the up lands there.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, 400 - step * 35, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, 50, 0));
        idle(500);
        // A 350 px upward drag advances one page, and the pager is expected to be taller than
        // wide.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getHeight() > pager.getWidth());
    }
}
