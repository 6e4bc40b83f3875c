/*
 * Tells ListAdapter when two rows are the same item and when a row must be rebound; item identity
 * and row contents use different fields, listed in the two methods below.
 */
package backinstock

import androidx.recyclerview.widget.DiffUtil

internal class BackInStockDiffCallback : DiffUtil.ItemCallback<BackInStockInfo>() {

    /**
     * Price is part of identity, so a price change counts as a new item and the row is removed and
     * inserted.
     */
    override fun areItemsTheSame(
        oldItem: BackInStockInfo,
        newItem: BackInStockInfo
    ): Boolean = oldItem.salePageId == newItem.salePageId &&
            oldItem.saleProductSkuId == newItem.saleProductSkuId &&
            oldItem.saleProductPrice == newItem.saleProductPrice

    override fun areContentsTheSame(
        oldItem: BackInStockInfo,
        newItem: BackInStockInfo
    ): Boolean =
        oldItem.isSoldOut == newItem.isSoldOut &&
                oldItem.backInStockSubscribedTime?.timestamp == newItem.backInStockSubscribedTime?.timestamp
}
