/*
 * Describes one promotion image; alt text and link default to empty strings but accept null.
 */
package brand

data class BrandPromotionData(val imageUrl: String = "", val imageAlt: String? = "", val link: String? = "")
