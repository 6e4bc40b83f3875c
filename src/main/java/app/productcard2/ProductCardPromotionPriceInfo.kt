/*
 * Promotion prices that can stand in for a card's regular price.
 */
package app.productcard2

data class ProductCardPromotionPriceInfo(
    val mainPrice: String,
    val suggestPrice: String?,
    val priceLabel: String?
) {
    /**
     * Keeps layout and style from the original price. priceLabel is dropped, and a null
     * suggestPrice stays null.
     */
    fun toPriceInfo(originalPrice: ProductCardPriceInfo) = ProductCardPriceInfo(
        mainPrice = mainPrice,
        suggestPrice = suggestPrice,
        priceLayout = originalPrice.priceLayout,
        mainPriceStyle = originalPrice.mainPriceStyle
    )
}
