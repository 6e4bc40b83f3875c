/*
 * Shows one row per activity in allPointLists, binding each row's views from its RewardPointList.
 * The owner updates allPointLists and notifies the adapter, and getItemCount and onBindViewHolder
 * read the list directly. Taps go through the optional listener, and rows whose views are missing
 * from the layout are skipped piece by piece.
 */
package com.torlanix.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.startup3.LayoutIds
import com.torlanix.R
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.utils.AppUtils
import format.DateFormats
import java.util.Date

/**
 * The shop's reward point activities, one row each: picture, name and collecting period
 * ("start~end"). Tapping a row hands its activity to [listener].
 */
class RewardPointListAdapter : RecyclerView.Adapter<RewardPointListAdapter.RewardPointViewHolder>() {

    interface OnRewardPointSelectedListener {
        fun onRewardPointSelected(pointlist: RewardPointList)
    }

    /** The rows; the owner fills this list in place and notifies the adapter. */
    var allPointLists: List<RewardPointList> = emptyList()
    /**
     * While this is null, taps do nothing.
     */
    var listener: OnRewardPointSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardPointViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.reward_list_recycleview_layout, parent, false)
        return RewardPointViewHolder(view)
    }

    override fun onBindViewHolder(holder: RewardPointViewHolder, position: Int) {
        val item = allPointLists[position]
        holder.bind(item)
        // The click handler is replaced on each bind, so a recycled view reports the item of its
        // current row.
        holder.itemView.setOnClickListener { listener?.onRewardPointSelected(item) }
    }

    override fun getItemCount(): Int = allPointLists.size

    class RewardPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById may return null, and each use checks for that, so a layout without one of
         * these views still binds the rest.
         */
        private val picView: ImageView? = itemView.findViewById(R.id.reward_list_item_pic)
        private val titleView: TextView? = itemView.findViewById(R.id.reward_name_item_title)
        private val dateView: TextView? = itemView.findViewById(R.id.reward_list_item_date)

        fun bind(item: RewardPointList) {
            titleView?.text = item.name
            picView?.let { ImageLoader.getInstance(itemView.context).loadImage(it, "https:" + item.imageUrl) }
            val pattern = DateFormats.getPattern(DateFormats.DEFAULT_TYPE)
            // A missing date becomes empty, so an activity without an end date shows only its
            // start followed by "~".
            val start = item.startDate?.let { AppUtils.formatDate(pattern, Date(it.timeLong)) }.orEmpty()
            val end = item.endDate?.let { AppUtils.formatDate(pattern, Date(it.timeLong)) }.orEmpty()
            dateView?.text = "$start~$end"
        }
    }
}
