/*
 * Diffs the adapter's chips against a new list, stores the new list, then dispatches updates, so
 * the callbacks read the new items.
 */
package app.category2

import androidx.recyclerview.widget.DiffUtil

internal class ChipListUpdater(private val adapter: ChipListAdapter) : (List<SubCategoryItem>) -> Unit {
    override fun invoke(list: List<SubCategoryItem>) {
        val oldList = adapter.chips
        val callback = SubCategoryDiffCallback(oldList, list)
        val result = DiffUtil.calculateDiff(callback)
        adapter.chips = list
        result.dispatchUpdatesTo(adapter)
    }
}
