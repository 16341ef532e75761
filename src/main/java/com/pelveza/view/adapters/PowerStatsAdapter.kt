/*
 * Shows one row per PowerStats entry, with the stat's key, its number, a white icon for the stat
 * and a background in the stat's colour. Each holder looks up its four views once, in init.
 * onBindViewHolder then fills them from mPowers[position]. It maps the key to an icon through
 * getImageIdFromStat and to a colour through PowerStatsKeyUtil, the same colour lookup
 * DetailAdapter uses for its score badge.
 */
package com.pelveza.view.adapters

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelveza.R
import com.pelveza.service.models.PowerStats
import com.pelveza.service.models.PowerStatsKey
import com.pelveza.utils.PowerStatsKeyUtil
import com.pelveza.view.customviews.LegendsTextView

import java.util.ArrayList

class PowerStatsAdapter(internal var mContext: Context, internal var mPowers: ArrayList<PowerStats>) : RecyclerView.Adapter<PowerStatsAdapter.PowerStatsVH>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PowerStatsVH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_power_stats_layout, viewGroup, false)
        return PowerStatsVH(view)
    }

    override fun onBindViewHolder(powerStatsVH: PowerStatsVH, position: Int) {
        // The key's enum name is shown as written, e.g. STRENGTH in capitals.
        powerStatsVH.mStatKeyTv.text = mPowers[position].statKey.name
        powerStatsVH.mStatValueTv.text = mPowers[position].statValue.toString()
        powerStatsVH.mStatImage.setImageResource(getImageIdFromStat(mPowers[position].statKey))
        // The colour resource is set as the whole row's background.
        powerStatsVH.mStatRootView.setBackgroundResource(PowerStatsKeyUtil.getColorIdFromStat(mPowers[position].statKey))
    }

    override fun getItemCount(): Int {
        return mPowers.size
    }

    inner class PowerStatsVH (itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mStatKeyTv: TextView
        internal var mStatValueTv: TextView
        internal var mStatImage: ImageView
        internal var mStatRootView: ConstraintLayout


        init {
            mStatKeyTv = itemView.findViewById<LegendsTextView>(R.id.tv_stats)
            mStatValueTv = itemView.findViewById<LegendsTextView>(R.id.tv_value)
            mStatImage = itemView.findViewById(R.id.iv_stat)
            mStatRootView = itemView.findViewById(R.id.root_view)
        }
    }

    /**
     * The when has no else branch, so it covers every PowerStatsKey constant. Adding a constant to
     * the enum stops this from compiling until it gets an icon.
     */
    fun getImageIdFromStat(stat: PowerStatsKey): Int {
        return when (stat) {
            PowerStatsKey.STRENGTH -> R.drawable.strength_white
            PowerStatsKey.COMBAT -> R.drawable.combat_white
            PowerStatsKey.DURABILITY -> R.drawable.durability_white
            PowerStatsKey.INTELLIGENCE -> R.drawable.intelligence_white
            PowerStatsKey.POWER -> R.drawable.power_white
            PowerStatsKey.SPEED -> R.drawable.speed_white
        }
    }
}
