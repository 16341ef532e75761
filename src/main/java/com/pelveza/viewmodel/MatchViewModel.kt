/*
 * Holds one round of a hero battle. setViewModel reads the user's hero id, an optional chosen
 * stat, the hero id list, the turn flag and an optional last-element flag from a Bundle, then
 * loads the opponent from SuperHeroRepo. On the opponent's turn, the stat is the opponent's
 * strongest. getFirstStatValue and getSecondStatValue store the compared numbers in firstValue and
 * secondValue, so call them before isDraw, playerWon, getScore or getGame.
 */
package com.pelveza.viewmodel

import android.os.Bundle

import com.pelveza.service.dtos.GameDTO
import com.pelveza.service.models.PowerStats
import com.pelveza.service.models.PowerStatsKey
import com.pelveza.service.models.SuperHero
import com.pelveza.service.repositories.SuperHeroRepo
import com.pelveza.utils.SharedPrefUtils

class MatchViewModel : ObservableViewModel() {

    var mFirstSelectedSuperHeroId = 1
    var mSecondSuperHeroId = 1
    lateinit var mFirstSelectedSuperHero: SuperHero
    lateinit var mSecondSuperHero: SuperHero
    var userTurn = true
    lateinit var mFirstSuperHeroes: ArrayList<Int>
    /**
     * The defaults differ, so before any lookup isDraw and playerWon are false and getScore
     * returns 0.
     */
    var firstValue = 1
    var secondValue = 2
    lateinit var mSelectedStat: PowerStatsKey
    var isLastElement: Boolean = false

    fun setViewModel(bundle: Bundle){

        mFirstSelectedSuperHeroId = bundle.getInt("hero")
        mFirstSelectedSuperHero = SuperHeroRepo.getSuperHero(mFirstSelectedSuperHeroId)

        if(bundle.containsKey("selected_stat")){
            // A name that is not a PowerStatsKey constant makes valueOf throw.
            mSelectedStat = PowerStatsKey.valueOf(bundle.getString("selected_stat")!!)
        }
        // A missing hero_list entry makes the !! throw.
        mFirstSuperHeroes = bundle.getIntegerArrayList("hero_list")!!

        userTurn = bundle.getBoolean("user_move")

        if(bundle.containsKey("last_element"))
            isLastElement = bundle.getBoolean("last_element")

        getSecondSuperHero()
        // the opponent picks its strongest stat when it is not the user's turn
        if(!userTurn)
            mSelectedStat = getMaximumStat(mSecondSuperHero.powerStats)

    }

    fun getSecondSuperHero(){
        // The !! throws if the repository has no opponent to give.
        mSecondSuperHero = SuperHeroRepo.getSecondSuperHero()!!
        mSecondSuperHeroId = mSecondSuperHero.id
    }

    /**
     * Returns the stat as text and caches it in firstValue. If the hero lacks the stat, it returns
     * "" and leaves firstValue unchanged.
     */
    fun getFirstStatValue(statsKey: PowerStatsKey) : String{
        mFirstSelectedSuperHero.apply {
            for(x in this.powerStats){
                if(x.statKey == statsKey){
                    firstValue = x.statValue
                    return x.statValue.toString()
                }
            }
        }
        return ""
    }

    fun getSecondStatValue(statsKey: PowerStatsKey) : String{
        mSecondSuperHero.apply {
            for(x in this.powerStats){
                if(x.statKey == statsKey){
                    secondValue = x.statValue
                    return x.statValue.toString()
                }
            }
        }
        return ""
    }

    fun getGame() : GameDTO{

        return GameDTO(
            mFirstSelectedSuperHeroId,
            mSecondSuperHeroId,
            mSelectedStat.name,
            getScore()
        )
    }

    fun isDraw() : Boolean{
        return firstValue == secondValue
    }

    fun playerWon() : Boolean{
        return firstValue > secondValue
    }

    /**
     * Nonzero only when the player wins. For 80 against 50, the gap is 30 and scores 105. Ranks 2
     * against 4 add 100, giving 205, and integer division returns 102.
     */
    fun getScore(): Int{

        var score = 0
        if(firstValue > secondValue){
            score = firstValue - secondValue

            if(score in 0..33)
                score += 75
            else if(score > 33 && score <= 66)
                score += 50
            else
                score += 25

            // A smaller rank number counts as stronger and earns 50 per rank of gap.
            if(mFirstSelectedSuperHero.rating.rank < mSecondSuperHero.rating.rank){
                score += ( 50 * (mSecondSuperHero.rating.rank - mFirstSelectedSuperHero.rating.rank) )
            }
        }
        return score/2
    }

    fun addScore(score: Int){
        SharedPrefUtils.saveScore(score)
    }

    fun getMaximumStat(stats: ArrayList<PowerStats>) : PowerStatsKey
    {
        var max = -1
        var key = PowerStatsKey.INTELLIGENCE
        for(item in stats){
            // Strict < keeps the first of tied maximums. An empty list returns INTELLIGENCE.
            if (max < item.statValue)
            {
                max = item.statValue
                key = item.statKey
            }
        }
        return key
    }

}
