/*
 * Models a product card as either idle or failed with a message.
 */
package productcard2

sealed class ProductCardState {
    object Idle : ProductCardState()
    data class Failed(val message: String) : ProductCardState()
}
