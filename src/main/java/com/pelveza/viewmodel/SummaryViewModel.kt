/*
 * Builds a SummaryAdapter from mFragmentManager, which must be set before setPagerAdapter. Read
 * summaryAdapter only after that call.
 */
package com.pelveza.viewmodel

import android.arch.lifecycle.ViewModel
import android.support.v4.app.FragmentManager

import com.pelveza.view.adapters.SummaryAdapter

class SummaryViewModel: ViewModel() {

    lateinit var mFragmentManager: FragmentManager
    lateinit var summaryAdapter: SummaryAdapter

    fun setPagerAdapter() {
        summaryAdapter = SummaryAdapter(mFragmentManager)
    }

}
