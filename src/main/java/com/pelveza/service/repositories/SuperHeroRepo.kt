package com.pelveza.service.repositories

import com.google.gson.Gson
import com.pelveza.App
import com.pelveza.service.models.SuperHero

/**
 * The heroes shipped in assets/superheroes.json, and the two hands dealt for the current game.
 */
object SuperHeroRepo {

    /**
     * Parsed once, on first use.
     */
    private val superHeroes: List<SuperHero> by lazy {
        App.context.assets.open("superheroes.json").bufferedReader().use {
            Gson().fromJson(it, Array<SuperHero>::class.java).toList()
        }
    }
    private var firstSuperHeroIds = ArrayList<Int>()
    private var secondSuperHeroes = ArrayList<SuperHero>()

    /**
     * Throws when no hero has the id.
     */
    fun getSuperHero(id: Int): SuperHero = superHeroes.first { it.id == id }

    /**
     * Deals [count] distinct heroes to the player and [count] other ones to the opponent.
     */
    fun assignSuperHeroes(count: Int) {
        // One shuffle split in two keeps the hands apart: count 3 deals 6, the first 3 ids go to
        // the player and the last 3 heroes to the opponent.
        val dealt = superHeroes.shuffled().take(2 * count)
        firstSuperHeroIds = ArrayList(dealt.take(count).map { it.id })
        secondSuperHeroes = ArrayList(dealt.drop(count))
    }

    /**
     * The live list, not a copy.
     */
    fun getFirstSuperHeroIds(): ArrayList<Int> = firstSuperHeroIds

    /**
     * The opponent's cards still in hand.
     */
    fun getSecondSuperHeroes(): ArrayList<SuperHero> = secondSuperHeroes

    /**
     * The opponent's next card, taken out of its hand; null once the hand is empty.
     */
    fun getSecondSuperHero(): SuperHero? = if (secondSuperHeroes.isEmpty()) null else secondSuperHeroes.removeAt(0)
}
