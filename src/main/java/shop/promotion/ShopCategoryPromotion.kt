/*
 * Flat model of a shop category promotion, built from the GraphQL Promotion fragment.
 */
package shop.promotion

import app.metafield.TimestampDate
import com.torlanix.graphql.api.fragment.Promotion

data class ShopCategoryPromotion(
    val id: Int,
    val name: String?,
    val description: String?,
    val startTime: TimestampDate?,
    val endTime: TimestampDate?,
    val conditionDiscountType: String?,
    val conditionType: String?,
    val rules: List<String>,
    val isPromotionEngine: Boolean,
) {
    /**
     * Copies the fragment field by field, turning a null rules list into an empty list and a null
     * isPromotionEngine into false, so those two fields are never null; for example, a promotion
     * with no rules gives rules = [] and isPromotionEngine = false.
     */
    constructor(bffPromotion: Promotion) : this(
        id = bffPromotion.id,
        name = bffPromotion.name,
        description = bffPromotion.description,
        startTime = bffPromotion.startTime,
        endTime = bffPromotion.endTime,
        conditionDiscountType = bffPromotion.promotionConditionDiscountType,
        conditionType = bffPromotion.promotionConditionType,
        rules = bffPromotion.rules?.toList() ?: emptyList(),
        isPromotionEngine = bffPromotion.isPromotionEngine ?: false
    )
}
