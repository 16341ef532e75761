/*
 * Asks SuperHeroRepo to assign cardNumber heroes and shows the first player's hero ids in a
 * CardAdapter. updateAdapter removes a played id and redraws the cards. Set mFragmentManager, then
 * call setPagerAdapter first.
 */
package com.pelveza.viewmodel

import android.arch.lifecycle.ViewModel
import android.support.v4.app.FragmentManager

import com.pelveza.service.repositories.SuperHeroRepo
import com.pelveza.view.adapters.CardAdapter

class SuperHeroListViewModel : ViewModel() {

    var mSelectedHeroes = ArrayList<Int>()
    lateinit var cardAdapter: CardAdapter
    lateinit var mFragmentManager: FragmentManager

    fun setPagerAdapter(cardNumber: Int) {
        SuperHeroRepo.assignSuperHeroes(cardNumber)

        mSelectedHeroes = SuperHeroRepo.getFirstSuperHeroIds()

        cardAdapter = CardAdapter(mFragmentManager, mSelectedHeroes)
    }

    fun updateAdapter(id: Int) {
        // Removes the first element equal to id, not the element at that index.
        mSelectedHeroes.remove(id)
        cardAdapter.mHeroes = mSelectedHeroes
        cardAdapter.notifyDataSetChanged()
    }

}
