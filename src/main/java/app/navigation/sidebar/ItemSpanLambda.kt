/*
 * Chooses the grid span for a category item, so deeper items that are not text share a row while
 * all other items take the full line.
 */
package app.navigation.sidebar

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import sidebar3.DisplayType
import sidebar3.SidebarCategoryNavItem

class ItemSpanLambda : (LazyGridItemSpanScope, SidebarCategoryNavItem) -> GridItemSpan {
    companion object {
        val instance = ItemSpanLambda()
    }

    override fun invoke(scope: LazyGridItemSpanScope, cat: SidebarCategoryNavItem): GridItemSpan {
        // Example: a level-3 image item gets span 1, while a level-2 item or a text item at any
        // level gets maxLineSpan.
        return if (cat.level > 2 &&
            cat.displayType != DisplayType.Text
        ) {
            GridItemSpan(1)
        } else {
            GridItemSpan(scope.maxLineSpan)
        }
    }
}
