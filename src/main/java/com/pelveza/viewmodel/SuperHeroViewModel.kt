/*
 * Holds one SuperHero. initSuperHero sets nothing, so assign superHero before reading it.
 */
package com.pelveza.viewmodel

import android.arch.lifecycle.ViewModel

import com.pelveza.service.models.SuperHero

class SuperHeroViewModel : ViewModel() {
    lateinit var superHero: SuperHero

    init {
        initSuperHero()
    }

    fun initSuperHero(){

    }

}
