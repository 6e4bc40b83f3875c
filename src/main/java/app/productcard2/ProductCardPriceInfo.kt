/*
 * A card's main price, optional suggested price, layout and main price style.
 */
package app.productcard2

data class ProductCardPriceInfo(
    val mainPrice: String,
    val suggestPrice: String?,
    val priceLayout: PriceLayout,
    val mainPriceStyle: PriceStyle
)
