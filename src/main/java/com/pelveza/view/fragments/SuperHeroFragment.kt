/*
 * Shows one superhero card inside a parent PlayFragment, with a button that reveals the hero's
 * power stats in a circle and a second button that opens a dialog of opponent heroes. The
 * arguments supply the hero id and "hero_list". onViewCreated loads the hero from SuperHeroRepo,
 * then either attaches the click listeners at once or runs a two-prompt tutorial whose arrow
 * animation attaches them when it ends. Picking a stat, or pressing fight, passes the hero id, any
 * chosen stat key and the hero list to a new MatchFragment stacked over R.id.fl_play.
 * isStatsVisible is shared by the stats toggle and the back handler, and displayOpponentCard, read
 * from the parent, controls whether the compete button can show.
 */
package com.pelveza.view.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelveza.R
import com.pelveza.service.models.SuperHero
import com.pelveza.service.repositories.SuperHeroRepo
import com.pelveza.utils.DialogUtils
import com.pelveza.utils.SharedPrefUtils
import com.pelveza.view.activity.MainActivity
import com.pelveza.view.adapters.OpponentListAdapter
import com.pelveza.view.adapters.PowerStatsAdapter
import com.pelveza.view.customviews.LegendsButton
import com.pelveza.view.customviews.LegendsTextView
import com.pelveza.view.customviews.MaxHeighRecyclerView
import com.pelveza.view.listeners.OnBackPressListener
import com.pelveza.view.listeners.RecyclerItemClickListener
import com.pelveza.viewmodel.SuperHeroViewModel

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence

class SuperHeroFragment : Fragment(), View.OnClickListener, OnBackPressListener {

    /**
     * Returns true when it used the back press to collapse an open stats panel. Otherwise it
     * returns false, so the caller goes on with normal back handling.
     */
    override fun onBackPressed(): Boolean {
        if (isStatsVisible) {
            displayStats()
            return true
        }
        return false
    }

    lateinit var superHeroViewModel: SuperHeroViewModel
    /**
     * Tracks whether the stats panel is open. Only displayStats flips it, so every open is matched
     * by a later close through the same toggle.
     */
    var isStatsVisible: Boolean = false
    /**
     * Holds -1 until onViewCreated reads "hero" from the arguments. It is then passed on unchanged
     * as "hero" to MatchFragment.
     */
    var mHeroId: Int = -1
    lateinit var mHero: SuperHero
    /**
     * Duration in milliseconds of the circular reveal and collapse of the stats panel.
     */
    var FAB_ANIMATION_TIME: Long = 400
    /**
     * Duration in milliseconds of the tutorial arrow's upward slide.
     */
    var ARROW_ANIMATION_TIME: Long = 1000
    /**
     * Cached result of the parent's displayOpponentCardButton(). displayLayout refreshes it and
     * displayOpponentFab reads it.
     */
    var displayOpponentCard = false
    /**
     * The hero id list from the "hero_list" argument. It goes back unchanged into each
     * MatchFragment's arguments.
     */
    lateinit var mFirstHeroes: ArrayList<Int>
    lateinit var mSecondHeroes: ArrayList<Int>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_super_hero, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.fab).setImageResource(R.drawable.ic_flash)
        requireView().findViewById<FloatingActionButton>(R.id.fab_compete).setImageResource(R.drawable.ic_compete)
        // Both the arguments and "hero_list" are asserted non-null, so a missing bundle or list
        // throws here.
        val arguments = arguments!!
        mFirstHeroes = arguments.getIntegerArrayList("hero_list")!!
        mHeroId = arguments.getInt("hero")
        mHero = SuperHeroRepo.getSuperHero(mHeroId)
        // On the first visit the preference is cleared before the tutorial starts. A later visit
        // therefore skips straight to setListeners even if the tutorial is dismissed early.
        if (SharedPrefUtils.isHomeFirstTime()) {
            SharedPrefUtils.setHomeFirstTime()
            showTutorial()
        } else {
            setListeners()
        }
        // initViewModel and initSuperHero read mHero, so they must run after it is loaded above.
        // displayLayout must come before displayOpponentFab because it sets displayOpponentCard,
        // which displayOpponentFab reads.
        initViewModel()
        initSuperHero()
        displayLayout(true)
        displayOpponentFab(true)
    }

    /**
     * Shows the two prompts in order, first over the stats button and then over the compete
     * button. The state listener is on the second prompt only.
     */
    fun showTutorial() {
        MaterialTapTargetSequence()
                .addPrompt(MaterialTapTargetPrompt.Builder(activity!!)
                        .setTarget(R.id.fab)
                        .setPrimaryText("Select the characteristic of your desired superhero.")
                        .setBackgroundColour(resources.getColor(R.color.purple_play))
                        .setBackButtonDismissEnabled(true)
                        .create())
                .addPrompt(MaterialTapTargetPrompt.Builder(activity!!)
                        .setTarget(R.id.fab_compete)
                        .setBackgroundColour(resources.getColor(R.color.purple_play))
                        .setPrimaryText("Get a peek of your opponent's cards. You can see them till you play your first card.")
                        .setSecondaryText("Remember them to win more power points.")
                        .setBackButtonDismissEnabled(true)
                        .setPromptStateChangeListener(object : MaterialTapTargetPrompt.PromptStateChangeListener {
                            override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                                // Only when the second prompt is finished or dismissed does the
                                // arrow animation start, and its end attaches the listeners.
                                // Without this the tutorial path would leave the buttons inactive.
                                if (prompt.state == MaterialTapTargetPrompt.STATE_FINISHED
                                        || prompt.state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                    showArrowAnimation()
                                }
                            }
                        })
                        .create())
                .show()
    }

    /**
     * Makes the arrow visible and slides it 50 px up over ARROW_ANIMATION_TIME. The listener is
     * attached right after start(), in the same call, so it is in place before the animation can
     * end.
     */
    fun showArrowAnimation() {
        requireView().findViewById<ImageView>(R.id.iv_arrow_up).visibility = View.VISIBLE
        val animation = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_arrow_up),
                "translationY", -50f)
        animation.duration = ARROW_ANIMATION_TIME
        animation.start()
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // Hides the arrow and ends the tutorial only on a normal end. A cancel leaves the
            // listeners unattached, and so does an end after the view is gone.
            override fun onAnimationEnd(animation: Animator?) {
                // view is null once the fragment's view is destroyed, and requireView would then
                // throw.
                if (view == null) return
                requireView().findViewById<ImageView>(R.id.iv_arrow_up).visibility = View.GONE
                tutorialEnds()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
    }

    fun tutorialEnds() {
        setListeners()
    }

    /**
     * Glide shows superhero_loading until mHero.url has loaded into hero_image.
     */
    fun initSuperHero() {
        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.mipmap.superhero_loading)
        Glide.with(context!!)
                .setDefaultRequestOptions(requestOptions)
                .load(mHero.url)
                .into(requireView().findViewById<ImageView>(R.id.hero_image))
        requireView().findViewById<LegendsTextView>(R.id.tv_hero_name).text = mHero.name
        val image = mHero.getPublisherImage()
        // getPublisherImage returns -1 for no image. In that case iv_publisher keeps whatever its
        // layout gives it.
        if (image != -1)
            requireView().findViewById<ImageView>(R.id.iv_publisher).setImageResource(image)

    }

    /**
     * The fab, fight and compete buttons all route to onClick. The stats list gets its item click
     * only if it is the user's turn when this runs, and the clicked position becomes the chosen
     * stat.
     */
    fun setListeners() {
        val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener(this)
        if ((activity as MainActivity).isUserTurn()) {
            requireView().findViewById<RecyclerView>(R.id.rv_powerstats).addOnItemTouchListener(
                    RecyclerItemClickListener(activity, object : RecyclerItemClickListener.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            betSuperHero(position)
                        }
                    }))
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_fight).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab_compete).setOnClickListener(this)
    }

    fun initViewModel() {
        // The ViewModel is scoped to this fragment and is given the already loaded hero.
        superHeroViewModel = ViewModelProviders.of(this).get(SuperHeroViewModel::class.java)
        superHeroViewModel.superHero = mHero
    }

    fun displayStats() {
        // Each call flips the panel. The first branch opens it and the second collapses it.
        isStatsVisible = !isStatsVisible
        if (isStatsVisible) {
            requireView().findViewById<RelativeLayout>(R.id.fl_stats).visibility = View.VISIBLE

            // On the user's turn the fight button is hidden and a stat is picked by tapping a row.
            // Otherwise the fight button shows and the list is dimmed to 60% opacity.
            if ((activity as MainActivity).isUserTurn()) {
                requireView().findViewById<AppCompatButton>(R.id.btn_fight).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_fight).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_powerstats).alpha = 0.6f
            }

            requireView().findViewById<RecyclerView>(R.id.rv_powerstats).layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            // A new adapter over mHero.powerStats is set each time the panel opens.
            requireView().findViewById<RecyclerView>(R.id.rv_powerstats).adapter =
                    PowerStatsAdapter(activity!!, mHero.powerStats)
            requireView().findViewById<RelativeLayout>(R.id.fl_stats).setBackgroundResource(R.color.light_transparent)
            displayOpponentFab(false)

            // The reveal is centred 10 px in from the fab's bottom-right corner.
            val x = requireView().findViewById<FloatingActionButton>(R.id.fab).right - 10
            val y = requireView().findViewById<FloatingActionButton>(R.id.fab).bottom - 10

            val startRadius = 0
            // The end radius is the panel's diagonal. For example, a 300 by 400 panel gives hypot
            // 500, so the circle grows from 0 to 500 px.
            val endRadius = Math.hypot(
                    requireView().findViewById<RelativeLayout>(R.id.fl_stats).width.toDouble(),
                    requireView().findViewById<RelativeLayout>(R.id.fl_stats).height.toDouble())
                    .toInt()


            val anim = ViewAnimationUtils.createCircularReveal(
                    requireView().findViewById(R.id.fl_stats),
                    x, y, startRadius.toFloat(), endRadius.toFloat())

            anim.duration = FAB_ANIMATION_TIME
            anim.start()
            // Tells the parent to hide its pager dots while the panel is open.
            displayLayout(false)
        } else {
            val x = requireView().findViewById<FloatingActionButton>(R.id.fab).right - 10
            val y = requireView().findViewById<FloatingActionButton>(R.id.fab).bottom - 10

            // Runs the reveal in reverse, from the diagonal down to 0 around the same centre.
            val startRadius = Math.hypot(
                    requireView().findViewById<RelativeLayout>(R.id.fl_stats).width.toDouble(),
                    requireView().findViewById<RelativeLayout>(R.id.fl_stats).height.toDouble())
            val endRadius = 0

            val anim = ViewAnimationUtils.createCircularReveal(
                    requireView().findViewById(R.id.fl_stats),
                    x, y, startRadius.toFloat(), endRadius.toFloat())

            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // The panel becomes GONE only when the collapse finishes, so it stays visible
                    // while the circle shrinks.
                    requireView().findViewById<RelativeLayout>(R.id.fl_stats).visibility = View.GONE
                    requireView().findViewById<FloatingActionButton>(R.id.fab).isClickable = true
                    displayOpponentFab(true)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {
                    // The fab is kept unclickable during the collapse and made clickable again in
                    // onAnimationEnd.
                    requireView().findViewById<FloatingActionButton>(R.id.fab).isClickable = false
                }

            })

            anim.duration = FAB_ANIMATION_TIME
            anim.start()
            displayLayout(true)
        }
    }

    /**
     * Acts only when the parent is a PlayFragment. Each call re-reads displayOpponentCard from the
     * parent and shows or hides the parent's pager dots to match display.
     */
    fun displayLayout(display: Boolean) {
        val parentFragment = parentFragment
        if (parentFragment is PlayFragment) {
            displayOpponentCard = parentFragment.displayOpponentCardButton()
            if (display)
                parentFragment.displayPagerDots()
            else
                parentFragment.hidePagerDots()
        }
    }

    fun displayOpponentPopUp() {
        // The dialog lists the repository's current second heroes.
        val secondHeroes = SuperHeroRepo.getSecondSuperHeroes()
        // The inflated view has no parent and is shown inside the dialog. Its OK button dismisses
        // all dialogs through DialogUtils.
        val dialogView = activity!!.layoutInflater.inflate(R.layout.layout_opponent_hero, null, false)
        dialogView.findViewById<MaxHeighRecyclerView>(R.id.rv_opponents).layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        dialogView.findViewById<MaxHeighRecyclerView>(R.id.rv_opponents).adapter =
                OpponentListAdapter(activity!!, secondHeroes)

        dialogView.findViewById<LegendsButton>(R.id.btn_ok).setOnClickListener(View.OnClickListener {
            DialogUtils.dismissAll()
        })
        DialogUtils.showCustomViewDialog(activity, dialogView, true)
    }

    /**
     * Position -1 comes from the fight button and sends "user_move" false with no "selected_stat".
     * Any other position sends the name of that power stat's statKey. For example, position 2
     * sends powerStats[2].statKey.name.
     */
    fun betSuperHero(position: Int) {
        val bundle = Bundle()
        bundle.putInt("hero", mHeroId)
        if (position == -1) {
            bundle.putBoolean("user_move", false)
        } else {
            bundle.putString("selected_stat", mHero.powerStats[position].statKey.name)
            bundle.putBoolean("user_move", true)
        }
        // The cast throws if the parent is not a PlayFragment. "last_element" is written only when
        // true, so otherwise it is absent from the bundle.
        if ((parentFragment as PlayFragment).isLastElement()) {
            bundle.putBoolean("last_element", true)
        }
        bundle.putIntegerArrayList("hero_list", mFirstHeroes)
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
        )
        val fragment = MatchFragment()
        fragment.arguments = bundle
        // Using add rather than replace keeps this fragment beneath MatchFragment. The back-stack
        // entry is named after MatchFragment's class, so back pops it off again.
        transaction.add(R.id.fl_play, fragment, "MatchFragment").addToBackStack(fragment.javaClass.name)
        // Commits even if the activity has already saved its state, at the cost of losing this
        // transaction on restore.
        transaction.commitAllowingStateLoss()
    }

    @SuppressLint("RestrictedApi")
    fun displayOpponentFab(display: Boolean) {
        // The compete button shows only when the parent allows opponent cards and display is true.
        // In every other case it is GONE.
        if (displayOpponentCard) {
            if (display)
                requireView().findViewById<FloatingActionButton>(R.id.fab_compete).visibility = View.VISIBLE
            else
                requireView().findViewById<FloatingActionButton>(R.id.fab_compete).visibility = View.GONE
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_compete).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.fab -> {
                displayStats()
            }
            R.id.btn_fight -> {
                betSuperHero(-1)
            }
            R.id.fab_compete -> {
                displayOpponentPopUp()
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Reset the private child fragment manager through reflection
        try {
            // Clears Fragment's own mChildFragmentManager field on this instance after detach.
            val childFragmentManagerField = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManagerField.isAccessible = true
            childFragmentManagerField.set(this, null)

        } catch (e: NoSuchFieldException) {
            // Either reflection failure is rethrown unchecked, so a missing field or denied access
            // crashes during detach instead of passing silently.
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }

}
