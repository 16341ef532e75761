package com.pelveza.utils;

import com.pelveza.service.dtos.StoneType;

/**
 * Turns the saved total into the stone being collected: POWER from 0 points, the next stone at
 * each threshold, ALL once the six are won.
 */
public class ScoreUtils {

    /**
     * The total at which POWER, SPACE, REALITY, SOUL, TIME and MIND are won.
     */
    private static final int[] THRESHOLDS = {500, 1200, 2000, 3000, 4200, 5600};

    public static int getScore() {
        return SharedPrefUtils.getScore();
    }

    public static StoneType getStoneType() {
        int score = getScore();
        int won = 0;
        // Counts the thresholds reached: 1250 points passes 500 and 1200, so won is 2.
        while (won < THRESHOLDS.length && score >= THRESHOLDS[won]) {
            won++;
        }
        return StoneType.valueOf(won + 1);
    }

    /**
     * The threshold of the stone being collected; the last one once all are won.
     */
    public static int currentLevelMaxScore() {
        // The min keeps the index inside the array once every stone is won.
        return THRESHOLDS[Math.min(getStoneType().getValue(), THRESHOLDS.length) - 1];
    }
}
