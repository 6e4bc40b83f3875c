/*
 * Applies a new coupon list to the adapter by diffing it against the current items, dispatching
 * the changes, and then storing the new list.
 */
package app.shoppingcart.couponselector

import androidx.recyclerview.widget.DiffUtil
import app.coupon.tag.CouponDiffCallback
import app.coupon.tag.CouponListItem

class ListDiffFunction(private val adapter: CouponSelectorAdapter) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {
        // This cast does not check the element type.
        val newList = param as List<CouponListItem>
        val oldList = adapter.items
        val diffResult = DiffUtil.calculateDiff(CouponDiffCallback(oldList, newList))
        diffResult.dispatchUpdatesTo(adapter)
        adapter.items = newList
    }
}
