/*
 * Pages two fragments: position 0 builds a new SummaryDetailFragment, and every other position
 * builds a ScoreCardFragment.
 */
package com.pelveza.view.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelveza.view.fragments.ScoreCardFragment
import com.pelveza.view.fragments.SummaryDetailFragment

class SummaryAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) SummaryDetailFragment() else ScoreCardFragment()
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds both fragments.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
