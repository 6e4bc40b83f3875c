/*
 * A bottom sheet that fills 90% of the screen height and shows filter pages in a ViewPager2, with
 * a tab strip over them. It acts as the ProductFilterHost: its dataSource builds a
 * SearchFilterRepository from the activity-scoped SearchResultViewModel's filter state. The view
 * models of the child pages are reached through delegates that choose a child by fragment type, so
 * the clear button can act on the condition page's view model. The confirm button closes the sheet
 * and then passes the click on to MultiActionClickListener.
 */
package com.torlanix.search.result.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.categorytree.CategoryTreeViewModel
import app.clicklistener.MultiActionClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import app.resource.ids.ColorRes2
import app.productfilter.FilterDataSource
import app.productfilter.ProductFilterHost
import app.productfilter.ProductFilterViewModel
import com.torlanix.productfilter.ProductFilterFragment
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import search.FilterPagerAdapter
import search.FragmentProvider
import search.ProductFilterFragmentFactory
import search.SearchFilterCategoryFragmentFactory
import search.SearchFilterRepository
import search.TabConfigurator
import search.result.SearchResultViewModel
import app.salepage3.ThemeColorManager
import app.livedata.FragmentViewModelDelegate

internal class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment(), ProductFilterHost {

    /**
     * Scoped to the activity, so this is the same instance the search result screen and
     * SearchFilterCategoryFragment use.
     */
    internal val searchResultViewModel by activityViewModels<SearchResultViewModel>()
    /**
     * The lambda selects the ProductFilterFragment child, and the value can be null, which is why
     * the clear button calls it with ?.
     */
    internal val productFilterViewModel by FragmentViewModelDelegate(ProductFilterViewModel::class, this) {
        it is ProductFilterFragment
    }
    internal val categoryTreeViewModel by FragmentViewModelDelegate(CategoryTreeViewModel::class, this) {
        it is SearchFilterCategoryFragment
    }

    /**
     * Set in onAttach, so dataSource must not be read before the fragment is attached.
     */
    private lateinit var attachedContext: Context

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val contentView = inflater.inflate(LayoutIds.search_product_filter_layout, container, false)
        // The sheet takes 90% of the screen height
        val heightInPx = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightInPx,
        )
        return contentView
    }

    /**
     * A new repository is built on each read, so it always picks up the current filterState.
     */
    override val dataSource: FilterDataSource get() {
        return SearchFilterRepository(
            context = attachedContext,
            searchInfo = searchResultViewModel.filterState,
            onLoadMoreProductTags = searchResultViewModel::loadMoreProductTags,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(IdResources.product_filter_close_icon).setOnClickListener {
            dismiss()
        }

        val tabLayout = view.findViewById<TabLayout>(IdResources.search_product_filter_tab)
        val viewPager = view.findViewById<ViewPager2>(IdResources.search_product_filter_view_pager)
        val adapter = FilterPagerAdapter(this).apply {
            providers = view.context.run {
                listOf(
                    FragmentProvider(
                        name = getString(StringRes2.search_filter_choose_condition),
                        provider = ProductFilterFragmentFactory,
                    ),
                    FragmentProvider(
                        name = getString(StringRes2.search_filter_category),
                        provider = SearchFilterCategoryFragmentFactory,
                    ),
                )
            }
        }
        viewPager.adapter = adapter
        // The limit is set to the page count, 2 here, so both pages stay created and their view
        // models stay reachable while the other tab is showing.
        viewPager.offscreenPageLimit = adapter.providers.size
        // The tab strip is only useful with two or more pages; with one page it is hidden and no
        // mediator is attached.
        if (adapter.providers.size < 2) {
            tabLayout.isGone = true
        } else {
            tabLayout.isVisible = true
            TabLayoutMediator(tabLayout, viewPager, TabConfigurator(adapter)).attach()
        }
        // The theme manager is given the resource colour as a fallback, and the same colour is
        // used both for the indicator and for the selected tab text.
        tabLayout.setSelectedTabIndicatorColor(
            ThemeColorManager.getInstance().getMoneyColor(
                resources.getColor(
                    ColorRes2.cms_color_regularRed,
                    context?.theme,
                ),
            ),
        )
        tabLayout.setTabTextColors(
            ThemeColorManager.getInstance().getBlack20Color(
                resources.getColor(
                    ColorRes2.cms_color_black_20,
                    context?.theme,
                ),
            ),
            ThemeColorManager.getInstance().getMoneyColor(
                resources.getColor(
                    ColorRes2.cms_color_regularRed,
                    context?.theme,
                ),
            ),
        )

        val confirm = view.findViewById<Button>(IdResources.product_filter_confirm_button)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(confirm)
        // The sheet is dismissed first and then the same click is handed to
        // MultiActionClickListener with this fragment and 4.
        confirm.setOnClickListener {
            dismiss()
            MultiActionClickListener(this, 4).onClick(it)
        }
        view.findViewById<TextView>(IdResources.product_filter_clear_filter_button)
            .setOnClickListener {
                // Does nothing if no ProductFilterFragment child is found.
                productFilterViewModel?.clearAllTags()
            }
    }
}
