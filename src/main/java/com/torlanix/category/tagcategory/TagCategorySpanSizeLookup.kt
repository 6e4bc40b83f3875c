/*
 * Tells the GridLayoutManager how many spans each row takes, using the view type the fragment's
 * adapter reports for that position. Banner, header, footer and loading rows take 2 spans,
 * RecommendB cards take 1, and normal products take 1 only in GRID mode.
 */
package com.torlanix.category.tagcategory

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryViewType

class TagCategorySpanSizeLookup(
    val fragment: TagCategoryFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter
        val viewType = adapter.getItemViewType(position)
        return when (TagCategoryViewType.fromId(viewType)) {
            TagCategoryViewType.RECOMMEND_A,
            TagCategoryViewType.RECOMMEND_B_HEADER,
            TagCategoryViewType.RECOMMEND_B_FOOTER,
            TagCategoryViewType.RECOMMEND_B_LOADING,
            -> {
                2
            }

            TagCategoryViewType.RECOMMEND_B -> {
                1
            }

            else -> {
                // LARGE and LIST products take 2 spans, so each one fills a whole row.
                if (adapter.viewMode == TagCategoryViewType.GRID) {
                    1
                } else {
                    2
                }
            }
        }
    }
}
