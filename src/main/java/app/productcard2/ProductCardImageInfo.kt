/*
 * Groups a card's image pages, restricted mask flag and optional cover.
 */
package app.productcard2

data class ProductCardImageInfo(
    val imagePages: List<ProductCardImage>,
    val needRestrictedMask: Boolean,
    val coverInfo: ProductCardImageCover?
)
