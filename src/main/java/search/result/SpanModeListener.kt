/*
 * Reapplies the result list layout whenever the radio banner's mode changes. It removes the
 * previous grid decoration, then configures and adds a new one for the chosen mode. It also
 * updates the span count, banner mode and adapter view type to match.
 */
package search.result

import app.category.salepage.SalePageCategoryAdapter as SalePageDisplay
import app.order.LayoutMode
import app.order2.ListMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.search.result.SearchResultFragment
import ui.grid.GridItemDecoration

/**
 * Handle layout of product.
 */
class SpanModeListener(val fragment: SearchResultFragment) : RadioBannerV2.OnModeChangedListener {
    override fun onModeChanged(layoutMode: LayoutMode) {
        // If no decoration is stored, the mode change is ignored and nothing is updated.
        val layoutConfig = fragment.layoutConfig ?: return

        // Removing the stored decoration first keeps the old and new decorations from both
        // applying their spacing.
        fragment.recyclerView.removeItemDecoration(layoutConfig)
        fragment.recyclerView.invalidateItemDecorations()

        GridItemDecoration()
            .apply {
                // The when covers every LayoutMode and yields the adapter view type. LIST and
                // LARGE both use one span and differ only in banner mode and view type, while GRID
                // uses two spans.
                val displayMode = when (layoutMode) {
                    LayoutMode.LIST -> {
                        fragment.applyLayoutMode(this, layoutMode)
                        fragment.recyclerView.addItemDecoration(this)
                        fragment.recyclerView.viewSpan = 1
                        fragment.radioBannerMode = ListMode.l
                        SalePageDisplay.ListDisplayMode.LIST
                    }

                    LayoutMode.LARGE -> {
                        fragment.applyLayoutMode(this, layoutMode)
                        fragment.recyclerView.addItemDecoration(this)
                        fragment.recyclerView.viewSpan = 1
                        fragment.radioBannerMode = ListMode.b
                        SalePageDisplay.ListDisplayMode.LARGE
                    }

                    LayoutMode.GRID -> {
                        fragment.applyLayoutMode(this, layoutMode)
                        fragment.recyclerView.addItemDecoration(this)
                        fragment.recyclerView.viewSpan = 2
                        fragment.radioBannerMode = ListMode.s
                        SalePageDisplay.ListDisplayMode.GRID
                    }
                }

                // Storing the new decoration lets the next mode change remove it.
                fragment.layoutConfig = this
                fragment.adapter.viewType = displayMode
            }
    }
}
