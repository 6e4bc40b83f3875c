/*
 * Compares old and new tag lists for DiffUtil, matching items by tagId.
 */
package product.tag

import androidx.recyclerview.widget.DiffUtil

internal class FilterTagDiffCallback(private val oldList: List<FilterTag>, private val newList: List<FilterTag>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].tagId == newList[newItemPosition].tagId

    /**
     * Only isSelected counts as content, so a renamed tag with the same id and selection is not
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected
}
