/*
 * Fills one page of a quick-entry grid once the grid has a width. It measures a sample cell to get
 * the cell width. Then, row by row, it takes that row's slice of the module's items and sets one
 * row height from the tallest picture ratio. It starts one async inflation per item, and each
 * binder adds its finished cell to the grid.
 */
package cms.quickentry

import android.view.View
import android.widget.LinearLayout
import app.image.lazyFindView
import app.salepage3.dpToPx as dp2px
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem

class QuickEntryPageFiller(private val grid: QuickEntryGridView, private val dataManager: QuickEntryDataManager, private val pageIndex: Int) : Runnable {
    override fun run() {
        val horizontalPadding = 12F.dp2px(grid.context.resources.displayMetrics)
        val layout = View.inflate(grid.context, LayoutIds.cms_quick_entry_item, null)

        // Cell width is the grid width minus the gaps between columns, split evenly: width 1000, 4
        // columns and 36 px padding give (1000 - 108) / 4 = 223.
        layout.measure(
                View.MeasureSpec.makeMeasureSpec((grid.width - (grid.columnCount - 1) * horizontalPadding) / grid.columnCount, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredItemViewSize = lazyFindView<LinearLayout>(IdResources.cmsQuickEntryImageViewContainer, layout).value.measuredWidth

        val numberOfRows = grid.rowCount
        for (row in 0 until numberOfRows) {
            // Items are indexed by page, then by row: with 3 columns, 2 rows and page 1, row 1
            // starts at 6 + 3 = 9.
            val pageItemIndex = (dataManager.itemsPerPage * pageIndex)
            val rowItemIndex = dataManager.module.column * row

            val startIdx = pageItemIndex + rowItemIndex
            // A row that starts past the last item gets no cells, and a partial last row is cut at
            // the list size.
            val items = if (startIdx > dataManager.module.quickEntryItems.lastIndex)
                emptyList<CmsQuickEntryItem>()
            else {
                val lastIdx = startIdx + dataManager.module.column
                dataManager.module.quickEntryItems.subList(startIdx,
                        if (lastIdx > dataManager.module.quickEntryItems.size)
                            dataManager.module.quickEntryItems.size
                        else lastIdx)
            }

            // The ratio starts at 0, so an empty row would get height 0.
            var itemViewAspectRatio = 0F
            for (item in items) {
                val ratio = item.pictureHeight.toFloat() / item.pictureWidth
                if (itemViewAspectRatio < ratio)
                    itemViewAspectRatio = ratio
            }
            val itemHeight = (measuredItemViewSize * itemViewAspectRatio).toInt()
            items.forEachIndexed { i, item ->
                val textColor = dataManager.module.textColor
                val isShowItemTitle = dataManager.module.isShowItemTitle
                // The item's index within the row is passed as its column.
                grid.inflater.inflate(LayoutIds.cms_quick_entry_item, null,
                        QuickEntryItemBinder(measuredItemViewSize, item, itemHeight, isShowItemTitle, grid, textColor, i, row, horizontalPadding))
            }
        }
    }
}
