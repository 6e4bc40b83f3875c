package shippingdata

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two shipping area row lists: the same instance is the same row, and data-class equality
 * (including selected) decides whether it must be rebound.
 */
class ShippingDataWrapperDiffCallback(
    private val oldDataSet: List<ShippingDataWrapper>,
    private val newDataSet: List<ShippingDataWrapper>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldDataSet.size

    override fun getNewListSize(): Int = newDataSet.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldDataSet[oldItemPosition] === newDataSet[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldDataSet[oldItemPosition] == newDataSet[newItemPosition]
}
