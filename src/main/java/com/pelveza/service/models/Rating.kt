package com.pelveza.service.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A hero's rank; beating a hero of a larger rank earns more points.
 */
class Rating {
    /**
     * Stays 0 when the JSON entry carries no rank.
     */
    @Expose
    @SerializedName("rank")
    var rank: Int = 0
}
