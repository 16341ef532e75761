package com.pelveza.viewmodel

import android.arch.lifecycle.ViewModel

import com.pelveza.service.dtos.GameDTO
import com.pelveza.view.adapters.DetailAdapter

class SummaryDetailViewModel : ViewModel() {

    var summaryAdapter = DetailAdapter(ArrayList<GameDTO>())

    fun updateSummaryDetailRecyclerAdapter(data: ArrayList<GameDTO>) {
        // Only a non-empty list triggers a redraw; an empty one replaces the data silently.
        if (data.size >= 1) {
            summaryAdapter.games = data
            summaryAdapter.notifyDataSetChanged()
        }
        else
            summaryAdapter.games = ArrayList<GameDTO>()
    }

}
