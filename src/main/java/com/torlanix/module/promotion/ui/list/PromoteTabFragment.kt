/*
 * Builds the promotion tab pager. The tab list is fetched once per fragment instance. Then fixed
 * Newest and Coming-to-end tabs, plus optional member-tier and region tabs, are added and the
 * pager is wired to the tab strip. The tabs LiveData drives the flow: observing it in
 * onActivityCreated starts the request, and its single emission triggers the tab building.
 * onPageSelected sends analytics for whichever list fragment sits at a position, gated by
 * isRestored, and onResume replays it for the current page.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.AnalyticsTracker
import api.WebApiClient
import app.rx.ErrorHandler
import app.salepage3.ThemeColorManager
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import promotion.PromotionDiscountStringRes
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.PromotionTab
import com.torlanix.data.model.promotion.PromotionTabType

class PromoteTabFragment : PromoteTabPagerFragment() {

    /**
     * Set only in onViewStateRestored; until then onPageSelected returns without sending any
     * event.
     */
    private var isRestored = false
    /**
     * The liveData block starts when the first observer becomes active and emits at most one list.
     * A null data or tabList becomes an empty list, so only the two fixed tabs appear.
     */
    private val tabs: LiveData<List<PromotionTab>> = liveData {
        try {
            emit(
                WebApiClient.getPromotionTabList(ConfigManager.getShopId())
                    .data?.tabList
                    ?: emptyList(),
            )
        } catch (t: Throwable) {
            // A failed request goes to the error handler and nothing is emitted, so the observer
            // never runs and no tabs are added.
            ErrorHandler.handleError(t)
        } finally {
            // Runs on success and failure alike, hiding the spinner shown in onActivityCreated.
            progressBar.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressBar.visibility = View.VISIBLE
        // The indicator and selected text take the theme's primary button color; unselected text
        // uses getBlack20Color given the cms_color_black_20 resource color.
        tabLayout.setSelectedTabIndicatorColor(
            ThemeColorManager.getInstance().primaryButtonBgColor,
        )

        tabLayout.setTabTextColors(
            ThemeColorManager.getInstance().getBlack20Color(
                resources.getColor(ColorRes2.cms_color_black_20, context?.theme),
            ),
            ThemeColorManager.getInstance().primaryButtonBgColor,
        )

        // Tab order decides pager positions: Newest is always 0 and Coming-to-end 1. With both
        // optional tabs, member-tier is 2 and region 3, while a list holding only a Region tab
        // puts region at 2.
        tabs.observe(viewLifecycleOwner) {
            addTab(
                getString(PromotionDiscountStringRes.promotion_discount_header_newest),
                PromotionDiscountNewestListFragment::class.java.name,
            )
            addTab(
                getString(PromotionDiscountStringRes.promotion_discount_header_coming_to_end),
                PromotionDiscountComingToEndListFragment::class.java.name,
            )

            // Only the first tab of type CrmMemberTierTotalPrice counts, and its server-given text
            // becomes the title; a null list skips both optional tabs.
            it?.find { tab -> tab.type == PromotionTabType.CrmMemberTierTotalPrice }
                ?.let { tabItem ->
                    addTab(
                        tabItem.text,
                        PromotionDiscountCrmLoyaltyFragment::class.java.name,
                    )
                }

            it?.find { tab -> tab.type == PromotionTabType.Region }
                ?.run {
                    addTab(
                        this.text,
                        PromotionRegionDiscountListFragment::class.java.name,
                    )
                }

            // The adapter must learn of the new pages before setupWithViewPager builds the tab
            // strip from it.
            pagerAdapter.notifyDataSetChanged()
            tabLayout.setupWithViewPager(viewPager)
            // Sends the tracking events for the page shown once tabs exist, using position 0 when
            // viewPager is null.
            onPageSelected(viewPager?.currentItem ?: 0)
        }
    }

    override fun onPageSelected(position: Int) {
        // onViewStateRestored runs before onStart, and the observer only fires once started, so
        // the observer's own call gets past this guard.
        if (!isRestored) return

        val fragment = pagerAdapter.getItem(position)

        // Newest, Coming-to-end and member-tier pages each send a GA change-tab event, a screen
        // view and a side-bar item click, differing only in their strings. The region page sends
        // just a screen view, and any other fragment type sends nothing.
        when (fragment) {
            is PromotionDiscountNewestListFragment -> {
                AnalyticsTracker.logGaEvent3(
                    getString(StringRes2.ga_category_promotion_discount_list),
                    getString(StringRes2.ga_action_promotion_discount_list_change_tab),
                    getString(StringRes2.ga_label_promotion_discount_list_newest_tab),
                )
                AnalyticsTracker.getInstance()
                    .trackView(
                        getString(StringRes2.fa_promotion_list),
                        getString(PromotionDiscountStringRes.promotion_discount_actionbar_title),
                        getString(StringRes2.fa_promotion_list_tab_new),
                    )
                AnalyticsTracker.getInstance()
                    .trackSideBarItemClick(
                        getString(StringRes2.fa_promotion_list_item),
                        null,
                        getString(StringRes2.fa_promotion_list_item_latest),
                        getString(StringRes2.fa_promotion_list),
                        null,
                        null,
                    )
            }

            is PromotionDiscountComingToEndListFragment -> {
                AnalyticsTracker.logGaEvent3(
                    getString(StringRes2.ga_category_promotion_discount_list),
                    getString(StringRes2.ga_action_promotion_discount_list_change_tab),
                    getString(StringRes2.ga_label_promotion_discount_list_coming_to_end_tab),
                )
                AnalyticsTracker.getInstance()
                    .trackView(
                        getString(StringRes2.fa_promotion_list),
                        getString(PromotionDiscountStringRes.promotion_discount_actionbar_title),
                        getString(StringRes2.fa_promotion_list_tab_come_to_end),
                    )
                AnalyticsTracker.getInstance()
                    .trackSideBarItemClick(
                        getString(StringRes2.fa_promotion_list_item),
                        null,
                        getString(StringRes2.fa_promotion_list_item_ending_soon),
                        getString(StringRes2.fa_promotion_list),
                        null,
                        null,
                    )
            }

            is PromotionDiscountCrmLoyaltyFragment -> {
                AnalyticsTracker.logGaEvent3(
                    getString(StringRes2.ga_category_promotion_discount_list),
                    getString(StringRes2.ga_action_promotion_discount_list_change_tab),
                    getString(StringRes2.ga_label_promotion_discount_list_member_loyalty_tab),
                )
                AnalyticsTracker.getInstance()
                    .trackView(
                        getString(StringRes2.fa_promotion_list),
                        getString(PromotionDiscountStringRes.promotion_discount_actionbar_title),
                        getString(StringRes2.fa_promotion_list_tab_crm),
                    )
                AnalyticsTracker.getInstance()
                    .trackSideBarItemClick(
                        getString(StringRes2.fa_promotion_list_item),
                        null,
                        getString(StringRes2.fa_promotion_list_item_member_exclusive),
                        getString(StringRes2.fa_promotion_list),
                        null,
                        null,
                    )
            }

            is PromotionRegionDiscountListFragment -> {
                AnalyticsTracker.getInstance()
                    .trackView(
                        getString(StringRes2.fa_promotion_list),
                        getString(PromotionDiscountStringRes.promotion_discount_actionbar_title),
                        getString(StringRes2.fa_promotion_list_tab_region),
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // re-sends the tracking events for the currently shown tab
        viewPager?.let { pager ->
            pager.adapter?.let { adapter ->
                if (adapter.count > 0) {
                    // With no pages there is nothing to track, so the call is skipped; once tabs
                    // are added the observer sends the events itself.
                    onPageSelected(pager.currentItem)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Turns on onPageSelected; position calls arriving before this point send no events.
        isRestored = true
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
