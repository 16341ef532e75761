package com.pelveza.service.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A quote shown under the winner of a match.
 */
class Quote {
    /**
     * Gson fills both fields; one missing from the JSON throws when read.
     */
    @Expose
    @SerializedName("quoteText")
    lateinit var quoteText: String

    @Expose
    @SerializedName("quoteAuthor")
    lateinit var quoteAuthor: String
}
