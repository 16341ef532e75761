package com.pelveza.service.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelveza.R
import java.util.ArrayList

/**
 * This is the main model class this project uses.
 * `SuperHero` is a mirror of the response received from the server.
 *
 * Each [SuperHero] has the following information:
 * 1. Stats information (POWER, SPEED, ...)
 * 2. Name
 * 3. [Rating] of the hero
 * 4. URL hero picture
 * 5. Publisher
 *
 * `Useful function`:
 * @see getPowerStatsValue to get a power stat value
 * @see getPublisherImage to get the publisher image
 */
class SuperHero : Parcelable {
    /**
     * Stays -1 until Gson or a parcel sets it.
     */
    @Expose
    @SerializedName("id")
    var id:Int = -1

    @Expose
    @SerializedName("powerStats")
    var powerStats: ArrayList<PowerStats> = ArrayList()

    @Expose
    @SerializedName("name")
    lateinit var name: String

    @Expose
    @SerializedName("rating")
    lateinit var rating: Rating

    @Expose
    @SerializedName("url")
    lateinit var url: String

    @Expose
    @SerializedName("publisher")
    lateinit var publisher: String

    /**
     * Gson builds instances through this no-argument constructor, then fills the annotated fields.
     */
    constructor()

    constructor(parcel: Parcel) : this() {
        // Reads must follow the order writeToParcel writes: id, name, url, publisher, power
        // stats, rank.
        id = parcel.readValue(Int::class.java.classLoader) as Int
        name = parcel.readString()!!
        url = parcel.readString()!!
        publisher = parcel.readString()!!
        parcel.readTypedList(powerStats, PowerStats.CREATOR)
        rating = Rating()
        rating.rank = parcel.readInt()
    }

    /**
     * Must write in the same order the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(publisher)
        parcel.writeTypedList(powerStats)
        parcel.writeInt(rating.rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * @return [Int] value of a given power stat.
     * Or `0` if the power stats is NOT present in the stats.
     */
    fun getPowerStatsValue(powerStatsKey: String) :  Int {

        for (powerStat in powerStats) {
            // valueOf needs the exact enum name, so "POWER" works but "power" throws
            // IllegalArgumentException.
            if (powerStat.statKey == PowerStatsKey.valueOf(powerStatsKey)) {
                return powerStat.statValue
            }
        }

        // A missing stat counts as 0.
        return 0
    }


    /**
     * @return [Int] resource of this [SuperHero]. This is useful when showing an image.
     *
     * Returns `-1` If the publisher has no image in the project.
     */
    fun getPublisherImage() : Int {
        // Matching ignores case and looks for a substring, so "Marvel Comics" gives marvels_logo.
        // Marvel is checked first.
        return  when {
            publisher.toLowerCase().contains("marvel")  -> R.drawable.marvels_logo
            publisher.toLowerCase().contains("dc comics") -> R.drawable.dc_comics_logo
            else -> -1
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperHero> {
        override fun createFromParcel(parcel: Parcel): SuperHero {
            return SuperHero(parcel)
        }

        override fun newArray(size: Int): Array<SuperHero?> {
            return arrayOfNulls(size)
        }
    }
}
