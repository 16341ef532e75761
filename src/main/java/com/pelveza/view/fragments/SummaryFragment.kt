/*
 * Hosts the summary pager, whose adapter SummaryViewModel builds over this fragment's child
 * fragment manager. navigateToSummaryDetail and navigateToGauntlet select pages 0 and 1, and
 * isSummaryDetailShown reports whether page 0 is current. A SummaryDetailFragment child calls
 * navigateToGauntlet on this parent. onDetach clears the Fragment's cached child fragment manager
 * by reflection.
 */
package com.pelveza.view.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelveza.R
import com.pelveza.viewmodel.SummaryViewModel

import kotlinx.android.synthetic.main.fragment_summary.view.*

class SummaryFragment : Fragment() {

    lateinit var mViewModel: SummaryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViewPager()
    }

    fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(SummaryViewModel::class.java)
    }

    fun initViewPager() {
        // Assigned before setPagerAdapter runs, and taken from childFragmentManager because the
        // pages are fragments nested inside this one.
        mViewModel.mFragmentManager = childFragmentManager
        mViewModel.setPagerAdapter()
        view.summary_viewpager.adapter = mViewModel.summaryAdapter
    }

    fun navigateToGauntlet() {
        view.summary_viewpager.currentItem = 1
    }

    fun navigateToSummaryDetail() {
        view.summary_viewpager.currentItem = 0
    }

    fun isSummaryDetailShown(): Boolean {
        return view.summary_viewpager.currentItem == 0
    }

    override fun onDetach() {
        super.onDetach()

        // Drop the cached child fragment manager so a re-attached fragment does not reuse a stale one
        try {
            // The private field belongs to the support library's Fragment class; if it is absent,
            // getDeclaredField throws NoSuchFieldException, which is rethrown below as a
            // RuntimeException.
            val childFragmentManagerField = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManagerField.isAccessible = true
            childFragmentManagerField.set(this, null)

        } catch (e: NoSuchFieldException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }
}
