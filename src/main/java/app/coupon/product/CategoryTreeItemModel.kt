package app.coupon.product

import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * List row for a category tree node; view type 1 tells the adapter which layout to bind.
 */
class CategoryTreeItemModel(data: CategoryTreeItem) : ListItem {
    override fun getItemData(): Any? {
        return item
    }

    override fun getViewType(): Int {
        return viewType
    }

    val item: CategoryTreeItem = data
    private val viewType: Int = 1

}
