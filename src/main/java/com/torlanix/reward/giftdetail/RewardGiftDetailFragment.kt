/*
 * Lists a reward activity's details: a clickable header row followed by one row per gift. The
 * hosting tab calls onDetailSelected through RewardPointTabFragment.RewardPointDetailListener.
 * That call formats the activity's collection and exchange periods into a DateRange, builds the
 * rows with getItems and swaps them into one RewardGiftAdapter.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analyticsres.AnalyticsStrings
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.utils.AppUtils
import format.DateFormats
import layoutbinding.RewardGiftListRecycleviewLayoutBinding
import app.listitem.ClickableListItem
import app.listitem.ListItem
import app.listitem.TextListItem
import app.reward.RewardActivityRunnable
import app.reward.RewardGiftAdapter
import app.reward.RewardGiftRunnable
import java.util.Date

class RewardGiftDetailFragment : ActionBarFragment(), RewardPointTabFragment.RewardPointDetailListener {

    /**
     * The adapter belongs to the fragment, not the view, so it is reused when onCreateView runs
     * again.
     */
    private val adapter = RewardGiftAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RewardGiftListRecycleviewLayoutBinding.inflate(inflater, container, false)
        binding.rewardDetailRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.rewardDetailRecyclerview.adapter = adapter
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        trackPage(getString(AnalyticsStrings.ga_screen_name_reward_gift_detail))
    }

    /**
     * A null detail leaves the current rows unchanged; the member may be null, which getItems
     * treats as zero points.
     */
    override fun onDetailSelected(member: MemberRewardPointDatum?, detail: RewardPointDetailDatum?) {
        detail?.let {
            val dateFormatType = DateFormats.DEFAULT_TYPE
            // Every date uses the default pattern, and each range is joined as "start~end", e.g.
            // "A~B".
            val startDate = AppUtils.formatDate(DateFormats.getPattern(dateFormatType), Date(it.startDate.timeLong))
            val endDate = AppUtils.formatDate(DateFormats.getPattern(dateFormatType), Date(it.endDate.timeLong))
            val takeDate = "$startDate~$endDate"
            val exchangeStartDate = AppUtils.formatDate(DateFormats.getPattern(dateFormatType), Date(it.exchangeStartDate.timeLong))
            val exchangeEndDate = AppUtils.formatDate(DateFormats.getPattern(dateFormatType), Date(it.exchangeEndDate.timeLong))
            val exchangeDate = "$exchangeStartDate~$exchangeEndDate"
            // Handed only to the header row's runnable, together with the detail.
            val dateRange = DateRange(takeDate, exchangeDate)

            val items = it.getItems(
                member,
                RewardActivityRunnable(this, it, dateRange),
            )
            // The list is cleared and refilled, not appended to, so a new selection replaces all
            // earlier rows.
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs on the detail as receiver, so name, description, note and the gift and store lists are
     * read from it.
     */
    private fun RewardPointDetailDatum.getItems(
        member: MemberRewardPointDatum?,
        activityAction: Runnable,
    ): List<ListItem> {
        val gifts = rewardPointGiftLists
        val mutableList = mutableListOf<ListItem>()
        val name = name
        val description = description
        val note = note
        val rewardPointStoreLists = rewardPointStoreLists

        // The activity header always comes first
        mutableList.add(0, ClickableListItem(0).apply { action = activityAction })

        if (gifts != null) {
            for (gift in gifts) {
                mutableList.add(
                    TextListItem().apply {
                        title = gift.name
                        subtitle = gift.imageUrl
                        count = gift.point
                        // A member with 120 points sees a 100-point gift checked and a 150-point
                        // gift unchecked; with no member, only gifts costing 0 or fewer points are
                        // checked.
                        checked = (member?.memberRewardPoint ?: 0) >= gift.point
                        // Each gift's runnable gets the fragment, the gift and the whole detail it
                        // belongs to.
                        action = RewardGiftRunnable(this@RewardGiftDetailFragment, gift, this@getItems)
                        val barCode = gift.barCode
                        val barCodeTypeDef = gift.barCodeTypeDef
                    }
                )
            }
        }
        // map returns a new list, so the caller does not hold the list built here.
        return mutableList.map { it }
    }

    /**
     * An inner class, so each instance also holds a reference to its fragment.
     */
    inner class DateRange(val takeDate: String, val exchangeDate: String)
}
