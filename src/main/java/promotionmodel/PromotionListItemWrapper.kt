/*
 * Display data for one promotion list entry, including its navigation type.
 */
package promotionmodel

data class PromotionListItemWrapper(
    val promotionId: Int,
    val topBlockText: String,
    val topBlockLinkText: String,
    val imageUrls: List<String>,
    val title: String,
    val tags: List<String>,
    val dateTime: String,
    val navType: PromotionNavType
)
