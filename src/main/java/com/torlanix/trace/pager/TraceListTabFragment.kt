/*
 * Shows a tabbed pager of list screens under one action bar title: a favorites list, a history
 * list in a fixed list mode and, when the app setting enables it, a back-in-stock list. onCreate
 * reads the starting tab from the arguments. onCreateView rebuilds the page list, wraps it in
 * TraceListPagerAdapter, attaches the tabs and applies theme colors. The pager and the tab titles
 * read the same `fragments` list, so its order sets both the page order and the tab labels.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import app.binding2.TabPagerBinding
import app.order2.ListMode
import app.resource.ids.ColorRes2
import app.startup3.BottomNavigationHelper
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import kotlin.properties.Delegates

@StabilityInferred(parameters = 0)
class TraceListTabFragment : ActionBarFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not keep a dead view
     * tree while it sits on the back stack.
     */
    private var binding: TabPagerBinding? = null

    /**
     * Shared with the pager adapter and the tab title callback, and filled by prepareFragmentList
     * before either of them reads it.
     */
    private val fragments: ArrayList<FragmentWrapper> = arrayListOf()

    /**
     * Reading this before onCreate assigns it throws IllegalStateException.
     */
    private var initPosition by Delegates.notNull<Int>()

    /**
     * A missing bundle or a missing key both give 0, which is the first tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize variables from the arguments bundle here
        initPosition = arguments?.getInt("tracePagerSelectedPosition") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TabPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.progressBar.visibility = View.VISIBLE

        // Must run before the adapter is built, because the adapter keeps this same list and takes
        // its item count from it.
        prepareFragmentList()

        val fragmentPagerAdapter = TraceListPagerAdapter(this, fragments)

        binding.viewPager.apply {
            // Swiping is off, so pages change only when a tab is tapped through the mediator
            // below.
            isUserInputEnabled = false
            adapter = fragmentPagerAdapter
            // Jumps to the page without animation; ViewPager2 clamps an index that is too large,
            // so 2 becomes 1 when the back-in-stock tab is absent.
            setCurrentItem(initPosition, false)
        }

        // attach needs the adapter set first; it then creates one tab per page and labels each
        // with the matching wrapper title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = fragments[position].title
        }.attach()

        // The indicator and the selected tab text share one money color, and the regular red
        // resource is passed to the color manager.
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColorManager.getInstance()
            .getMoneyColor(resources.getColor(ColorRes2.cms_color_regularRed, context?.theme))
        )

        // The first argument colors unselected tabs and the second colors the selected tab.
        binding.tabLayout.setTabTextColors(
            ThemeColorManager.getInstance()
                .getBlack20Color(resources.getColor(ColorRes2.cms_color_black_20, context?.theme)),
            ThemeColorManager.getInstance()
                .getMoneyColor(resources.getColor(ColorRes2.cms_color_regularRed, context?.theme))

        )

        binding.progressBar.visibility = View.GONE

        return binding.root
    }

    private fun prepareFragmentList() {
        // Clearing first stops a re-created view, for example after returning from the back stack,
        // from adding a second set of pages; each call also makes new fragment instances.
        fragments.clear()
        fragments.addAll(
            arrayListOf(
                FragmentWrapper(
                    TraceTelreMexFragment(),
                    context?.getString(StringRes2.actionbar_title_favgood) ?: getString(StringRes2.actionbar_title_favgood)
                ),
                FragmentWrapper(
                    TelreMexHistoryFragment().apply {
                        // The history page reads its list mode from this serializable extra.
                        arguments = Bundle().apply {
                            putSerializable("com.torlanix.extra.listMode", ListMode.l)
                        }
                    },
                    getString(StringRes2.main_history)
                ),
            )
        )

        // Checked each time the view is built, so the number of tabs (two or three) follows the
        // current config.
        if (ConfigManager.appSettingConfig.isEnableBackInStockAlert) {
            fragments.add(
                FragmentWrapper(
                    BackInStockFragment(),
                    getString(StringRes2.product_mask_back_in_stock_alert)
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BottomNavigationHelper.syncBottomNavigation(requireActivity())
        // Uses the same title as the first tab.
        setActionBarTitle(context?.getString(StringRes2.actionbar_title_favgood) ?: getString(StringRes2.actionbar_title_favgood))
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Pairs a page fragment with its tab label; the list order decides where it appears.
     */
    @StabilityInferred(parameters = 0)
    data class FragmentWrapper(
        val fragment: ActionBarFragment,
        val title: String
    )
}
