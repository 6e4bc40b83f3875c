/*
 * Compares two option lists for DiffUtil: items are the same when their ids match, and their
 * contents are unchanged when all four flags agree.
 */
package product.option

import androidx.recyclerview.widget.DiffUtil

class OptionDiffCallback(private val oldList: List<ProductSkuOptionWrapper>, private val newList: List<ProductSkuOptionWrapper>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The name is not compared, so an option whose only change is its name is not reported as
        // changed.
        return oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected
                && oldList[oldItemPosition].isVisible == newList[newItemPosition].isVisible
                && oldList[oldItemPosition].isEnable == newList[newItemPosition].isEnable
                && oldList[oldItemPosition].isStrikeThrough == newList[newItemPosition].isStrikeThrough
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id
}
