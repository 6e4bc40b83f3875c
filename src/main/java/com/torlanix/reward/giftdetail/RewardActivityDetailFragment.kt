package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.startup3.LayoutIds
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointStoreList

/**
 * Details of one reward point activity, opened from the header of the gift list: its name (as the
 * title), description, collecting and exchange periods (already formatted by the caller), the
 * stores taking part (one per line) and its note. Everything comes from the arguments that
 * app.reward.RewardActivityRunnable puts in.
 */
class RewardActivityDetailFragment : ActionBarFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.reward_activity_detail_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        args.getString("reward.activity.name")?.let { setActionBarTitle(it) }
        view.findViewById<TextView>(R.id.reward_activity_detail)?.text = args.getString("reward.activity.detail")
        view.findViewById<TextView>(R.id.reward_activity_date)?.text = args.getString("reward.activity.date")
        view.findViewById<TextView>(R.id.reward_exchange_date)?.text = args.getString("reward.exchange.date")
        @Suppress("DEPRECATION")
        val stores = args.getParcelableArrayList<RewardPointStoreList>("reward.store.list").orEmpty()
        view.findViewById<TextView>(R.id.reward_store_list)?.text =
            stores.mapNotNull { it.locationName }.joinToString("\n")
        view.findViewById<TextView>(R.id.reward_activity_note)?.text = args.getString("reward.activity.note")
    }
}
