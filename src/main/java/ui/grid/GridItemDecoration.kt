/*
 * Sets the spacing around each item of a recycler list shown as a grid, in large mode or as a
 * list, with an optional header as the first item. In grid mode the layout assumes two columns.
 * The first grid row gets extra top space, and each cell gets half spacing on its inner edge and
 * full spacing on its outer edge. The other modes add top space only to the first item and use
 * fixed margin resources for large and list. Recommendation rows get zero offsets in every mode.
 */
package ui.grid

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.category.salepage.SalePageCategoryAdapter.ListDisplayMode
import app.order.LayoutMode
import app.resource.ids.DimenRes2
import app.startup3.AppContextHolder

class GridItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * A size in pixels; setSpacingRes fills it from a dimension resource.
     */
    var spacing: Int = 0
    var layoutType: LayoutMode? = null
    var isFirstRowHeader: Boolean = false
    var headerSpacing: Int = 0
    var isLeftAligned: Boolean = false

    fun setSpacingRes(@DimenRes spacingId: Int) {
        // getDimension returns a float, which is truncated here to whole pixels.
        spacing = AppContextHolder.context.resources.getDimension(spacingId).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (layoutType === LayoutMode.GRID) {
            if (isFirstRowHeader && parent.getChildAdapterPosition(view) == 0) {
                outRect.left = if (isLeftAligned) spacing else 0
                outRect.right = if (isLeftAligned) spacing else 0
                outRect.bottom = 0
                outRect.top = headerSpacing
            } else {
                // topPin is the adapter position of the first grid row's left cell. It comes after
                // the header when there is one, and moves one further when a RECOMMEND_A row sits
                // there. For example, a header followed by a recommend row gives 2, and neither
                // gives 0.
                val topPin =
                    if (isFirstRowHeader) (if (parent.adapter?.getItemViewType(1) == ListDisplayMode.RECOMMEND_A.id) 2 else 1)
                    else (if (parent.adapter?.getItemViewType(0) == ListDisplayMode.RECOMMEND_A.id) 1 else 0)

                // Both cells of the first grid row get top space. Without a header item,
                // headerSpacing is added on top of that.
                if (position == topPin || position == (topPin + 1)) {
                    outRect.top = if (isFirstRowHeader) spacing else headerSpacing + spacing
                } else {
                    outRect.top = 0
                }

                // The column is chosen by parity, shifted by the header. With a header, even
                // positions are right cells, so position 2 gets a half left edge and a full right
                // edge. Without a header, odd positions are right cells. The two halved inner
                // edges add up to one full spacing between the columns.
                if (if (position % 2 == 0) isFirstRowHeader else isFirstRowHeader.not()) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                outRect.bottom = spacing
            }
        } else {
            if (position == 0) {
                if (isFirstRowHeader) {
                    outRect.top = headerSpacing
                } else {
                    outRect.top = headerSpacing + spacing
                }
            }
            outRect.bottom = spacing
                when (layoutType) {
                    LayoutMode.LARGE,
                    LayoutMode.LIST,
                    -> {
                        val leftMargin = AppContextHolder.context.resources.getDimensionPixelSize(
                            DimenRes2.small_margin_left
                        )
                        val rightMargin = AppContextHolder.context.resources.getDimensionPixelSize(
                            DimenRes2.small_margin_right
                        )
                        // A header as the first item stays full width unless isLeftAligned is set,
                        // in which case it takes the same side margins as the other rows.
                        if (position == 0 && isFirstRowHeader) {
                            outRect.left = if (isLeftAligned) leftMargin else 0
                            outRect.right = if (isLeftAligned) rightMargin else 0
                        } else {
                            outRect.left = leftMargin
                            outRect.right = rightMargin
                        }
                    }
                    else -> {
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                }
        }

        // This check runs last, so recommendation rows lose every mode-specific offset set above.
        // The NO_POSITION check skips views that have no adapter position.
        val viewType = parent.adapter?.getItemViewType(position)
        if (
            position != RecyclerView.NO_POSITION &&
            (viewType == ListDisplayMode.RECOMMEND_A.id ||
                viewType == ListDisplayMode.RECOMMEND_B_HEADER.id ||
                viewType == ListDisplayMode.RECOMMEND_B_FOOTER.id ||
                viewType == ListDisplayMode.RECOMMEND_B_LOADING.id)
        ) {
            outRect.set(0, 0, 0, 0)
        }
    }
}
