package com.torlanix.category.tagcategory

import app.category.tagcategory.PredicateAdapter
import app.category.tagcategory.productItemFilter
import app.recommend.NormalProduct
import app.recommend.RecommendA
import app.recommend.RecommendB
import app.recommend.RecommendBFooter
import app.recommend.RecommendBHeader
import app.recommend.RecommendBWrapper
import app.recommend.RecommendItem
import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryViewType

/**
 * Inserts [recommendA] before the first item of row `firstRow`, and before the first item
 * of every row that is a multiple of `embedInterval` (unless the interval is -1).
 */
fun List<NormalProduct>.insertRecommendAItems(recommendA: RecommendA, mode: TagCategoryViewType): ArrayList<RecommendItem> {
    // In GRID a row holds two products, so row r starts at index r * columns. Other modes put one
    // product on each row.
    val embedRule = recommendA.embedRule
    val firstRow = embedRule.firstRow

    val columns = if (mode == TagCategoryViewType.GRID) 2 else 1

    return ArrayList<RecommendItem>().apply {
        forEachIndexed { index, recommendItem ->
            val columnIndex = index
            // Example in GRID with firstRow = 1 and embedInterval = 3: recommendA goes before
            // indices 2, 6, 12, 18 and so on, which are rows 1, 3, 6 and 9.
            val isAtFirstRow = columnIndex == (firstRow * columns)
            // -1 marks an item that does not start a row, so only the first item of a row can
            // trigger an interval insert.
            val rowIndex = if (columnIndex % columns == 0) (columnIndex / columns) else -1

            val interval = embedRule.embedInterval
            // Row 0 never matches the interval. A row that is both firstRow and an interval row
            // still gets recommendA only once. An empty list gets no recommendA at all.
            val isAtIntervalRow = interval != -1 && rowIndex > 0 && rowIndex % interval == 0

            if (isAtFirstRow || isAtIntervalRow) {
                add(recommendA)
            }

            add(recommendItem)
        }
    }
}

/**
 * 1. Remove the items matched by [productItemFilter]
 * 2. Add the new RecommendB items in order: header, products, then the footer when there is a copyright text
 */
fun ArrayList<RecommendItem>.updateRecommendBItems(recommendBWrapper: RecommendBWrapper) {
    removeIf(PredicateAdapter(productItemFilter))

    // With no products, nothing is added and the list only loses the filtered items.
    if (recommendBWrapper.data.products.isNotEmpty()) {
        val result = recommendBWrapper.data

        add(RecommendBHeader(result.title))
        addAll(
            result.products.map {
                RecommendB(it)
            },
        )
        if (result.copyRight.isNotEmpty()) {
            add(RecommendBFooter(result.copyRight))
        }
    }
}
