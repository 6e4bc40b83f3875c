/*
 * Grid display options for a product card: favorite and cart buttons, image height-to-width ratio,
 * cover text length.
 */
package app.productcard2

data class ProductCardGridViewOption(
    val isShowFavButton: Boolean,
    val isShowShoppingCartButton: Boolean,
    val imageHeightWidthRatio: Double,
    val coverTextLengthType: CoverTextLengthType
) {
    companion object {
        /**
         * Default: both buttons shown, a square image (ratio 1.0), normal-length cover text.
         */
        val DEFAULT = ProductCardGridViewOption(
            isShowFavButton = true,
            isShowShoppingCartButton = true,
            imageHeightWidthRatio = 1.0,
            coverTextLengthType = CoverTextLengthType.Normal
        )
    }
}
