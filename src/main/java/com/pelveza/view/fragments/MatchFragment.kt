/*
 * Plays out one match between two heroes taken from the fragment arguments, then moves on to the
 * next screen. onViewCreated fills the view model, starts two Glide image loads and tints the
 * center button. Each load, whether it succeeds or fails, goes through imageLoaded, and after the
 * second one calculateResult runs 500 ms later. It shows both heroes' values for the selected
 * stat, shows a draw or winning card with a sound 1500 ms later, and records the game and
 * navigates 2000 ms after that. isInBackground and eligibleForNavigate let a navigation skipped
 * while state was saved be retried from onResume.
 */
package com.pelveza.view.fragments

import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.pelveza.R
import com.pelveza.service.models.PowerStatsKey
import com.pelveza.service.models.SuperHero
import com.pelveza.service.repositories.QuoteRepo
import com.pelveza.utils.AnimationUtil
import com.pelveza.utils.PowerStatsKeyUtil
import com.pelveza.utils.UIUtils
import com.pelveza.view.activity.MainActivity
import com.pelveza.view.customviews.LegendsTextView
import com.pelveza.viewmodel.MatchViewModel

class MatchFragment : Fragment() {
    /**
     * Both heroes are lateinit and are only assigned in setViewModel, so they must not be read
     * before onViewCreated has run.
     */
    lateinit var mFirstSuperHero: SuperHero
    lateinit var mSecondSuperHero: SuperHero
    /**
     * True from onSaveInstanceState until the next onResume; navigateToPlay does nothing while it
     * is set.
     */
    var isInBackground = false
    /**
     * Set only in the last delayed step of calculateResult, so onResume retries navigation only
     * once the match has been recorded.
     */
    var eligibleForNavigate = false
    /**
     * 1 when the first hero wins and 2 when the second wins; a draw leaves the previous value
     * untouched.
     */
    var winner = 1
    lateinit var matchViewModel: MatchViewModel
    /**
     * Counts finished image requests, failures included; reset to 0 at the start of initLayout.
     */
    var totalImageLoaded = 0
    /**
     * Assigned only on a win or loss; it is read in the transition end callback, which is only set
     * up by displayWinningCard after the assignment.
     */
    lateinit var winnerHero: SuperHero
    // Posts the result's delayed steps; they are dropped with the view.
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_match, container, false)
        // The view must hold focus, or the key listener below receives no key events.
        view.setFocusableInTouchMode(true)
        view.requestFocus()
        // Swallow the back key while the match plays out
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the back key's down event is consumed; every other key and action returns
                // false and passes through.
                return event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        })
        return view
    }

    /**
     * The order matters: setViewModel must fill the heroes and stat before initLayout and
     * initCenterButton read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setViewModel()
        initLayout()
        initCenterButton()
    }

    fun initViewModel() {
        matchViewModel = ViewModelProviders.of(this).get(MatchViewModel::class.java)
    }

    fun setViewModel() {
        // arguments!! throws if the fragment was created without arguments.
        matchViewModel.setViewModel(arguments!!)
        mFirstSuperHero = matchViewModel.mFirstSelectedSuperHero;
        mSecondSuperHero = matchViewModel.mSecondSuperHero
    }

    /**
     * Both requests share one RequestOptions object, whose placeholder is changed before the
     * second request is built.
     */
    fun initLayout() {
        totalImageLoaded = 0
        val requestOptions: RequestOptions = RequestOptions()
        requestOptions.placeholder(R.mipmap.superhero_loading)
        Glide.with(this).setDefaultRequestOptions(requestOptions).load(mFirstSuperHero.url)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load still counts toward the two needed, so a missing image does
                    // not stall the match; returning false leaves Glide's own failure handling in
                    // place.
                    imageLoaded()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on to set the drawable on the target and run
                    // the slide-in transition.
                    imageLoaded()
                    return false
                }
            }).transition(
            GenericTransitionOptions.with(
                R.anim.abc_slide_in_top
            )
        ).into(requireView().findViewById(R.id.iv_first) as ImageView)

        requestOptions.placeholder(R.drawable.opponent_superhero_loading)
        Glide.with(this).setDefaultRequestOptions(requestOptions).load(mSecondSuperHero.url)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageLoaded()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageLoaded()
                    return false
                }
            }).transition(
                GenericTransitionOptions.with(
                    R.anim.abc_slide_in_bottom
                )
            ).into(requireView().findViewById(R.id.iv_second) as ImageView)
    }

    /**
     * Reveals both stat panels with the selected stat's icon, both values and both names, then
     * schedules the outcome and the navigation as two chained delayed steps.
     */
    fun calculateResult() {
        val stat = matchViewModel.mSelectedStat

        requireView().findViewById<LinearLayout>(R.id.first_stat_layout).setBackgroundResource(R.drawable.white_rectangle_black)
        requireView().findViewById<LinearLayout>(R.id.second_stat_layout).setBackgroundResource(R.drawable.white_rectangle_black)

        requireView().findViewById<LinearLayout>(R.id.first_stat_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.second_stat_layout).visibility = View.VISIBLE

        val image = getImageIdFromStat(stat)
        (requireView().findViewById<ImageView>(R.id.iv_stat_first)).setImageResource(image)
        (requireView().findViewById<ImageView>(R.id.iv_stat_second)).setImageResource(image)

        (requireView().findViewById<LegendsTextView>(R.id.tv_stats_first)).text = matchViewModel.getFirstStatValue(stat)
        (requireView().findViewById<LegendsTextView>(R.id.tv_stats_second)).text = matchViewModel.getSecondStatValue(stat)

        (requireView().findViewById<LegendsTextView>(R.id.tv_hero1_name)).text = matchViewModel.mFirstSelectedSuperHero.name
        (requireView().findViewById<LegendsTextView>(R.id.tv_hero2_name)).text = matchViewModel.mSecondSuperHero.name

        // Draw is checked first, so on a draw winner, winnerHero and the user turn are left
        // unchanged and the winning card is not shown.
        handler.postDelayed({
            requireView().findViewById<LinearLayout>(R.id.first_stat_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.second_stat_layout).visibility = View.GONE
            if (matchViewModel.isDraw()) {
                displayDrawCard()
            } else if (matchViewModel.playerWon()) {
                winnerHero = mFirstSuperHero
                winner = 1;
                (activity as MainActivity).setUserTurn(true)
                displayWinningCard()
            } else {
                winnerHero = mSecondSuperHero
                winner = 2
                (activity as MainActivity).setUserTurn(false)
                displayWinningCard()
            }
            playSound()

            // Runs 2000 ms after the outcome, 3500 ms after calculateResult began; the game is
            // added to MainActivity before navigating.
            handler.postDelayed({
                eligibleForNavigate = true
                (activity as MainActivity).addGame(matchViewModel.getGame())
                navigateToPlay()
            }, 2000)
        }, 1500)
    }

    /**
     * Picks a tie, win or lose clip with the same draw-then-player-won order as calculateResult;
     * each player releases itself when playback completes.
     */
    fun playSound() {
        val mp: MediaPlayer
        if (matchViewModel.isDraw()) {
            mp = MediaPlayer.create(context, R.raw.its_a_tie);
        } else if (matchViewModel.playerWon()) {
            mp = MediaPlayer.create(context, R.raw.you_win);
        } else {
            mp = MediaPlayer.create(context, R.raw.you_lose);
        }
        mp.setOnCompletionListener { it.release() }
        mp.start();
    }

    /**
     * The when has no else branch, so it must cover all six PowerStatsKey constants; adding a
     * constant makes this fail to compile until a branch is added.
     */
    fun getImageIdFromStat(stat: PowerStatsKey): Int {
        return when (stat) {
            PowerStatsKey.COMBAT -> R.drawable.combat_white
            PowerStatsKey.SPEED -> R.drawable.speed_white
            PowerStatsKey.DURABILITY -> R.drawable.durability_white
            PowerStatsKey.POWER -> R.drawable.power_white
            PowerStatsKey.INTELLIGENCE -> R.drawable.intelligence_white
            PowerStatsKey.STRENGTH -> R.drawable.strength_white
        }
    }


    /**
     * On the last element, replaces the container with a SummaryFragment given an empty bundle;
     * otherwise pops back to PlayFragment. Either way, nothing happens while isInBackground is
     * set.
     */
    fun navigateToPlay() {
        if(matchViewModel.isLastElement){
            if (!isInBackground) {
                // fragmentManager!! throws if the fragment is no longer attached.
                val trans = fragmentManager!!.beginTransaction()
                trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                val bundle = Bundle()
                val newFragment = SummaryFragment()
                newFragment.setArguments(bundle)
                trans.replace(R.id.container, newFragment, "SummaryFragment")
                // commitAllowingStateLoss keeps the commit from throwing if state was saved after
                // the isInBackground check.
                trans.commitAllowingStateLoss()
            }
        } else {
            if (!isInBackground) {
                // Popping returns to PlayFragment, which is then found by tag and told which hero
                // was just played so its list can refresh. The manager is kept first, since a
                // popped fragment may lose it.
                val fragmentManager = fragmentManager
                fragmentManager?.popBackStackImmediate()
                val playFragment = fragmentManager?.findFragmentByTag("PlayFragment")
                if (playFragment is PlayFragment) {
                    playFragment.playedId = mFirstSuperHero.id
                    playFragment.updateAdapter()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If the recording step already ran, navigation is retried 1000 ms later; by then the line
        // below has cleared isInBackground.
        if (eligibleForNavigate) {
            handler.postDelayed({
                navigateToPlay()
            }, 1000)
        }
        isInBackground = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping every pending callback keeps the delayed steps from calling requireView after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun showSnack(message: String) {
        UIUtils.snack(view, message)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks the fragment as backgrounded, so navigateToPlay skips until onResume clears the
        // flag.
        isInBackground = true
    }

    /**
     * beginDelayedTransition records the current bounds, so the weight changes made below animate
     * over 500 ms instead of jumping. The winner's layout gets weight 2 and the loser's 0, so the
     * winner takes the whole row.
     */
    fun displayWinningCard() {
        requireView().findViewById<LinearLayout>(R.id.first_stat_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.second_stat_layout).visibility = View.GONE

        val transitionSet = TransitionSet()
        val horizontalBounceTransition = ChangeBounds()
        horizontalBounceTransition.duration = 500
        transitionSet.addTransition(horizontalBounceTransition)
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.main_container),
            transitionSet.addListener(object : Transition.TransitionListener {
                // The winner panel, name and a quote appear only once the resize transition has
                // ended.
                override fun onTransitionEnd(transition: Transition?) {
                    requireView().findViewById<LinearLayout>(R.id.winner_layout).visibility = View.VISIBLE
                    requireView().findViewById<LegendsTextView>(R.id.winner_name).text = winnerHero.name

                    val quote = QuoteRepo.getSingleQuote();
                    // The quote is wrapped in quote marks with a space inside each, so the text Hi
                    // shows as " Hi ".
                    requireView().findViewById<LegendsTextView>(R.id.tv_quote).text = "\" " +quote.quoteText + " \""
                    requireView().findViewById<LegendsTextView>(R.id.tv_quote_author).text = quote.quoteAuthor
                }

                override fun onTransitionResume(transition: Transition?) {

                }

                override fun onTransitionPause(transition: Transition?) {

                }

                override fun onTransitionCancel(transition: Transition?) {

                }

                override fun onTransitionStart(transition: Transition?) {

                }
            }))

        val first = requireView().findViewById<RelativeLayout>(R.id.first_layout)
        val firstParams = first.getLayoutParams() as LinearLayout.LayoutParams;

        val second = requireView().findViewById<RelativeLayout>(R.id.second_layout)
        val secondParams = second.getLayoutParams() as LinearLayout.LayoutParams;

        // The center button is hidden so only the two resizing hero layouts take part in the
        // transition.
        requireView().findViewById<ImageButton>(R.id.btn_center).visibility = View.GONE

        // winner == 1 means the first hero won; any other value expands the second layout.
        if(winner == 1) {
            firstParams.weight = 2.0F
            secondParams.weight = 0.0F
        } else {
            firstParams.weight = 0.0F
            secondParams.weight = 2.0F
        }
    }

    /**
     * Shows the draw panel and fades it in; the hero layouts keep their sizes.
     */
    fun displayDrawCard() {
        requireView().findViewById<LinearLayout>(R.id.draw_layout).visibility = View.VISIBLE
        val animation = AnimationUtil.getFadeInAnimation(context);
        requireView().findViewById<LinearLayout>(R.id.draw_layout).startAnimation(animation)
    }

    // Tints the first shape of the center button's state list with the selected stat's colour
    fun initCenterButton() {
        // The casts assume the button background is a StateListDrawable whose first child is a
        // GradientDrawable; any other drawable throws ClassCastException.
        val stateDrawable = (requireView().findViewById<ImageButton>(R.id.btn_center)).background as StateListDrawable
        val stateDrawableContainerState = stateDrawable.constantState as DrawableContainer.DrawableContainerState
        var shapeDrawable = stateDrawableContainerState.children[0] as GradientDrawable
        shapeDrawable.setColor((requireView().findViewById<ImageButton>(R.id.btn_center)).getContext().getResources().getColor(PowerStatsKeyUtil.getColorIdFromStat(matchViewModel.mSelectedStat)))
    }

    /**
     * Each finished request increments the count; with exactly two callbacks, calculateResult is
     * posted once, 500 ms after the second one.
     */
    fun imageLoaded(){
        totalImageLoaded ++
        if(totalImageLoaded >= 2){
            handler.postDelayed({
                calculateResult()
            }, 500)
        }
    }
}
