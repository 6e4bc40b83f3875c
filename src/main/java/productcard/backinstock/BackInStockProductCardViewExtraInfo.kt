/*
 * Per-card values the back-in-stock view shows: SKU name, subscription date, cart-button
 * enablement.
 */
package productcard.backinstock

data class BackInStockProductCardViewExtraInfo(
    val skuName: String,
    val subscribedDate: String,
    val addShoppingCartEnable: Boolean
)
