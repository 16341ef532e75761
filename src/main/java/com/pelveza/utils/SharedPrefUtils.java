package com.pelveza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelveza.App;

/**
 * The saved total score and the first-visit flags of the hero card and the summary.
 */
public class SharedPrefUtils {

    private static final String HOME_FIRST_TIME = "home_first_time";
    private static final String SUMMARY_FIRST_TIME = "summary_first_time";
    private static final String SCORE = "score";

    private static SharedPreferences preferences() {
        return App.context.getSharedPreferences("pelveza", Context.MODE_PRIVATE);
    }

    public static boolean isHomeFirstTime() {
        // Defaults to true, so a fresh install counts as a first visit.
        return preferences().getBoolean(HOME_FIRST_TIME, true);
    }

    /**
     * Marks the first visit as done.
     */
    public static void setHomeFirstTime() {
        preferences().edit().putBoolean(HOME_FIRST_TIME, false).apply();
    }

    public static boolean isSummaryFirstTime() {
        return preferences().getBoolean(SUMMARY_FIRST_TIME, true);
    }

    public static void setSummaryFirstTimeFalse() {
        preferences().edit().putBoolean(SUMMARY_FIRST_TIME, false).apply();
    }

    /**
     * Adds the points to the saved total.
     */
    public static void saveScore(int points) {
        // apply() writes to disk later, but a getScore() right after already sees the new total.
        preferences().edit().putInt(SCORE, getScore() + points).apply();
    }

    public static int getScore() {
        // 0 before any score is saved.
        return preferences().getInt(SCORE, 0);
    }
}
