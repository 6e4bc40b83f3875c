/*
 * Switches the tag category screen between its empty placeholder and the product list. It is
 * called with true when there is nothing to show.
 */
package app.category.tagcategory

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment

class EmptyViewVisibilityHandler(
    private val fragment: TagCategoryFragment
) : (Boolean) -> Unit {
    override fun invoke(isEmpty: Boolean) {
        if (isEmpty) {
            fragment.emptyView.visibility = View.VISIBLE
            fragment.recyclerView.visibility = View.GONE
        } else {
            fragment.emptyView.hide()
            fragment.recyclerView.visibility = View.VISIBLE
        }
    }
}
