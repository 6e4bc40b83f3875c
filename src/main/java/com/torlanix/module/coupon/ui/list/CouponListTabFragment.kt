/*
 * Builds a tabbed coupon screen in which onCreateView assembles an ordered list of CouponListItem
 * tabs, hands it to CouponPagerAdapter, links TabLayout to the ViewPager and chooses the starting
 * tab from the route's subTab argument. Three tabs share CouponListFragment and differ only by a
 * serialized LegacyCouponType argument, and a fourth store tab is added only when the store type
 * is enabled in ConfigManager. The fragment is its own page-change listener, and onPageSelected
 * logs an analytics view whose screen name and joined title depend on the selected tab's subclass.
 * Nothing is logged until onViewStateRestored sets isRestored, and onResume re-logs the current
 * tab each time the screen comes back.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import app.couponlist.CouponPagerAdapter
import app.coupon4.CouponColors
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.routeargs.RouteArgsLazy
import analytics.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponListTabFragmentArgs
import coupon.dialog.TabTitles
import app.salepage3.ThemeColorManager

/**
 * Coupon list tabs shown in a view pager
 */
class CouponListTabFragment : RetrofitActionBarFragment(), ViewPager.OnPageChangeListener {

    /**
     * Parsed lazily on first use, which is the subTab lookup in onCreateView, and it throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    private val navArgs : CouponListTabFragmentArgs by RouteArgsLazy(CouponListTabFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Set once onViewStateRestored runs and never reset, and it gates all analytics logging in
     * onPageSelected.
     */
    private var isRestored: Boolean = false
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Its tabs list is indexed by pager position in onPageSelected, so positions follow the order
     * in which onCreateView adds items.
     */
    private lateinit var adapter: CouponPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(CouponLayoutResources.coupon_intro_tab_layout, container, false)
        tabLayout = view.findViewById(CouponIds.co_coupon_tab)
        // Each color goes through ThemeColorManager with a resource color as the default, so the
        // indicator and the selected text share the same money color while unselected text uses
        // the black20 color.
        tabLayout.setSelectedTabIndicatorColor(ThemeColorManager.getInstance().getMoneyColor(view.resources.getColor(ColorRes2.cms_color_regularRed, view.context?.theme)))
        tabLayout.setTabTextColors(
                ThemeColorManager.getInstance().getBlack20Color(view.resources.getColor(CouponColors.coupon_default_unselected_tab, view.context?.theme)),
                ThemeColorManager.getInstance().getMoneyColor(view.resources.getColor(ColorRes2.cms_color_regularRed, view.context?.theme)))
        viewPager = view.findViewById<ViewPager>(CouponIds.co_coupon_view_pager)
        view.findViewById<ProgressBar>(CouponIds.coupon_intro_progress_bar).visibility = View.GONE
        
        // Order here fixes pager positions: 0 CyteRo, 1 shipping, 2 gift, and 3 store when
        // enabled.
        val couponListItemList = ArrayList<CouponListItem>()
        couponListItemList.add(CouponListItem.CyteRoItem(
                CouponListFragment::class.java.name,
                getString(CouponStrings.coupon_list_item_title),
                Bundle().apply {
                    // The shipping and gift tabs use this same key with other LegacyCouponType
                    // values, so the one CouponListFragment class serves all three tabs.
                    putSerializable("com.torlanix.module.coupon.ui.list.coupon.type", LegacyCouponType.CYTERO)
                }
        ))
        couponListItemList.add(CouponListItem.ShippingCouponItem(
                CouponListFragment::class.java.name,
                getString(CouponStrings.coupon_list_shipping_coupon_title),
                Bundle().apply {
                    putSerializable("com.torlanix.module.coupon.ui.list.coupon.type", LegacyCouponType.SHIPPING_COUPON)
                }
        ))
        couponListItemList.add(CouponListItem.GiftCouponItem(
                CouponListFragment::class.java.name,
                getString(CouponStrings.gift_coupon_type),
                Bundle().apply {
                    putSerializable("com.torlanix.module.coupon.ui.list.coupon.type", LegacyCouponType.GIFT_COUPON)
                }
        ))
        // When disabled there are only three tabs, and a "Coupon" subTab then finds no store tab.
        if (ConfigManager.isStoreTypeEnable()) {
            couponListItemList.add(CouponListItem.StoreCouponItem(
                    StoreCouponListFragment::class.java.name,
                    getString(CouponStrings.coupon_list_tag_store),
                    Bundle()
            ))
        }
        adapter = CouponPagerAdapter(requireActivity(), childFragmentManager,
                couponListItemList)
        viewPager.adapter = adapter
        // A limit equal to the tab count, for example 4, is at least the page count minus one, so
        // every tab's fragment is kept once created instead of being rebuilt on swipes.
        viewPager.offscreenPageLimit = couponListItemList.size
        // The TabLayout's tabs are created from the adapter's pages, so this must follow setting
        // the adapter.
        tabLayout.setupWithViewPager(viewPager)

        val selectedPosition = when {
            // Matching ignores case, so "FreeShippingCyteRo" selects the shipping tab as well.
            navArgs.subTab.equals("freeshippingecoupon", true) ->
                adapter.tabs.indexOfFirst { it is CouponListItem.ShippingCouponItem }
            navArgs.subTab.equals("giftecoupon", true) ->
                adapter.tabs.indexOfFirst { it is CouponListItem.GiftCouponItem }
            // indexOfFirst returns -1 when no tab matches, for example the store tab while it is
            // disabled, and an unmatched subTab falls to position 0.
            navArgs.subTab.equals("Coupon", true) ->
                adapter.tabs.indexOfFirst { it is CouponListItem.StoreCouponItem }
            else ->
                0
        }
        // A -1 result leaves the pager's current item as it is.
        if(selectedPosition >= 0) {
            viewPager.currentItem = selectedPosition
        }

        // Registering after currentItem is set means the initial selection does not reach
        // onPageSelected, and the first view is logged from onResume instead.
        viewPager.addOnPageChangeListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each onCreateView builds a new pager and registers this fragment on it, so the old
        // pager's listeners, this fragment included, are all removed here.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Runs on pager selection changes and directly from onResume, with position indexing
     * adapter.tabs, so a position outside that list throws.
     */
    override fun onPageSelected(position: Int) {
        if (isRestored) {
            val couponListItem = adapter.tabs[position]
            val analyticsTracker = AnalyticsTracker.getInstance()
            when (couponListItem) {
                is CouponListItem.CyteRoItem -> {
                    analyticsTracker.trackView(
                            getString(StringRes2.fa_e_coupon_list),
                            TabTitles.joinTabTitle(getString(CouponStrings.get_coupon_list_title),
                            getString(CouponStrings.coupon_list_item_title)),
                            null
                    )
                }
                is CouponListItem.ShippingCouponItem -> {
                    analyticsTracker.trackView(
                            getString(StringRes2.fa_shipping_e_coupon_list),
                            TabTitles.joinTabTitle(getString(CouponStrings.get_coupon_list_title),
                            getString(CouponStrings.coupon_list_shipping_coupon_title)),
                            null
                    )
                }
                is CouponListItem.GiftCouponItem -> {
                    analyticsTracker.trackView(
                            getString(StringRes2.fa_gift_e_coupon_list),
                            TabTitles.joinTabTitle(getString(CouponStrings.get_coupon_list_title),
                            getString(CouponStrings.gift_coupon_type)),
                            null
                    )
                }
                is CouponListItem.StoreCouponItem -> {
                    analyticsTracker.trackView(
                            getString(StringRes2.fa_coupon_list),
                            TabTitles.joinTabTitle(getString(CouponStrings.get_coupon_list_title),
                            getString(CouponStrings.coupon_list_tag_store)),
                            null
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-logs the visible tab on every resume, so returning to the screen while on the gift
        // tab logs the gift view again.
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Fragments call this after onCreateView and before onResume even when savedInstanceState
        // is null, so the flag is already true on first display.
        isRestored = true
    }
}
