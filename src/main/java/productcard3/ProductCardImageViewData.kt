/*
 * Product card image info with cover text length type and height-to-width ratio, defaulting to
 * Normal and square 1.0.
 */
package productcard3

import app.productcard2.CoverTextLengthType
import app.productcard2.ProductCardImageInfo

data class ProductCardImageViewData(
    val imageData: ProductCardImageInfo,
    val coverTextType: CoverTextLengthType,
    val heightWidthRatio: Double
) {
    constructor(imageData: ProductCardImageInfo) : this(imageData, CoverTextLengthType.Normal, 1.0)
}
