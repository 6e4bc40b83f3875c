/*
 * Flattens a promotion from the sale page extra query into a value object, copying scalar fields
 * directly and converting the display setting and target member type through their own factories.
 * The source object is also kept whole in the promotion field, so callers can still reach data
 * that is not copied out.
 */
package app.salepage

import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import app.metafield.TimestampDate

data class Promotion2(
    val promotionId: Int?,
    val name: String?,
    val isPromotionEngine: Boolean?,
    val typeDef: String?,
    val targetRegionTypeDef: String?,
    val discountTypeDef: String?,
    val startDateTime: TimestampDate?,
    val endDateTime: TimestampDate?,
    val salePagePromotionLabel: String?,
    val promotion: Android_salePage_extraQuery.Promotion?,
    val displaySetting: PromotionDisplaySetting?,
    val promotionEngineMemberCollectionId: String?,
    val promotionEngineTargetMemberType: TargetMemberType?,
) {
    /**
     * promotionEngineTargetMemberType arrives as text; toIntOrNull turns "3" into 3 and blank,
     * non-numeric or null text into null before fromNumber is asked for the enum value.
     */
    constructor(promotion: Android_salePage_extraQuery.Promotion) : this(
        promotionId = promotion.promotionId,
        name = promotion.name,
        isPromotionEngine = promotion.isPromotionEngine,
        typeDef = promotion.typeDef,
        targetRegionTypeDef = promotion.targetRegionTypeDef,
        discountTypeDef = promotion.discountTypeDef,
        startDateTime = promotion.startDateTime,
        endDateTime = promotion.endDateTime,
        salePagePromotionLabel = promotion.salePagePromotionLabel,
        promotion = promotion,
        displaySetting = PromotionDisplaySetting.from(promotion.displaySetting),
        promotionEngineMemberCollectionId = promotion.promotionEngineMemberCollectionId,
        promotionEngineTargetMemberType = TargetMemberType.fromNumber(
            promotion.promotionEngineTargetMemberType?.toIntOrNull()
        ),
    )

    /**
     * Labels its output as Promotion and embeds the raw query object's own string form, so log
     * lines can be long.
     */
    override fun toString(): String =
        "Promotion(promotionId=$promotionId, name=$name, isPromotionEngine=$isPromotionEngine, " +
            "typeDef=$typeDef, targetRegionTypeDef=$targetRegionTypeDef, discountTypeDef=$discountTypeDef, " +
            "startDateTime=$startDateTime, endDateTime=$endDateTime, " +
            "salePagePromotionLabel=$salePagePromotionLabel, promotion=$promotion, " +
            "displaySetting=$displaySetting, " +
            "promotionEngineMemberCollectionId=$promotionEngineMemberCollectionId, " +
            "promotionEngineTargetMemberType=$promotionEngineTargetMemberType)"
}
