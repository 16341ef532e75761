/*
 * Shows the end-of-game summary: a list of the games kept by MainActivity, a share button, a
 * play-again button, a one-time sliding arrow hint, and a dialog when adding this game's score
 * changes the stone type. onViewCreated does all of this in one pass. It gets the view model,
 * fills the list and wires the buttons. It then reads the stone type from ScoreUtils, has
 * MainActivity add the current game's score, and reads the type again. The dialog's gauntlet
 * button switches the pager of a parent SummaryFragment when there is one, and several methods
 * cast activity to MainActivity, so that activity must host the fragment.
 */
package com.pelveza.view.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelveza.R
import com.pelveza.service.dtos.GameDTO
import com.pelveza.service.dtos.StoneType
import com.pelveza.utils.DialogUtils
import com.pelveza.utils.ScoreUtils
import com.pelveza.utils.SharedPrefUtils
import com.pelveza.view.activity.MainActivity
import com.pelveza.viewmodel.SummaryDetailViewModel

import kotlinx.android.synthetic.main.fragment_summary_detail.view.*
import kotlinx.android.synthetic.main.dialog_stone_won.view.tv_stone_type
import kotlinx.android.synthetic.main.dialog_stone_won.view.btn_my_gauntlet
import kotlinx.android.synthetic.main.dialog_stone_won.view.btn_share as btn_dialog_share

class SummaryDetailFragment : Fragment() {

    lateinit var mDetailViewModel: SummaryDetailViewModel
    lateinit var beforeStoneType: StoneType
    lateinit var afterStoneType: StoneType
    /**
     * Duration of the arrow hint animation, in milliseconds.
     */
    var ARROW_ANIMATION_TIME: Long = 1000
    /**
     * Link appended to both share messages.
     */
    var appStoreURL: String = "https://play.google.com/store/apps/details?id=com.pelveza"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_summary_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because initRecyclerView and initView read the lateinit
        // mDetailViewModel, which throws if it is not yet assigned.
        initViewModel()
        initRecyclerView()
        initView()

        // The arrow hint is made visible and animated only while the first-time flag is still set.
        if (SharedPrefUtils.isSummaryFirstTime()) {
            this.view.iv_arrow_right.visibility = View.VISIBLE
            showArrowAnimation()
        }

        setPlayAgainButton()
        setShareButton()

        // Reading the stone type on both sides of addScore detects a change caused by this game,
        // for example a different type afterwards shows the dialog, unless the new type is ALL.
        beforeStoneType = ScoreUtils.getStoneType()
        addScore()
        afterStoneType = ScoreUtils.getStoneType()

        if (beforeStoneType != afterStoneType && afterStoneType != StoneType.ALL) {
            showStoneWonDialog()
        }
    }

    private fun showArrowAnimation() {
        val animator: ObjectAnimator = ObjectAnimator
                .ofFloat(view.iv_arrow_right, "translationX", 50f)
        animator.duration = ARROW_ANIMATION_TIME
        // The listener is added after start, yet onAnimationEnd still arrives because the
        // animation finishes on later frames.
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

            // The arrow hides and the first-time flag clears only when the animation ends, so a
            // cancelled run leaves the hint to show again on the next visit. The view is gone if
            // the screen was left meanwhile.
            override fun onAnimationEnd(animation: Animator?) {
                view?.iv_arrow_right?.visibility = View.GONE
                SharedPrefUtils.setSummaryFirstTimeFalse()
            }

            override fun onAnimationCancel(animation: Animator?) {}
        })
    }

    private fun addScore() {
        (activity as MainActivity).addCurrentGameScore()
    }

    private fun initRecyclerView() {
        view.rv_summary_detail.layoutManager = LinearLayoutManager(context)
        view.rv_summary_detail.adapter = mDetailViewModel.summaryAdapter
    }

    fun initViewModel() {
        this.mDetailViewModel = ViewModelProviders.of(this).get(SummaryDetailViewModel::class.java)
    }

    fun initView() {
        // Throws ClassCastException if the host activity is not MainActivity.
        val games: ArrayList<GameDTO> = (activity as MainActivity).games
        view.rv_summary_detail.adapter = mDetailViewModel.summaryAdapter
        mDetailViewModel.updateSummaryDetailRecyclerAdapter(games)
    }

    fun setPlayAgainButton() {
        view.btn_play_again.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK finishes every activity in the current task
                // and starts MainActivity as the new root, so Back does not return to this
                // summary.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })
    }

    fun setShareButton() {
        view.btn_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val activity: MainActivity = activity as MainActivity
                // The score is read on click, after addScore has already run in onViewCreated.
                val text = "I won ${activity.getCurrentScore()} points with my superheroes in Superhero Battle. Challenge me with your superheroes and let's see who wins. Play the game here: $appStoreURL"
                shareApp(text)
            }
        })
    }

    fun shareApp(msg: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        // The chooser lets the user pick the receiving app each time, under the title share via.
        this.startActivity(Intent.createChooser(sharingIntent, "share via"))
    }

    fun showStoneWonDialog() {
        // Inflated with no parent, for use as the dialog's content; activity!! throws if the
        // fragment is no longer attached.
        val view: View = activity!!.layoutInflater.inflate(R.layout.dialog_stone_won, null, false)
        view.tv_stone_type.text = "${beforeStoneType.name} stone"

        view.btn_my_gauntlet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Closes the dialog before the pager switches pages.
                DialogUtils.dismissAll()
                navigateToGauntlet()
            }
        })

        view.btn_dialog_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val text: String = "I just won ${beforeStoneType.name} STONE in Superhero Battle. Play this awesome game and defeat Thanos, Magneto, Red Skull and other villains of the universe. Here's the link: $appStoreURL"
                shareApp(text)
            }
        })

        DialogUtils.showCustomViewDialog(activity, view, true)

    }

    private fun navigateToGauntlet() {
        val parent = parentFragment
        // Outside a SummaryFragment there is no pager to switch, so the only effect is closing
        // dialogs.
        if (parent is SummaryFragment) parent.navigateToGauntlet() else DialogUtils.dismissAll()
    }
}
