/*
 * Parses the bundled quotes once, on first use, and returns a random one on each call.
 */
package com.pelveza.service.repositories

import com.google.gson.Gson
import com.pelveza.App
import com.pelveza.service.models.Quote

/**
 * The quotes shipped in assets/quotes.json.
 */
object QuoteRepo {

    /**
     * The first read needs App.context, which MainActivity.onCreate sets.
     */
    private val quotes: List<Quote> by lazy {
        App.context.assets.open("quotes.json").bufferedReader().use {
            Gson().fromJson(it, Array<Quote>::class.java).toList()
        }
    }

    /**
     * An empty quote file makes random() throw.
     */
    fun getSingleQuote(): Quote = quotes.random()
}
