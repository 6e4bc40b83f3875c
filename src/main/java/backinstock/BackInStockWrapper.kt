/*
 * Carries the subscription list, its count and the member collection ids.
 */
package backinstock

data class BackInStockWrapper(
    val backInStockList: List<BackInStockInfo>?,
    val totalSubscribedCount: Int,
    val memberCollectionIds: List<String>,
)
