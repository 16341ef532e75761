package com.pelveza.service.models

import com.google.gson.annotations.SerializedName

/**
 * Each super-hero has the following power stats.
 */
enum class PowerStatsKey(val key: String) {

    /**
     * Gson matches the lower-case JSON value, while key holds the capitalised display label.
     */
    @SerializedName("intelligence")
    INTELLIGENCE("Intelligence"),

    @SerializedName("power")
    POWER("Power"),

    @SerializedName("combat")
    COMBAT("Combat"),

    @SerializedName("strength")
    STRENGTH("Strength"),

    @SerializedName("durability")
    DURABILITY("Durability"),

    @SerializedName("speed")
    SPEED("Speed");

    /**
     * @return lower-case stat name of the given key.
     *
     * (statsKey -> statsName)
     * ex: POWER -> power
     * ex: DURABILITY -> durability
     */
    fun getStatName(key: PowerStatsKey): String {
        // Uses the argument, not the receiver, so POWER.getStatName(SPEED) returns "speed".
        return key.name.toLowerCase()
    }

    /**
     * Upper-cases the input before lookup, so "speed" gives SPEED, but an unknown name throws
     * IllegalArgumentException.
     */
    fun getPowerStatKey(str: String): PowerStatsKey = PowerStatsKey.valueOf(str.toUpperCase())
}
