/*
 * Shows a member's reward-point progress as a five-column grid of numbered cells, plus a bottom
 * bar that either opens the gift list or says how many points are still missing. A parent delivers
 * data through onDetailSelected, which rebuilds the row list, gives a copy to the adapter and
 * restyles the bar. The grid's span lookup reads that same row list. Pull-to-refresh only asks the
 * parent to update, and the spinner is cleared on the next onDetailSelected call. onDetailSelected
 * dereferences the binding, which exists only between onCreateView and onDestroyView, so it must
 * be called while the view is alive.
 */
package com.torlanix.reward.mypoint

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsTracker
import app.binding2.SwipeListBinding
import app.listitem.ListRowItem
import app.listitem.SpacerListItem
import app.listitem.TitleListItem
import app.listitem.ToggleListItem
import app.category2.DeferredClickRunnable
import tracking.GaStrings
import app.salepage3.ThemeColors
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.AppUtils
import format.DateFormats
import rewardpoints.ui.RewardPointAdapter
import rewardpoints.ui.RewardPointItemDecoration
import rewardpoints.ui.Updatable
import java.util.Date
import kotlin.math.max
import kotlin.math.min

@StabilityInferred(parameters = 0)
class RewardMyPointFragment() : PullToRefreshFragmentV3(), RewardPointTabFragment.RewardPointDetailListener, View.OnClickListener {
    private var binding: SwipeListBinding? = null
    /**
     * Fragment-side row list, cleared and rebuilt on each detail; the span lookup indexes into it,
     * so it must match the adapter's rows.
     */
    private val items = ArrayList<ListRowItem>()
    private val adapter: RewardPointAdapter = RewardPointAdapter()
    private var isRefreshing = false

    var detail: RewardPointDetailDatum? = null
    var memberPoint: MemberRewardPointDatum? = null

    /**
     * Keeps the latest data, rebuilds the grid only when detail is non-null, and restyles the
     * bottom bar on every call, including when detail is null.
     */
    override fun onDetailSelected(memberPoint: MemberRewardPointDatum?, detail: RewardPointDetailDatum?) {
        this.detail = detail
        this.memberPoint = memberPoint

        if (detail != null) {
            val takeStartDate = Date(detail.startDate.timeLong)
            val dateText1 = AppUtils.formatDate(DateFormats.getPattern(DateFormats.dateFormatYyyyMmDd), takeStartDate)

            val takeEndDate = Date(detail.endDate.timeLong)
            val dateText2 = AppUtils.formatDate(DateFormats.getPattern(DateFormats.dateFormatYyyyMmDd), takeEndDate)

            val exchangeStartDate = Date(detail.exchangeStartDate.timeLong)
            val dateText3 = AppUtils.formatDate(DateFormats.getPattern(DateFormats.dateFormatYyyyMmDd), exchangeStartDate)

            val exchangeEndDate = Date(detail.exchangeEndDate.timeLong)
            val dateText4 = AppUtils.formatDate(DateFormats.getPattern(DateFormats.dateFormatYyyyMmDd), exchangeEndDate)

            // Each range reads as start~end, for example the take period above the exchange period
            // in the title row.
            val takeDates = "$dateText1~$dateText2"
            val exchangeDates = "$dateText3~$dateText4"

            TakeExchangeDates(takeDates, exchangeDates)

            items.clear()
            items.add(TitleListItem().apply {
                title = takeDates
                subtitle = exchangeDates
            })

            if (this.detail != null && this.memberPoint != null) {
                val currentPoint = this.memberPoint!!.memberRewardPoint
                // lastPoint is the larger of the member's points and the last gift's point, capped
                // at 50; with 12 points and a last gift at 30, it is 30.
                val lastGiftPoint = detail.rewardPointGiftLists.lastOrNull()?.point ?: 0
                // The point grid is capped at 50 cells
                val lastPoint = min(max(currentPoint, lastGiftPoint), 50)

                (items.size..lastPoint).forEach { j ->
                    val point = j
                    // The range starts at items.size, which is 1 after the title row, so cells run
                    // from 1 to lastPoint. With 12 points, cells 1 to 12 are selected. Only cells
                    // whose number equals some gift's point are enabled and get a click action. If
                    // lastPoint is below 1, no cells are added.
                    val selected = point <= this.memberPoint!!.memberRewardPoint
                    val enabled = this.detail!!.rewardPointGiftLists.any { it.point == point }
                    val action = if (enabled) DeferredClickRunnable(this, point, 1) else null
                    items.add(ToggleListItem(0).apply {
                        this.position = point
                        this.selected = selected
                        this.enabled = enabled
                        this.action = action
                    })
                }
                items.add(SpacerListItem().apply {
                    height = this@RewardMyPointFragment.memberPoint!!.memberRewardPoint
                })
            }

            // The adapter gets a copy, so the next items.clear() does not empty the list it is
            // showing.
            adapter.setItems(ArrayList(items))
            adapter.notifyDataSetChanged()
        }

        binding!!.contentLayout.setOnClickListener(this)
        val pointLeft = this.pointsToNextGift

        // With the first gift at 10 and 7 points, pointLeft is 3 and the bar shows the not-enough
        // text and stays unclickable. With 12 points it is -2, so the bar is highlighted and
        // clickable.
        if (pointLeft != null && pointLeft <= 0) {
            binding!!.titleText.setText(StringRes.reward_bottom_text)
            binding!!.titleText.setTextColor(Color.WHITE)
            binding!!.contentLayout.isClickable = true

            binding!!.contentLayout.setBackgroundColor(ThemeColors.getPriceFontColor())
        } else {
            binding!!.titleText.text = if (pointLeft != null) String.format(getString(StringRes.reward_bottom_text_notenough),
                pointLeft) else ""
            binding!!.titleText.setTextColor(resources.getColor(ColorRes.reward_bottom_text, null))
            binding!!.contentLayout.isClickable = false

            binding!!.contentLayout.setBackgroundColor(resources.getColor(ColorRes.reward_bottom_background, null))
        }

        // A pull-to-refresh spinner ends here, once the refreshed data arrives.
        if (isRefreshing && refreshLayout != null) {
            refreshLayout!!.isRefreshing = false
            isRefreshing = false
        }
    }

    /**
     * The first gift's point minus the member's points. It is null when either datum is missing or
     * the gift list is empty.
     */
    private val pointsToNextGift: Int?
        get() {
            return memberPoint?.let { mem ->
                detail?.let { detail ->
                    detail.rewardPointGiftLists?.firstOrNull()?.let {
                        it.point - mem.memberRewardPoint
                    }
                }
            }
        }

    /**
     * Logs the analytics event and opens the gift list. It only fires when both data are present;
     * the bar is clickable only once pointsToNextGift is at most 0.
     */
    override fun onClick(view: View) {
        if (memberPoint != null && detail != null) {
            AnalyticsTracker.logGaEvent3(
                getString(GaStrings.ga_category_reward_point),
                getString(GaStrings.ga_action_btn_press),
                getString(GaStrings.ga_label_location_reward_free_gift)
            )
            AppNavigator.openRewardPointGiftList(activity, memberPoint!!.memberRewardPoint, detail!!.rewardPointGiftLists,
                getString(StringRes.reward_all_choose_gift_title_text), detail!!.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SwipeListBinding.inflate(inflater, container, false)
        // The grid is five columns wide, so a span of 5 fills a whole row.
        val gridLayoutManager = GridLayoutManager(activity, 5)

        // Rows of type 1 take a single column; every other row spans the full width
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Positions beyond the fragment's list fall back to a span of 1.
            override fun getSpanSize(position: Int): Int = if (items.size > position && items[position].type != 1) 5 else 1
        })

        binding.listView.addItemDecoration(RewardPointItemDecoration())
        binding.listView.layoutManager = gridLayoutManager
        binding.listView.adapter = adapter

        binding.contentLayout.setBackgroundColor(ThemeColors.getPriceFontColor())

        // The inherited refreshLayout points at this binding's layout, which onDetailSelected
        // later uses to stop the spinner.
        refreshLayout = binding.refreshLayout
        initRefreshLayout()

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onRefresh() {
        // The flag lets the next onDetailSelected stop the spinner. If the parent is not
        // Updatable, nothing is requested.
        isRefreshing = true

        (parentFragment as? Updatable)?.update()
    }

    override fun onStart() {
        super.onStart()
        // Records the screen view on every start, including returns from the gift list.
        trackPage(getString(GaStrings.ga_screen_name_reward_my_point))
    }

    inner class TakeExchangeDates(takeDate: String,
                                  exchangeDate: String)
}
