/*
 * Wraps a card's fields as a list, keeping their order.
 */
package app.productcard2

data class OrderedProductCardFields(
    val productCardFields: List<ProductCardField>
)
