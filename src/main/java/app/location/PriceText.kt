/*
 * Holds a formatted price and an optional suggested price, which is null when hidden.
 */
package app.location

data class PriceText(
    val price: String,
    val suggestPrice: String?
)
