package com.torlanix.category.tagcategory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup3.AppContextHolder
import app.order.LayoutMode
import app.resource.ids2.DimenIds

/**
 * Item offsets depend on the adapter position of each child, so spacing and layoutType should be
 * set before the RecyclerView lays out its items.
 */
class TagCategoryItemDecoration : RecyclerView.ItemDecoration() {

    var spacing: Int = 0

    var layoutType: LayoutMode? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        when (layoutType) {
            LayoutMode.GRID -> {
                // Only the first row of each run of products gets top spacing; the rows below it
                // rely on the bottom spacing of the row above.
                val index = productIndexInRun(parent, pos)
                if (index == 0 || index == 1) {
                    outRect.top = spacing
                } else {
                    outRect.top = 0
                }
                // Two columns: outer edges get the full spacing, the shared inner edge half of it on each side
                if (index % 2 == 0) {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                }
                outRect.bottom = spacing
            }
            else -> {
                // The first item gets top spacing, and every item gets bottom spacing, so the gap
                // between rows equals spacing.
                if (pos == 0) outRect.top = spacing
                outRect.bottom = spacing

                when (layoutType) {
                    LayoutMode.LARGE, LayoutMode.LIST -> {
                        // LARGE and LIST modes take their side margins from dimension resources
                        // rather than from spacing.
                        val marginLeft = AppContextHolder.appContext.resources.getDimensionPixelSize(DimenIds.small_margin_left)
                        val marginRight = AppContextHolder.appContext.resources.getDimensionPixelSize(DimenIds.small_margin_right)
                        outRect.left = marginLeft
                        outRect.right = marginRight
                    }
                    else -> {
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                }
            }
        }

        // This check runs last, so for recommendation items it overrides every offset set above,
        // whatever the layout mode.
        val adapter = parent.adapter
        val itemType = adapter?.getItemViewType(pos)
        // Recommendation rows are laid out edge to edge without any spacing
        if (pos != RecyclerView.NO_POSITION &&
            (
                itemType == TagCategoryAdapter.TagCategoryViewType.RECOMMEND_A.id ||
                    itemType == TagCategoryAdapter.TagCategoryViewType.RECOMMEND_B_HEADER.id ||
                    itemType == TagCategoryAdapter.TagCategoryViewType.RECOMMEND_B_FOOTER.id ||
                    itemType == TagCategoryAdapter.TagCategoryViewType.RECOMMEND_B_LOADING.id
                )
        ) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }

    /**
     * Counts the items before pos back to the last full-width one, which the grid's span size
     * lookup (TagCategorySpanSizeLookup) gives every span.
     */
    private fun productIndexInRun(parent: RecyclerView, pos: Int): Int {
        val grid = parent.layoutManager as? GridLayoutManager ?: return pos
        var index = 0
        var p = pos - 1
        while (p >= 0 && grid.spanSizeLookup.getSpanSize(p) < grid.spanCount) {
            index++
            p--
        }
        return index
    }
}
