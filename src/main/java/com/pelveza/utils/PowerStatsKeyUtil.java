/*
 * Maps a stat to a colour resource id, which callers still have to resolve to a colour.
 */
package com.pelveza.utils;

import com.pelveza.R;
import com.pelveza.service.models.PowerStatsKey;

/**
 * The colour that stands for each stat wherever it is shown.
 */
public class PowerStatsKeyUtil {

    public static int getColorIdFromStat(PowerStatsKey stat) {
        switch (stat) {
            case INTELLIGENCE:
                return R.color.stat_intelligence;
            case POWER:
                return R.color.stat_power;
            case COMBAT:
                return R.color.stat_combat;
            case STRENGTH:
                return R.color.stat_strength;
            case DURABILITY:
                return R.color.stat_durability;
            // Any constant not listed above gets the speed colour, and a null stat makes the
            // switch throw NullPointerException.
            default:
                return R.color.stat_speed;
        }
    }
}
