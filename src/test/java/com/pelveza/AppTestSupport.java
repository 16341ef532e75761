package com.pelveza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelveza.utils.SharedPrefUtils;
import com.pelveza.view.activity.MainActivity;
import com.pelveza.view.fragments.HomeFragment;
import com.pelveza.view.fragments.PlayFragment;
import com.pelveza.view.fragments.SuperHeroFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a player would and drives it: taps, the main looper's clock, and the media
 * info that the host gives MediaPlayer for the raw sounds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * Each sound the app plays needs MediaInfo registered with the shadow: 200 ms long and
     * prepared with no delay.
     */
    @Before
    public void giveSoundsToTheHost() {
        for (int raw : new int[] {R.raw.you_win, R.raw.you_lose, R.raw.its_a_tie}) {
            // The key must equal the data source the shadow records for each raw id, which
            // assertSound also compares.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.pelveza/" + raw),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    protected MainActivity start() {
        // setup() runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper for ms, giving Glide's threads time to post their results. */
    protected static void idle(long ms) {
        // 50 ms steps, so 2100 ms runs 42 steps.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A real sleep gives background threads time to post before the next step.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void idleUntil(BooleanSupplier condition) {
        // The bound is 30 s of wall time, not looper time.
        for (long end = System.currentTimeMillis() + 30_000;
                !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        // Checked once more, so a condition met right at the deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A finger down and up in the middle of a child of a laid-out view group. */
    protected static void tap(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        // In the parent's coordinates, where the child's left and top are measured.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point and only 50 ms apart, so it reads as a tap rather than a drag or a long
        // press.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected Fragment inContainer() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected HomeFragment home() {
        return (HomeFragment) inContainer();
    }

    /**
     * From the home screen: picks the number at index, presses Play, settles whose turn it is once
     * the coin is tossed (null keeps the toss), and waits for the card pager.
     */
    protected PlayFragment play(int numberIndex, Boolean userTurn, boolean firstVisit) {
        if (!firstVisit) {
            // Marks the first visit done, so the screen skips its first-visit state.
            SharedPrefUtils.setHomeFirstTime();
        }
        tap(home().getMRecyclerView().getChildAt(numberIndex));
        activity.findViewById(R.id.btn_play).performClick();
        // Runs the pending transaction now, so inContainer() already returns the PlayFragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        PlayFragment play = (PlayFragment) inContainer();
        if (userTurn != null) {
            activity.setUserTurn(userTurn);
        }
        idle(2100);
        idleUntil(() -> card(play) != null && card(play).getView() != null);
        return play;
    }

    /** Taps the card's flash button and gives back the stats list of the overlay it opens. */
    protected static RecyclerView openStats(SuperHeroFragment card) {
        card.getView().findViewById(R.id.fab).performClick();
        idle(500);
        return card.getView().findViewById(R.id.rv_powerstats);
    }

    /** The hero card that the pager shows. */
    protected static SuperHeroFragment card(PlayFragment play) {
        ViewPager pager = play.getView().findViewById(R.id.vertical_pager);
        // The fragment the adapter registered for the current page; null until it is registered.
        return play.getViewModel().getCardAdapter().getRegisteredFragment(pager.getCurrentItem());
    }
}
