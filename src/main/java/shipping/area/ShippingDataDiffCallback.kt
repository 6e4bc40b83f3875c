/*
 * Lets DiffUtil compare two ShippingDataWrapper lists. Items match only when they are the same
 * instance, and their contents match by data-class equality over all fields.
 */
package shipping.area

import androidx.recyclerview.widget.DiffUtil

internal class ShippingDataDiffCallback(
    private val oldDataSet: List<ShippingDataWrapper>,
    private val newDataSet: List<ShippingDataWrapper>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldDataSet.size
    }

    override fun getNewListSize(): Int {
        return newDataSet.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This checks identity, not ids, so a rebuilt list of copies shows as every item removed
        // and reinserted.
        return oldDataSet[oldItemPosition] === newDataSet[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldDataSet[oldItemPosition] == newDataSet[newItemPosition]
    }
}
