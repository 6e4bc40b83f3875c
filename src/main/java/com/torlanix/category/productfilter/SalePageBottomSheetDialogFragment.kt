/*
 * A bottom sheet that hosts a ProductFilterFragment and, as ProductFilterHost, gives it filter
 * data. Once the view exists, it places the child fragment and wires the close, confirm and clear
 * buttons. Clearing goes through the view model that is reached via that child fragment. Each read
 * of dataSource builds a new repository from the parent FilterHost, or from empty filter info if
 * the parent is not one. dataSource needs onAttach to have stored the context first.
 */
package com.torlanix.category.productfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import app.livedata.FragmentViewModelDelegate
import app.productfilter.FilterDataSource
import app.productfilter.ProductFilterHost
import app.productfilter.ProductFilterViewModel
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment

import salepage.filter.ClickHandler
import salepage.filter.FilterHost
import salepage.filter.TelreMexFilterInfo
import salepage.filter.TelreMexFilterRepository

class SalePageBottomSheetDialogFragment : NyBottomSheetDialogFragment(), ProductFilterHost {

    // The view model is resolved through the embedded ProductFilterFragment
    val productFilterViewModel: ProductFilterViewModel? by FragmentViewModelDelegate(ProductFilterViewModel::class, this, ProductFilterFragmentMatcher)

    /**
     * Because this is lateinit, reading dataSource before onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(LayoutIds.salepage_list_product_filter_fragment, parent, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // replace keeps the container to a single filter fragment. commitAllowingStateLoss lets
        // the transaction run even after state has been saved. The filter height is capped at 75%
        // of the screen, so a 2000-pixel-tall display gives maxHeightPx 1500.
        childFragmentManager
            .beginTransaction()
            .replace(IdResources.fragment_container, ProductFilterFragment(null).apply { maxHeightPx = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt() })
            .commitAllowingStateLoss()

        view.findViewById<TextView>(IdResources.product_filter_close_icon).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(IdResources.product_filter_confirm_button)
            .apply {
                // The theme's primary style is applied to the button before its click handler is
                // set.
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(this)
            }
            .setOnClickListener(ClickHandler(this, 0))
        view.findViewById<TextView>(IdResources.product_filter_clear_filter_button).setOnClickListener {
            // Clearing is skipped when the view model reports nothing to clear (or no filter
            // fragment, and so no view model, is attached).
            if (productFilterViewModel?.isClearable == true) {
                // The delegate is read a second time here, so the safe call is still needed.
                productFilterViewModel?.clearAllTags()
            }
        }
    }

    /**
     * No repository is cached, so each read builds a fresh TelreMexFilterRepository.
     */
    override val dataSource: FilterDataSource
        get() {
            // requireParentFragment throws if this sheet has no parent fragment. A parent that is
            // not a FilterHost leads to the fallback branch.
            val host = requireParentFragment() as? FilterHost
            return if (host != null) {
                TelreMexFilterRepository(
                    context = attachedContext,
                    telreMexFilterInfo = host.filterInfo,
                    onLoadMoreProductTags = { host.filterState.fetchTelreMex() },
                )
            } else {
                // The fallback uses empty filter info and passes no load-more callback.
                TelreMexFilterRepository(
                    context = attachedContext,
                    telreMexFilterInfo = TelreMexFilterInfo(),
                )
            }
        }
}
