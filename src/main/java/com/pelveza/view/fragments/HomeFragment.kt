/*
 * Builds the home screen: a horizontal row of two card images around a scrollable list of numbers
 * sized to the screen width, a play button and a logo tap area. mList and selectedIndex are shared
 * state. A tap on a list item moves the selection, and the play button passes the selected item's
 * value to PlayFragment. The setup methods run from onViewCreated because they look up views in
 * the inflated layout.
 */
package com.pelveza.view.fragments

import android.os.Bundle
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelveza.R
import com.pelveza.service.dtos.NumberDTO
import com.pelveza.utils.DeviceUtils
import com.pelveza.utils.UIUtils
import com.pelveza.view.adapters.NumberAdapter
import com.pelveza.view.customviews.LegendsButton
import com.pelveza.view.listeners.RecyclerItemClickListener

class HomeFragment : Fragment() {

    var mRecyclerView: RecyclerView? = null
    var selectedIndex = -1
    var mList = ArrayList<NumberDTO>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // The RecyclerView is created in code rather than found in the layout; createNumberView
        // later adds it to the card container.
        mRecyclerView = RecyclerView(view.context)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createNumberView()
        setPlayButton()
        setGauntletLogo()
    }

    fun createNumberView() {

        // Screen width in dp minus a fixed 84 dp. For example, a 360 dp wide device leaves 276.
        val availableSpace = DeviceUtils.toDp(DeviceUtils.getDeviceWidth()) - 84

        // number of 30dp segments that fit into the available width
        val segmentCount: Int = availableSpace / 30
        // Leftover dp after the whole segments: 276 gives 9 segments and 6 dp extra.
        val extraSpace = availableSpace % 30

        // Integer division spreads the leftover over the segments. Here 6 / 9 = 0, so each item
        // stays 30 dp wide.
        val weightPerSegment = extraSpace / segmentCount



        val linearLayoutContainer = LinearLayout(activity)
        linearLayoutContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayoutContainer.orientation = LinearLayout.HORIZONTAL
        // Weights add up to segmentCount: each card image has weight 1 and the list has the rest.
        linearLayoutContainer.weightSum = segmentCount.toFloat()

        var numberFieldSize = segmentCount - 2 // 2 segments for the card images on both sides
        // Items are numbered from 3 up. With 9 segments the list holds 7 items, with values 3 to
        // 9.
        for (x in 1..numberFieldSize) {
            val number = NumberDTO((x + 2).toString(), x + 2)
            // The fifth item (value 7) starts selected, so selectedIndex becomes 4. With fewer
            // than five items nothing is preselected and selectedIndex stays -1.
            if (x == 5) {
                number.isSelected = true
                selectedIndex = x - 1
            }
            mList.add(number)
        }


        val singleCard = ImageView(activity)
        // Each side image gets the same pixel width as one list item, plus weight 1 and 10 px side
        // margins.
        val cardParam = LinearLayout.LayoutParams(DeviceUtils.toPixel((30 + weightPerSegment).toDouble()), LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
        cardParam.setMargins(10, 0, 10, 0)
        singleCard.layoutParams = cardParam
        singleCard.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_single_card, resources.newTheme()))


        linearLayoutContainer.addView(singleCard)

        // The adapter receives that same pixel width, so the list cells line up in size with the
        // side images.
        val adapter = NumberAdapter(activity, mList, DeviceUtils.toPixel((30 + weightPerSegment).toDouble()))
        mRecyclerView?.adapter = adapter;
        mRecyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // This weight is segmentCount - 2, so it fills the width between the two card images.
        mRecyclerView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, numberFieldSize.toFloat())
        linearLayoutContainer.addView(mRecyclerView)


        val multipleCards = ImageView(activity)
        multipleCards.setImageResource(R.drawable.multiple_cards)
        val multipleCardsParam = LinearLayout.LayoutParams(DeviceUtils.toPixel((30 + weightPerSegment).toDouble()), LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
        multipleCardsParam.setMargins(10, 0, 10, 0)
        multipleCards.layoutParams = multipleCardsParam

        linearLayoutContainer.addView(multipleCards)

        linearLayoutContainer.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        // The row is placed inside the cv_number card. The view is non-null here because this runs
        // from onViewCreated.
        view!!.findViewById<CardView>(R.id.cv_number).addView(linearLayoutContainer)
        mRecyclerView?.addOnItemTouchListener(RecyclerItemClickListener(activity, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A negative position is ignored. Otherwise every item is cleared before the
                // tapped one is marked, so exactly one item stays selected, and the whole list is
                // then redrawn.
                if (position >= 0) {
                    for (item in mList)
                        item.isSelected = false
                    mList.get(position).isSelected = true
                    selectedIndex = position;
                    adapter.notifyDataSetChanged();
                }
            }


        }))

    }

    fun setPlayButton() {
        val play = view!!.findViewById<LegendsButton>(R.id.btn_play)
        play.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val fragmentManager = activity!!.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // Enter, exit, pop-enter and pop-exit animations, in that order.
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)

                val bundle = Bundle()
                // Sends the selected item's value, not its index, under card_number. This relies
                // on selectedIndex pointing at a valid entry in mList.
                bundle.putInt("card_number", mList.get(selectedIndex).value);
                val playFragment = PlayFragment()
                playFragment.arguments = bundle
                // Replaces whatever is in container, and this transaction is not added to the back
                // stack.
                transaction.replace(R.id.container, playFragment, "PlayFragment");
                transaction.commit();

            }

        })
    }

    private fun showSnack(message: String) {
        UIUtils.snack(view, message);
    }

    fun setGauntletLogo() {
        val click_view = view!!.findViewById<View>(R.id.click_view)
        click_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opens the score card with show_earned_points set to false.
                val fragment = ScoreCardFragment()
                var bundle = Bundle()
                bundle.putBoolean("show_earned_points", false)
                val fragmentManager = activity!!.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                fragment.arguments = bundle;
                // Added on top of the current fragment rather than replacing it, and recorded on
                // the back stack under its class name so Back removes it.
                transaction.add(R.id.container, fragment).addToBackStack(fragment.javaClass.name)
                transaction.commit()

            }

        })
    }

}
