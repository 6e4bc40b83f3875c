/*
 * Wraps a category tree node as a list item whose view type is the CATEGORY position from the
 * coupon product contract.
 */
package app.coupon.product

import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.coupon.ui.product.CouponProductContract

class CategoryTreeItemModel(data: CategoryTreeItem) : ListItem<Any?> {
    override fun getItemData(): Any? {
        return item
    }

    val item: CategoryTreeItem = data
    override val viewType: Int = CouponProductContract.ViewType.CATEGORY.position

}
