/*
 * Compares an old and a new list of coupon selector rows for DiffUtil. Rows that are both
 * Selectable compare by equality and then by their isSelected flag. Any other pair, including a
 * mixed pair, matches only when both positions hold the same instance.
 */
package app.coupon.tag

import androidx.recyclerview.widget.DiffUtil

/**
 * Coupon Diff Callback
 */
class CouponDiffCallback(
    private val oldDataSet: List<CouponListItem>,
    private val newDataSet: List<CouponListItem>,
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldDataSet[oldItemPosition]
        val newItem = newDataSet[newItemPosition]
        return if (oldItem is Selectable && newItem is Selectable) {
            oldItem == newItem
        } else {
            // Title and PromoCode rows are not Selectable, so a rebuilt row with equal fields
            // still counts as a new item here.
            oldItem === newItem
        }
    }

    override fun getOldListSize() = oldDataSet.size

    override fun getNewListSize() = newDataSet.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldDataSet[oldItemPosition]
        val newItem = newDataSet[newItemPosition]
        return if (oldItem is Selectable && newItem is Selectable) {
            oldItem.isSelected == newItem.isSelected
        } else {
            oldItem === newItem
        }
    }
}
