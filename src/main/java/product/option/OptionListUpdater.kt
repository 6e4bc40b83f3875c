/*
 * Replaces the adapter's options: it diffs the old list against the new one, swaps in the new
 * list, then dispatches the changes.
 */
package product.option

import androidx.recyclerview.widget.DiffUtil

class OptionListUpdater(private val adapter: OptionChipAdapter) : (List<ProductSkuOptionWrapper>) -> Unit {
    override fun invoke(newList: List<ProductSkuOptionWrapper>) {
        val diffCallback = OptionDiffCallback(adapter.options, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped before dispatch, so any bind run during dispatch reads the new list.
        adapter.options = newList
        diffResult.dispatchUpdatesTo(adapter)
    }
}
