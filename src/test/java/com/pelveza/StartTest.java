/*
 * Launches the app the way the launcher does: it asks the package manager for the package's launch
 * intent and builds MainActivity from it. It then checks the home screen's first fragment, its
 * number row, the Play button and the gauntlet, and that Play fits within the display height.
 */
package com.pelveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelveza.view.activity.MainActivity;
import com.pelveza.view.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's launcher starts MainActivity on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeWithNumberRowAndPlay() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelveza");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Starting the activity leaves App.context set to the application context.
        assertEquals(activity.getApplicationContext(), App.context);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // The number row is found by position: the second child of the card's first child. A
        // change in the card's layout breaks this lookup.
        RecyclerView row = (RecyclerView) ((android.view.ViewGroup) ((CardView) activity.findViewById(R.id.cv_number))
                .getChildAt(0)).getChildAt(1);
        // a 320dp wide screen leaves room for 3 to 7, with 7 preselected
        assertEquals(5, row.getAdapter().getItemCount());
        assertEquals("3", ((TextView) row.getChildAt(0)).getText().toString());
        View play = activity.findViewById(R.id.btn_play);
        assertEquals("Play", ((TextView) play).getText().toString());
        assertTrue(activity.findViewById(R.id.iv_gauntlet).isShown());
        // the whole home screen fits: Play sits on screen, below the number row
        int[] onScreen = new int[2];
        play.getLocationOnScreen(onScreen);
        assertTrue(play.getHeight() > 0);
        // The Play button's bottom edge, its screen top plus its height, must not pass the display
        // height in pixels.
        assertTrue(onScreen[1] + play.getHeight() <= activity.getResources().getDisplayMetrics().heightPixels);
    }
}
