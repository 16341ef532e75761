/*
 * Shows the player's progress: a seek bar filled with the current score out of the level maximum,
 * a text with either the earned points or a gauntlet label, the points still needed, the stone
 * type, and a gauntlet image. setSeekBar must run first, because it fills the score fields that
 * setScoreTextView then formats. The "show_earned_points" argument chooses which text appears.
 * When the stone type is ALL, the progress views are hidden and a congratulation is shown instead.
 */
package com.pelveza.view.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.pelveza.R
import com.pelveza.service.dtos.StoneType
import com.pelveza.utils.ScoreUtils
import com.pelveza.view.activity.MainActivity

import kotlinx.android.synthetic.main.fragment_score_card.view.*

class ScoreCardFragment : Fragment() {

    var currentScore = 0
    var maxScore = 0
    // Derived from the two fields above: with 80 points out of 100, it is 20.
    var remainingScore = 0
    // Taken from MainActivity, not from ScoreUtils, and shown as the points earned.
    var displayScore = 0
    // Stays true unless the arguments explicitly contain "show_earned_points".
    var showEarnedPoints = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_score_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSeekBar()
        val arguments = this.arguments
        if(arguments != null && arguments.containsKey("show_earned_points")){
            showEarnedPoints = arguments.getBoolean("show_earned_points")
        }
        setScoreTextView()
    }

    fun setSeekBar() {
        disableSeekBar()
        currentScore = ScoreUtils.getScore()
        maxScore = ScoreUtils.currentLevelMaxScore()
        remainingScore = maxScore - currentScore

        // max is set before progress so the progress is not clamped against the bar's old maximum.
        view!!.seek_bar.max = maxScore
        view!!.seek_bar.progress = currentScore
        displayScore = (activity as MainActivity).getCurrentScore()
    }

    fun disableSeekBar(){
        // Swallow all touches so the user can't move the progress
        view!!.seek_bar.setOnTouchListener(object: View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                // Returning true consumes every touch, so the bar only shows progress and cannot
                // be dragged.
                return true
            }

        })
    }

    fun setScoreTextView() {
        if(showEarnedPoints){
            val points =  resources.getString(R.string.you_earned) + " " +
                    displayScore.toString() + " " + resources.getString(R.string.units)
            view!!.tv_score.text = points
        } else{
            view!!.tv_score.text = resources.getString(R.string.my_gauntlet)
        }
        val remaining_score = remainingScore.toString() + " " +
                resources.getString(R.string.more_units_for)

        view!!.tv_remaining_text.text = remaining_score

        val stoneType = ScoreUtils.getStoneType()
        // ALL hides the bar, the score and the remaining-points text, and shows the congratulation
        // instead.
        if (stoneType == StoneType.ALL) {
            view!!.tv_stone_type.text = resources.getString(R.string.congratulations_you_finished)
            view!!.seek_bar.visibility = View.GONE
            view!!.tv_score.visibility = View.GONE
            view!!.tv_remaining_text.visibility = View.GONE
        } else {
            val typeString = stoneType.toString() + " " + resources.getString(R.string.stone)
            view!!.tv_stone_type.text = typeString
        }
        // The image is looked up for the StoneType whose value is one less than the current one; a
        // current value of 3 selects the image for value 2.
        val type = StoneType.valueOf(stoneType.getValue()  - 1)
        view!!.iv_gauntlet.setImageResource(getGauntletImage(type))
    }

    fun getGauntletImage(stoneType: StoneType): Int {

        // Each listed type maps to its own mipmap. Any other type, ALL included, falls back to the
        // mind stone image.
        return when (stoneType) {
            StoneType.NONE -> {
                R.mipmap.no_infinity_stone_0
            }
            StoneType.POWER -> {
                R.mipmap.power_stone_1
            }
            StoneType.SPACE -> {
                R.mipmap.space_stone_2
            }
            StoneType.REALITY ->{
                R.mipmap.reality_stone_3
            }
            StoneType.SOUL ->{
                R.mipmap.soul_stone_4
            }
            StoneType.TIME ->{
                R.mipmap.time_stone_5
            }
            StoneType.MIND ->{
                R.mipmap.mind_stone_6
            }
            else -> {
                R.mipmap.mind_stone_6
            }
        }
    }
}
