package com.torlanix.data.model.promotion.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.v3.PromotionEngineMemberTierList
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A promotion as shown on its detail page: its type and discount type, conditions, period, the
 * member tiers it targets and what it applies to.
 */
@Parcelize
data class PromotionV2Data(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("TypeDef")
    val typeDef: String? = null,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: String? = null,
    @SerializedName("TargetTypeDef")
    val targetTypeDef: String? = null,
    @SerializedName("PromotionConditionList")
    val conditionList: List<Condition> = emptyList(),
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("IsRegular")
    val isRegular: Boolean = false,
    @SerializedName("IsHasPromotionImage")
    val isHasPromotionImage: Boolean = false,
    @SerializedName("PromotionImageUrl")
    val promotionImageUrl: String? = null,
    @SerializedName("IsHasExcludedSalePage")
    val isHasExcludedSalePage: Boolean = false,
    @SerializedName("PromotionTargetMemberTierList")
    val promotionTargetMemberTierList: List<PromotionEngineMemberTierList> = emptyList(),
) : Parcelable {
    /** One tier of the promotion: reached at totalQty items or totalPrice, it takes off discountPrice or discountRate. */
    @Parcelize
    data class Condition(
        @SerializedName("TotalQty")
        val totalQty: Int = 0,
        @SerializedName("TotalPrice")
        val totalPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("DiscountPrice")
        val discountPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("DiscountRate")
        val discountRate: BigDecimal = BigDecimal.ZERO,
    ) : Parcelable
}
