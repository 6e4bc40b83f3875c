/*
 * Serves two screens through one object. As a mode listener it must wrap a TelreMexFragment, and
 * as a tab strategy it must wrap a PromoteDetailFragment; the wrong pairing throws a
 * ClassCastException. On a mode change it swaps the recycler view's item decoration for a new
 * GridItemDecoration, stores the chosen ListMode on the fragment, and tells the adapter the new
 * display mode. Tab setup labels the first two tabs.
 */
package app.order

import app.category.salepage.SalePageCategoryAdapter.ListDisplayMode
import app.order2.ListMode
import app.promotion.StringRes2
import app.resource.ids.DimenRes2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import ui.grid.GridItemDecoration

internal class ModeAndTabListener(private val fragment: ActionBarFragment) :
    RadioBannerV2.OnModeChangedListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onModeChanged(mode: LayoutMode) {
        (fragment as TelreMexFragment).apply {
            // The old decoration is removed first; otherwise both decorations would add their
            // offsets to every item.
            getRecyclerView().run {
                removeItemDecoration(decoration)
                invalidateItemDecorations()
            }
            GridItemDecoration().also { d ->
                decoration = d
                d.layoutType = mode
                d.setSpacingRes(DimenRes2.xsmall_space)
                // The first row is treated as a header only when the fragment's hasDecoration is
                // true.
                d.isFirstRowHeader = hasDecoration
            }
            getRecyclerView().addItemDecoration(decoration)
            // For example, GRID sets checkedMode to ListMode.s and passes ListDisplayMode.GRID,
            // while LIST falls through to else.
            val displayMode = when (mode) {
                LayoutMode.LARGE -> {
                    checkedMode = ListMode.b
                    ListDisplayMode.LARGE
                }
                LayoutMode.GRID -> {
                    checkedMode = ListMode.s
                    ListDisplayMode.GRID
                }
                else -> {
                    checkedMode = ListMode.l
                    ListDisplayMode.LIST
                }
            }
            adapter.changeViewType(displayMode)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (fragment as PromoteDetailFragment).apply {
            // Tabs at positions other than 0 and 1 keep their text unchanged.
            when (position) {
                0 -> tab.text = getString(StringRes2.tab_must_buy_items)
                1 -> tab.text =
                    getString(StringRes2.tab_promotion_items)

            }
        }
    }

}
