package com.torlanix.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listitem.TextListItem
import app.reward.RewardGiftViewHolder
import app.startup3.LayoutIds
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The gifts of a reward point activity, one reward item row each (name, picture, point cost). A
 * gift the member has enough points for ([memberPoint] >= its point) can be exchanged: tapping it
 * hands the gift to [onGiftSelectedListener]; the others are masked.
 */
class RewardPointGiftListAdapter : RecyclerView.Adapter<RewardGiftViewHolder.RewardItemViewHolder>() {

    interface OnGiftSelectedListener {
        fun onGiftSelected(list: RewardPointGiftList?)
    }

    var list: List<RewardPointGiftList> = emptyList()
    var memberPoint: Int = 0
    var onGiftSelectedListener: OnGiftSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardGiftViewHolder.RewardItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.reward_gift_detail_list_item, parent, false)
        return RewardGiftViewHolder.RewardItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RewardGiftViewHolder.RewardItemViewHolder, position: Int) {
        val gift = list[position]
        holder.bind(TextListItem().apply {
            title = gift.name
            subtitle = gift.imageUrl
            count = gift.point
            checked = memberPoint >= gift.point
            action = Runnable { onGiftSelectedListener?.onGiftSelected(gift) }
        })
    }

    override fun getItemCount(): Int = list.size
}
