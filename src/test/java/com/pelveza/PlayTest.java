/*
 * Exercises the play screen through the shared support class's helpers. Each test calls start(),
 * and most then use play(...) to reach a PlayFragment and card(...) to get the SuperHeroFragment
 * on show. idle(ms) and idleUntil(...) advance the main looper so that delayed steps and
 * animations complete before the views are read. The toss value from getRandom decides whose turn
 * it is, and that turn decides which result view is opaque.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.service.models.PowerStats;
import com.pelveza.service.models.SuperHero;
import com.pelveza.service.repositories.SuperHeroRepo;
import com.pelveza.utils.PowerStatsKeyUtil;
import com.pelveza.view.fragments.PlayFragment;
import com.pelveza.view.fragments.SuperHeroFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The toss and the card pager, a hero card with its tutorial and stats overlay, and
 * the peek at the opponent's cards.
 */
public class PlayTest extends AppTestSupport {

    @Test
    public void tossThenPagerWithOneCardAndOneDotPerHero() {
        start();
        PlayFragment play = play(0, null, false);
        View first = play.getView().findViewById(R.id.first_player_result);
        View second = play.getView().findViewById(R.id.second_player_result);
        // A toss of 0 means the user moves first. The user's result view is then fully opaque and
        // the other is transparent, and the other way round for any other toss.
        assertEquals(play.getRandom() == 0, activity.isUserTurn());
        assertEquals(play.getRandom() == 0 ? 1f : 0f, first.getAlpha(), 0f);
        assertEquals(play.getRandom() == 0 ? 0f : 1f, second.getAlpha(), 0f);
        assertEquals(View.GONE, play.getView().findViewById(R.id.challenge_container).getVisibility());

        ViewPager pager = play.getView().findViewById(R.id.vertical_pager);
        LinearLayout dots = play.getView().findViewById(R.id.pager_dots);
        // There is one page and one dot per hero in the first hand. The pager's order is the
        // repo's order of first-player ids.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(SuperHeroRepo.INSTANCE.getFirstSuperHeroIds(), play.getViewModel().getMSelectedHeroes());
        assertEquals(3, dots.getChildCount());

        // Clicking the third dot moves the pager to index 2 once 500 ms have run. Only that dot
        // shows the selected drawable.
        dots.getChildAt(2).performClick();
        idle(500);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.selected_indicator, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.default_indicator, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        SuperHeroFragment card = card(play);
        assertEquals((int) play.getViewModel().getMSelectedHeroes().get(2), card.getMHeroId());
    }

    @Test
    public void backDuringTheTossLeavesCleanly() {
        start();
        // Play starts the toss, and pending transactions run so that the fragment is attached
        // before Back.
        activity.findViewById(R.id.btn_play).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The activity is destroyed while the toss's delayed work is still queued. Running 2100 ms
        // after that checks that those tasks raise nothing against the dead screen.
        controller.pause().stop().destroy();
        idle(2100);
    }

    @Test
    public void heroCardTutorialThenStatsOverlayThatBackCloses() {
        start();
        PlayFragment play = play(0, true, true);
        SuperHeroFragment card = card(play);
        View view = card.getView();
        SuperHero hero = card.getMHero();
        assertEquals(hero.getName(), ((TextView) view.findViewById(R.id.tv_hero_name)).getText().toString());
        ImageView publisher = view.findViewById(R.id.iv_publisher);
        // A hero with publisher image -1 leaves the publisher view without any drawable.
        if (hero.getPublisherImage() == -1) {
            assertNull(publisher.getDrawable());
        } else {
            assertEquals(hero.getPublisherImage(), shadowOf(publisher.getDrawable()).getCreatedFromResId());
        }
        ImageView image = view.findViewById(R.id.hero_image);
        // The hero image counts as loaded once it holds a drawable other than the loading
        // placeholder.
        idleUntil(() -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.superhero_loading);

        // the tutorial's two prompts hold the buttons back until the arrow has run
        View fab = view.findViewById(R.id.fab);
        fab.performClick();
        // During the tutorial the fab does not open the stats overlay.
        assertEquals(View.GONE, view.findViewById(R.id.fl_stats).getVisibility());
        for (int prompt = 0; prompt < 2; prompt++) {
            idle(500);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Each prompt is the newest child of the window's decor view, and a tap dismisses it
            // before the next one appears.
            View promptView = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(promptView.getClass().getName().endsWith("PromptView"));
            tap(promptView);
        }
        idle(1500);
        View arrow = view.findViewById(R.id.iv_arrow_up);
        // After the run the arrow rests at -50 on the y axis and is hidden.
        assertEquals(-50f, arrow.getTranslationY(), 0f);
        assertEquals(View.GONE, arrow.getVisibility());

        RecyclerView stats = openStats(card);
        assertTrue(card.isStatsVisible());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_stats).getVisibility());
        // The overlay shows one row per stat, in the hero's list order. Each row holds the enum
        // name, the value, an icon loaded from a resource, and the stat's color as its background.
        assertEquals(6, stats.getChildCount());
        for (int i = 0; i < 6; i++) {
            PowerStats stat = hero.getPowerStats().get(i);
            View row = stats.getChildAt(i);
            assertEquals(stat.getStatKey().name(), ((TextView) row.findViewById(R.id.tv_stats)).getText().toString());
            assertEquals(String.valueOf(stat.getStatValue()), ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
            assertTrue(shadowOf(((ImageView) row.findViewById(R.id.iv_stat)).getDrawable()).getCreatedFromResId() > 0);
            assertEquals(activity.getResources().getColor(PowerStatsKeyUtil.getColorIdFromStat(stat.getStatKey())),
                    ((ColorDrawable) row.getBackground()).getColor());
        }

        // The first Back only closes the stats overlay, and the activity stays open. A second Back
        // finishes the activity.
        activity.onBackPressed();
        idle(600);
        assertFalse(card.isStatsVisible());
        assertEquals(View.GONE, view.findViewById(R.id.fl_stats).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void peekListsTheOpponentsHeroesUntilOkCloses() {
        start();
        PlayFragment play = play(1, true, false);
        View compete = card(play).getView().findViewById(R.id.fab_compete);
        assertEquals(View.VISIBLE, compete.getVisibility());
        compete.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView opponents = dialog.findViewById(R.id.rv_opponents);
        // The adapter holds 4 opponents. Only the rows actually laid out are matched, by name,
        // against the repo's opponent list in order.
        assertEquals(4, opponents.getAdapter().getItemCount());
        for (int i = 0; i < opponents.getChildCount(); i++) {
            assertEquals(SuperHeroRepo.INSTANCE.getSecondSuperHeroes().get(i).getName(),
                    ((TextView) opponents.getChildAt(i)).getText().toString());
        }
        // OK dismisses the dialog after the 100 ms idle.
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }
}
