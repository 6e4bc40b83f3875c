/*
 * Holds the display name, logo string and id shown for one brand.
 */
package product.brand

data class BrandDisplayData(
    val displayName: String,
    val displayLogo: String,
    val brandId: String
)
