/*
 * Covers the summary screen and one full game. finishSession records games on the activity, puts a
 * new SummaryFragment in the container, waits 500 ms and keeps the fragment in summary; pager()
 * reads that fragment's view pager. The tests check the summary list, the saved total, the stone
 * dialog, the share intents, Play again's flags and its first-visit arrow. The last test plays
 * three rounds through the PlayFragment until the summary appears.
 */
package com.pelveza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelveza.service.dtos.GameDTO;
import com.pelveza.utils.SharedPrefUtils;
import com.pelveza.view.activity.MainActivity;
import com.pelveza.view.fragments.PlayFragment;
import com.pelveza.view.fragments.SummaryDetailFragment;
import com.pelveza.view.fragments.SummaryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The summary after the last card, Play again, Share and Back on the
 * gauntlet page; and one whole game from the home screen.
 */
public class SummaryTest extends AppTestSupport {

    /**
     * Set by finishSession, and pager() needs it set, so a test must call finishSession before
     * pager().
     */
    private SummaryFragment summary;

    /** Opens the summary after the session's games, as the last match does. */
    private void finishSession(GameDTO... games) {
        for (GameDTO game : games) {
            activity.addGame(game);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SummaryFragment(), "SummaryFragment").commit();
        idle(500);
        summary = (SummaryFragment) inContainer();
    }

    private ViewPager pager() {
        return summary.getView().findViewById(R.id.summary_viewpager);
    }

    @Test
    public void summaryListsTheGamesAddsThePointsAndAwardsTheStone() {
        start();
        // Starting from 480, the 62 points in this session take the total over 500.
        SharedPrefUtils.saveScore(480);
        // Spider-Man loses on intelligence to the Joker; Iron Man beats Red Skull on power
        finishSession(new GameDTO(1, 19, "INTELLIGENCE", 0), new GameDTO(2, 12, "POWER", 62));

        // Opening the summary saves the session's points: 480 + 62 = 542.
        assertEquals(542, SharedPrefUtils.getScore());
        RecyclerView list = activity.findViewById(R.id.rv_summary_detail);
        assertEquals(2, list.getChildCount());
        View lost = list.getChildAt(0);
        View won = list.getChildAt(1);
        assertEquals("0", ((TextView) lost.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("62", ((TextView) won.findViewById(R.id.tv_value)).getText().toString());
        int dim = activity.getResources().getColor(R.color.semi_transparent);
        // The loser's half is dimmed. In the lost game that is the first half, with the second
        // left bare. In the won game it is the second half.
        assertEquals(dim, ((ColorDrawable) lost.findViewById(R.id.first_layout).getBackground()).getColor());
        assertNull(lost.findViewById(R.id.second_layout).getBackground());
        assertEquals(dim, ((ColorDrawable) won.findViewById(R.id.second_layout).getBackground()).getColor());
        // The value badge's background is a drawable container. Its first child shape carries the
        // power stat's color.
        GradientDrawable shape = (GradientDrawable) ((DrawableContainer.DrawableContainerState)
                won.findViewById(R.id.tv_value).getBackground().getConstantState()).getChildren()[0];
        assertEquals(activity.getResources().getColor(R.color.stat_power), shape.getColor().getDefaultColor());

        // a row bound again, as scrolling does, shows only its new game's loser dimmed
        list.getAdapter().bindViewHolder(list.getChildViewHolder(lost), 1);
        // Rebound to game 1, the row clears the first half's dim and dims the second. Each bind
        // must therefore set or clear both halves.
        assertNull(lost.findViewById(R.id.first_layout).getBackground());
        assertEquals(dim, ((ColorDrawable) lost.findViewById(R.id.second_layout).getBackground()).getColor());
        idle(100);

        // an emptied list shows no rows
        for (Fragment page : summary.getChildFragmentManager().getFragments()) {
            if (page instanceof SummaryDetailFragment) {
                ((SummaryDetailFragment) page).getMDetailViewModel().updateSummaryDetailRecyclerAdapter(new ArrayList<>());
            }
        }
        idle(100);
        assertEquals(0, list.getChildCount());

        // crossing 500 wins the POWER stone
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog names the stone for the band the total just crossed: 480 was under 500, and
        // 542 is over it.
        assertEquals("POWER stone", ((TextView) dialog.findViewById(R.id.tv_stone_type)).getText().toString());
        dialog.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("I just won POWER STONE"));
        dialog.findViewById(R.id.btn_my_gauntlet).performClick();
        idle(500);
        assertFalse(dialog.isShowing());
        // My gauntlet closes the dialog and turns the pager to page 1. That page shows the 62
        // points and SPACE, the band that 542 falls in.
        assertEquals(1, pager().getCurrentItem());
        assertEquals("You earned 62 units", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("SPACE stone", ((TextView) activity.findViewById(R.id.tv_stone_type)).getText().toString());

        // Back on the gauntlet page returns to the game list, then leaves
        activity.onBackPressed();
        idle(500);
        // Back from page 1 only turns the pager back to page 0.
        assertEquals(0, pager().getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playAgainRestartsInAFreshTaskAndShareSendsTheScore() {
        start();
        finishSession(new GameDTO(2, 12, "POWER", 62));
        // Here the total goes from 0 to 62, crossing no threshold, so no dialog is made.
        assertNull("no stone crossed, no dialog", ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.btn_play_again).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // Play again starts MainActivity with exactly these two flags, clearing the old task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, again.getFlags());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND text intent in a chooser, and the text starts with the
        // session's 62 points.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I won 62 points"));
    }

    @Test
    public void playAgainWhileTheFirstVisitArrowRuns() {
        start();
        activity.addGame(new GameDTO(2, 12, "POWER", 62));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SummaryFragment(), "SummaryFragment").commit();
        // a frame at a time, until the arrow moves
        View arrow;
        // Main-looper tasks run one at a time until the arrow view exists and has moved, so Play
        // again lands while the animation is still running.
        while ((arrow = activity.findViewById(R.id.iv_arrow_right)) == null || arrow.getTranslationX() == 0f) {
            shadowOf(getMainLooper()).runOneTask();
        }
        activity.findViewById(R.id.btn_play_again).performClick();
        // the new task ends this one
        controller.pause().stop().destroy();
        idle(1000);
        assertFalse(SharedPrefUtils.isSummaryFirstTime());
    }

    @Test
    public void wholeGameOfThreeCards() {
        start();
        PlayFragment play = play(0, null, false);
        for (int round = 0; round < 3; round++) {
            RecyclerView stats = openStats(card(play));
            // On the user's turn the row at this round's index is tapped. On the opponent's turn
            // the fight button plays instead.
            if (activity.isUserTurn()) {
                tap(stats.getChildAt(round));
            } else {
                card(play).getView().findViewById(R.id.btn_fight).performClick();
            }
            int played = round + 1;
            // The test waits until this round's game has been recorded. The 1500 ms after that
            // lets the next card or the summary come up.
            idleUntil(() -> activity.getGames().size() == played);
            idle(1500);
        }
        assertTrue(inContainer() instanceof SummaryFragment);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_summary_detail)).getChildCount());
        // The three rounds' points are what the saved total holds once the summary is shown.
        assertEquals(activity.getCurrentScore(), SharedPrefUtils.getScore());
    }
}
