package com.pelveza.viewmodel

import android.arch.lifecycle.ViewModel

import com.pelveza.service.dtos.GameDTO
import com.pelveza.view.adapters.DetailAdapter

class SummaryDetailViewModel : ViewModel() {

    var summaryAdapter = DetailAdapter(ArrayList<GameDTO>())

    fun updateSummaryDetailRecyclerAdapter(data: ArrayList<GameDTO>) {
        // A non-empty list is shown as given; an empty one is replaced by a fresh empty list.
        // Either way the list is redrawn.
        if (data.size >= 1) {
            summaryAdapter.games = data
            summaryAdapter.notifyDataSetChanged()
        }
        else {
            summaryAdapter.games = ArrayList<GameDTO>()
            summaryAdapter.notifyDataSetChanged()
        }
    }

}
