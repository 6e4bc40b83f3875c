/*
 * Outcome of changing a cart item's quantity: success, warning with server-reported item, or
 * failure.
 */
package app.productcard3

sealed class CartModifyResult {
    object Success : CartModifyResult()
    data class Warning(
        val salePageId: Int,
        val qty: Int,
        val message: String,
    ) : CartModifyResult()

    data class Failed(val message: String) : CartModifyResult()
}
