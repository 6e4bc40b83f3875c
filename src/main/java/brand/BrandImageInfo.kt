/*
 * Holds a brand's id, display name, main image URL and logo URL.
 */
package brand

data class BrandImageInfo(
    val brandId: String,
    val brandDisplayName: String,
    val imageUrl: String,
    val logoUrl: String,
)
