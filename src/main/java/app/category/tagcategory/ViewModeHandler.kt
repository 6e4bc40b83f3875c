/*
 * Maps a list mode to the fragment's layout: b gives large, s gives grid and l gives list.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import app.order.LayoutMode
import app.order2.ListMode

class ViewModeHandler(
    private val fragment: TagCategoryFragment
) : (ListMode?) -> Unit {
    override fun invoke(mode: ListMode?) {
        // A null mode, or any other value, leaves the layout unchanged.
        when (mode) {
            ListMode.b -> TagCategoryFragment.applyLayoutMode(fragment, LayoutMode.LARGE)
            ListMode.s -> TagCategoryFragment.applyLayoutMode(fragment, LayoutMode.GRID)
            ListMode.l -> TagCategoryFragment.applyLayoutMode(fragment, LayoutMode.LIST)
            else -> {}
        }
    }
}
