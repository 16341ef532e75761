/*
 * Drives the home screen with real taps and clicks. It checks which number is highlighted and what
 * PlayFragment receives. It also checks that the gauntlet screen shows a fresh zero score and is
 * left through the back stack.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveza.view.fragments.HomeFragment;
import com.pelveza.view.fragments.PlayFragment;
import com.pelveza.view.fragments.ScoreCardFragment;

import org.junit.Test;

/**
 * Choosing how many cards to play, and the gauntlet screen opened from home.
 */
public class HomeTest extends AppTestSupport {

    private static int textColor(RecyclerView row, int index) {
        return ((TextView) row.getChildAt(index)).getCurrentTextColor();
    }

    @Test
    public void tappedNumberIsTheOnlySelectedOneAndPlayPassesItsValue() {
        start();
        RecyclerView row = home().getMRecyclerView();
        // Index 4 starts selected, shown in white.
        assertEquals(Color.WHITE, textColor(row, 4));

        tap(row.getChildAt(1));
        // Lets the posted list update run before colours are read.
        idle(10);
        assertEquals(1, home().getSelectedIndex());
        assertEquals(Color.WHITE, textColor(row, 1));
        // Deselected numbers turn black.
        assertEquals(Color.BLACK, textColor(row, 4));
        for (int i = 0; i < home().getMList().size(); i++) {
            assertEquals(i == 1, home().getMList().get(i).isSelected());
        }

        activity.findViewById(R.id.btn_play).performClick();
        idle(10);
        PlayFragment play = (PlayFragment) inContainer();
        // The number at index 1 is expected to be 4, and it reaches PlayFragment both as the
        // argument and as the card number.
        assertEquals(4, play.getArguments().getInt("card_number"));
        assertEquals(4, play.getCardNumber());
    }

    @Test
    public void gauntletOpensOnTheBackStackAndBackReturnsHome() {
        start();
        activity.findViewById(R.id.click_view).performClick();
        idle(10);
        assertTrue(inContainer() instanceof ScoreCardFragment);
        // Each test starts with no saved score, so ScoreUtils sees 0 points and no threshold
        // passed. That gives the POWER stone, with 500 minus 0 remaining.
        assertEquals("My Gauntlet", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("POWER stone", ((TextView) activity.findViewById(R.id.tv_stone_type)).getText().toString());
        assertEquals("500 more units for", ((TextView) activity.findViewById(R.id.tv_remaining_text)).getText().toString());
        ImageView gauntlet = inContainer().getView().findViewById(R.id.iv_gauntlet);
        assertEquals(R.mipmap.no_infinity_stone_0, shadowOf(gauntlet.getDrawable()).getCreatedFromResId());

        // The gauntlet was added to the back stack, so Back pops it instead of finishing.
        activity.onBackPressed();
        idle(10);
        assertTrue(inContainer() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
