package com.pelveza.service.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PowerStats : Parcelable {

    // key of this power stat (super hero strength, speed, power, ...)
    @Expose
    @SerializedName("statsKey")
    lateinit var statKey: PowerStatsKey

    // value of this power stat
    @Expose
    @SerializedName("statsValue")
    var statValue: Int = 0

    /**
     * Gson builds instances through this no-argument constructor, then fills the annotated fields.
     */
    constructor()

    constructor(parcel: Parcel) : this() {
        // statValue comes first, then the key's name, the order writeToParcel writes them.
        statValue = parcel.readValue(Int::class.java.classLoader) as Int
        statKey = PowerStatsKey.valueOf(parcel.readString()!!)
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeValue(statValue)
        dest.writeString(statKey.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR so Android can rebuild PowerStats from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PowerStats> {
        override fun createFromParcel(parcel: Parcel): PowerStats {
            return PowerStats(parcel)
        }

        override fun newArray(size: Int): Array<PowerStats?> {
            return arrayOfNulls(size)
        }
    }
}
