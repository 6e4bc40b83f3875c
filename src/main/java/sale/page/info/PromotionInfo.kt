/*
 * Holds one promotion's id, type, label and member collection id.
 */
package sale.page.info

data class PromotionInfo(
    val id: Long,
    val promotionType: PromotionType,
    val label: String,
    val memberCollectionId: String,
)
