/*
 * Runs one game round: on view creation it reads the card count from the arguments, tosses a coin
 * to pick who starts, tells MainActivity whose turn it is and fades in that player's label. After
 * a 2000 ms delay, init hides the challenge area, slides the game area in, gets the ViewModel,
 * builds the card pager and builds one indicator dot per selected hero. The dots and the pager
 * drive each other: selecting a page lights its dot, and tapping a dot selects its page. The
 * delayed init is cancelled in onDestroyView, and Back is passed to the card on the current page.
 */
package com.pelveza.view.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelveza.R
import com.pelveza.view.activity.MainActivity
import com.pelveza.viewmodel.SuperHeroListViewModel

import kotlinx.android.synthetic.main.fragment_play.view.*

import kotlin.random.Random

class PlayFragment : Fragment() {

    lateinit var viewModel: SuperHeroListViewModel
    /**
     * Result of the toss: 0 means the user plays first, 1 means the other player does.
     */
    var random: Int = 0
    /**
     * Overwritten from the "card_number" argument in onViewCreated; getInt gives 0 when the key is
     * absent.
     */
    var cardNumber = 3
    /**
     * -1 means no card has been played yet; displayOpponentCardButton reads this, and
     * updateAdapter passes it to the ViewModel.
     */
    var playedId = -1
    /**
     * One dot per selected hero, where the list index equals the pager position;
     * setUpPagerIndicator replaces the whole list.
     */
    var mImageViews: ArrayList<ImageView> = ArrayList()
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without an arguments bundle.
        cardNumber = arguments!!.getInt("card_number")

        // nextInt(2) returns 0 or 1 with equal chance.
        random = Random.nextInt(2)
        if (random == 0) {
            (this.activity as MainActivity).setUserTurn(true)
            this.view!!.first_player_result.animate().alpha(1f).setDuration(2000)
                    .start()
        } else {
            (this.activity as MainActivity).setUserTurn(false)
            this.view!!.second_player_result.animate().alpha(1f).setDuration(2000)
                    .start()
        }
        // viewModel stays unset until this runs, which is why onBackPressed checks isInitialized.
        handler.postDelayed({
            init()
        }, 2000)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager is not set up for a view that is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pulses btn_center: growAnim actually scales down from 1 to 0.7 and shrinkAnim scales back
     * up, each taking 500 ms. Each end listener starts the other animation, so the pulse repeats
     * with no stop condition.
     */
    fun showAnimation() {
        val growAnim = ScaleAnimation(1f, 0.7f, 1f, 0.7f)
        val shrinkAnim = ScaleAnimation(0.7f, 1f, 0.7f, 1f)
        growAnim.duration = 500
        shrinkAnim.duration = 500

        view!!.btn_center.animation = growAnim
        growAnim.start()
        growAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view!!.btn_center.animation = shrinkAnim
                shrinkAnim.start()
            }
        })

        shrinkAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view!!.btn_center.animation = growAnim
                growAnim.start()
            }
        })
    }

    fun init() {
        view!!.challenge_container.visibility = View.GONE
        // Setting translationX to the container's width puts it one width off to the right, and
        // the animation then slides it back to 0 over 300 ms.
        view!!.game_container.translationX = view!!.game_container.width.toFloat()
        view!!.game_container.animate().setDuration(300).translationX(0f)
            .start()
        initViewModel()
        initPager()
        setPagerDots()
    }

    private fun initViewModel() {
        // of(this) scopes the ViewModel to this fragment, not to the activity.
        viewModel = ViewModelProviders.of(this).get(SuperHeroListViewModel::class.java)
    }

    fun initPager() {
        // The pager pages are managed through childFragmentManager, which is handed to the
        // ViewModel before setPagerAdapter builds the adapter.
        viewModel.mFragmentManager = childFragmentManager
        viewModel.setPagerAdapter(cardNumber)
        view!!.vertical_pager.setAdapter(viewModel.cardAdapter)

        view!!.vertical_pager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
                //DO nothing
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                //DO nothing
            }

            override fun onPageSelected(position: Int) {
                // Resets every dot, then lights the selected one. Because position indexes
                // mImageViews, the dot count must match the page count; for example, 3 heroes give
                // dots 0..2.
                val size = mImageViews.size - 1
                if (size >= 0) {
                    for (i in 0..size) {
                        mImageViews[i].setImageResource(R.drawable.default_indicator)
                    }
                }
                mImageViews[position].setImageResource(R.drawable.selected_indicator)
            }
        })
    }

    /**
     * Rebuilds the adapter around playedId, returns to page 0, and rebuilds the dots so their
     * count follows the new hero list.
     */
    fun updateAdapter() {
        viewModel.updateAdapter(playedId)
        view!!.vertical_pager.setCurrentItem(0)
        setUpPagerIndicator()
    }

    fun isLastElement(): Boolean {
        // True when one hero or none is left.
        return viewModel.mSelectedHeroes.size <= 1
    }

    fun setPagerDots() {
        setUpPagerIndicator()
    }

    fun setUpPagerIndicator() {
        // A fresh list and an emptied container keep repeated calls from piling up dots.
        mImageViews = ArrayList()
        view!!.pager_dots.removeAllViews()

        val size = viewModel.mSelectedHeroes.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                val dot = ImageView(context)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 5, 0, 5)
                dot.layoutParams = params
                dot.setImageResource(R.drawable.default_indicator)
                // The id stores the dot's index, and the click listener reads it back as the page
                // to show; tapping the third dot (id 2) selects page 2.
                dot.id = i

                dot.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(clickedDot: View?) {
                        val dotId = clickedDot!!.id
                        view!!.vertical_pager.setCurrentItem(dotId)
                    }
                })
                mImageViews.add(dot)
                view!!.pager_dots.addView(dot)
                // Keeps the dot row drawn above the pager in the shared parent.
                view!!.pager_dots.bringToFront()
            }
        }
        // After a rebuild page 0 is current, so the first dot starts out selected.
        mImageViews[0].setImageResource(R.drawable.selected_indicator)

    }

    fun displayPagerDots() {
        view!!.pager_dots.visibility = View.VISIBLE
    }

    fun hidePagerDots() {
        view!!.pager_dots.visibility = View.GONE
    }

    fun displayOpponentCardButton(): Boolean {
        return playedId == -1
    }

    fun onBackPressed(): Boolean {
        // During the toss there is no pager yet, so no card takes Back.
        if (!::viewModel.isInitialized) return false
        val cardAdapter = viewModel.cardAdapter
        // If the current page has no registered fragment, Back is not consumed and the method
        // returns false.
        val currentFragment = cardAdapter.getRegisteredFragment(view!!.vertical_pager.currentItem)
        return if (currentFragment != null) {
            currentFragment.onBackPressed()
        } else {
            false
        }
    }
}
