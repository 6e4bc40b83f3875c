/*
 * List row of type 1 holding an optional, replaceable category tree node.
 */
package app.shoppingcart.item

import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryItem(
    var categoryTreeItem: CategoryTreeItem?
) : TypedItem<CategoryItem> {
    override val type: Int
        get() = 1
}
