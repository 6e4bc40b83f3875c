/*
 * Adapts an item-based span function to the index-based signature a lazy grid expects. It looks up
 * items[index] and passes the span scope through unchanged, and an out-of-range index throws.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import sidebar3.SidebarContentItem

class ItemGridSpanProvider(
    private val spanProvider: (LazyGridItemSpanScope, SidebarContentItem) -> GridItemSpan,
    private val items: List<SidebarContentItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return spanProvider.invoke(span, items[index])
    }
}
