/*
 * Shows one row per game in games, pairing the two heroes who played it. onBindViewHolder only
 * hands the game at that position to SummaryVH.bind, which does all the work: it looks up both
 * heroes by id, loads their images, dims the side with the lower value for the game's stat, and
 * shows the score on a badge tinted in that stat's colour. getItemCount reads games.size on every
 * call, so the count follows whatever list games currently holds.
 */
package com.pelveza.view.adapters

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelveza.R
import com.pelveza.service.dtos.GameDTO
import com.pelveza.service.models.PowerStatsKey
import com.pelveza.service.repositories.SuperHeroRepo
import com.pelveza.utils.PowerStatsKeyUtil
import com.pelveza.view.customviews.LegendsTextView

import java.util.ArrayList

class DetailAdapter(var games: ArrayList<GameDTO>) : RecyclerView.Adapter<DetailAdapter.SummaryVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryVH {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_summary_detail, parent, false)
        return SummaryVH(v)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: SummaryVH, index: Int) {
        val currentGame = games[index]
        holder.bind(currentGame)
    }


    class SummaryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(currentGame: GameDTO) {
            // Both heroes are fetched again from SuperHeroRepo on each bind, using the ids stored
            // in the game.
            val firstHero = SuperHeroRepo.getSuperHero(currentGame.firstId)
            val secondHero = SuperHeroRepo.getSuperHero(currentGame.secondId)

            val options = RequestOptions()
            options.placeholder(R.mipmap.superhero_loading)


            Glide.with(itemView.context).setDefaultRequestOptions(options).load(firstHero.url).into(itemView.findViewById(R.id.iv_first) as ImageView)
            // The same options object is reused, with its placeholder changed, before the second
            // hero's image is loaded.
            options.placeholder(R.drawable.opponent_superhero_loading)
            Glide.with(itemView.context).setDefaultRequestOptions(options).load(secondHero.url).into(itemView.findViewById(R.id.iv_second) as ImageView)


            // Only the losing side is dimmed; on a tie neither half is. A recycled holder's dim
            // from an earlier row is cleared first.
            itemView.findViewById<View>(R.id.first_layout).background = null
            itemView.findViewById<View>(R.id.second_layout).background = null
            // Both heroes are compared on the game's stat; for example, 80 against 65 dims
            // second_layout.
            if (firstHero.getPowerStatsValue(currentGame.statType) > secondHero.getPowerStatsValue(currentGame.statType)) {
                itemView.findViewById<View>(R.id.second_layout).setBackgroundResource(R.color.semi_transparent)
            } else if (firstHero.getPowerStatsValue(currentGame.statType) < secondHero.getPowerStatsValue(currentGame.statType)) {
                itemView.findViewById<View>(R.id.first_layout).setBackgroundResource(R.color.semi_transparent)

            }

            // Enum valueOf throws IllegalArgumentException unless statType exactly matches a
            // constant's name; the throw comes before the score text is set.
            val statKey = PowerStatsKey.valueOf(currentGame.statType)

            itemView.findViewById<LegendsTextView>(R.id.tv_value).text = currentGame.score.toString()

            // Tint the first state's shape of the score background with the stat's colour
            val stateDrawable = itemView.findViewById<LegendsTextView>(R.id.tv_value).background.mutate() as StateListDrawable
            // The background was mutated, so the colour set on its state's first child tints this
            // row's badge alone.
            val stateDrawableContainerState = stateDrawable.constantState as DrawableContainer.DrawableContainerState
            // The cast below throws unless the first child of the state list is a
            // GradientDrawable.
            val drawableItem = stateDrawableContainerState.children[0]
            (drawableItem as GradientDrawable).setColor(itemView.findViewById<LegendsTextView>(R.id.tv_value).context.resources.getColor(PowerStatsKeyUtil.getColorIdFromStat(statKey)))
        }


    }

}
