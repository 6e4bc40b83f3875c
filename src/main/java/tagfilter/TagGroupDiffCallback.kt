/*
 * Tells DiffUtil how two lists of tag groups line up. Product groups pair by group id and other
 * groups by option type, both ignoring case; any other pair matches on view type alone. Contents
 * match only when selected flags agree and, for tag groups, the tag lists are the same instance,
 * so a rebuilt list of equal tags still counts as changed.
 */
package tagfilter

import androidx.recyclerview.widget.DiffUtil
import tagfilter.TagGroup.OtherTagGroup
import tagfilter.TagGroup.ProductTagGroup

class TagGroupDiffCallback(private val oldDataSet: List<TagGroup>, private val newDataSet: List<TagGroup>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newDataSet[newItemPosition]
        val oldItem = oldDataSet[oldItemPosition]
        return when {
            newItem is ProductTagGroup && oldItem is ProductTagGroup -> newItem.groupId.equals(oldItem.groupId, true)
            newItem is OtherTagGroup && oldItem is OtherTagGroup -> newItem.optionType.equals(oldItem.optionType, true)
            else -> newItem.viewType == oldItem.viewType
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newDataSet[newItemPosition]
        val oldItem = oldDataSet[oldItemPosition]
        return newItem.selected == oldItem.selected && if (newItem is ProductTagGroup && oldItem is ProductTagGroup) {
            newItem.tags === oldItem.tags && newItem.isExpanded == oldItem.isExpanded
        } else if (newItem is OtherTagGroup && oldItem is OtherTagGroup) {
            newItem.tags === oldItem.tags
        } else {
            // Placeholders keep reference equality, so two distinct instances always differ.
            newItem == oldItem
        }
    }

    override fun getOldListSize() = oldDataSet.size

    override fun getNewListSize() = newDataSet.size
}
