/*
 * Lists opponents by name, so each row of item_opponent_layout shows the name of the hero at that
 * position in mSuperHeroes. Each holder finds its name view once, in init, so binding only sets
 * text. Rows are inflated with the adapter's own mContext, not the parent's context.
 */
package com.pelveza.view.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelveza.R
import com.pelveza.service.models.SuperHero
import com.pelveza.view.customviews.LegendsTextView

import java.util.ArrayList

class OpponentListAdapter(private val mContext: Context, private val mSuperHeroes: ArrayList<SuperHero>) : RecyclerView.Adapter<OpponentListAdapter.OpponentListVH>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OpponentListVH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_opponent_layout, viewGroup, false)
        return OpponentListVH(view)
    }

    override fun onBindViewHolder(opponentListVH: OpponentListVH, position: Int) {
        val hero = mSuperHeroes[position]
        opponentListVH.mNameTv.text = hero.name
    }

    override fun getItemCount(): Int {
        return mSuperHeroes.size
    }

    inner class OpponentListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mNameTv: TextView

        init {
            // Assigning this to a TextView field compiles only because LegendsTextView is a
            // TextView subclass.
            mNameTv = itemView.findViewById<LegendsTextView>(R.id.tv_name)
        }
    }
}
