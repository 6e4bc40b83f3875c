/*
 * Appends product rows to a shared item list and inserts the recommendation block where its
 * embedding rule asks. Set listState and layoutMode before calling appendProducts. rowPosition
 * carries over between calls, so later pages continue the row count.
 */
package app.category.salepage

import app.category.salepage.SalePageCategoryAdapter.ListDisplayMode
import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper
import app.order.TelreMexRecommendProductBWrapper as RecommendProductBWrapper
import kotlin.math.max

class ProductListBuilder(dataHolderItems: ArrayList<CategoryItem<*>>) {

    val items: MutableList<CategoryItem<*>> = dataHolderItems
    var listState: RecommendProductAWrapper? = null
    var layoutMode = ListDisplayMode.GRID
    var rowPosition = 0
    var pagingInfo: RecommendProductBWrapper? = null

    fun appendProducts(products: ArrayList<ProductItem>) {

        val wrapper = listState
        if (wrapper == null) {
            items.addAll(products)
            return
        }

        // When loading has finished and there are no recommendations, products are added with no
        // block.
        if (!wrapper.isLoading && wrapper.wrapper.items.isEmpty()) {
            items.addAll(products)
            return
        }

        val rule = wrapper.embeddedRule
        // A negative firstRow is clamped to 0.
        val h = max(0, rule.firstRow)
        val columnCount = if (layoutMode == ListDisplayMode.GRID) 2 else 1
        // positions are counted from the row position at the start of this call
        val i = rowPosition
        // This is computed once per call, and once a block exists the first-row rule is skipped
        // and the interval counts from x itself.
        val hasSpan = items.any { it is WrapperItem }
        products.forEachIndexed { index, item ->
            val atH = !hasSpan && (i + index == h * columnCount)

            val row = i + index
            // Only the first product in a row gets a row number. Other products get -1, and that
            // value never passes the positive row2 test.
            val x = if (row % columnCount == 0) {
                row / columnCount
            } else {
                -1
            }
            val row2 = if (hasSpan) {
                x
            } else {
                x - h
            }
            // An interval of -1 turns off repeats. For example, in grid layout with firstRow 2,
            // interval 3, rowPosition 0 and no block yet, a block goes before product index 4 (row
            // 2). Another goes before index 10, where x is 5 and row2 is 3.
            val atI = rule.interval != -1 && row2 > 0 && row2 % rule.interval == 0

            if (atH || atI) {
                items.add(WrapperItem(wrapper))
                // This reset only changes where the next call starts, because i stays fixed for
                // the rest of this loop.
                rowPosition = 0
            }
            items.add(item)
            rowPosition++
        }
    }
}
