/*
 * Payload type of the view model's cartEvents stream, wrapping one product.
 */
package app.productcard3

data class SendClickShoppingCartEvent(val product: ProductCardEntity)
