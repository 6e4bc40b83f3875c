package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import promotion4.ConditionType
import promotion4.DiscountType

/**
 * A promotion that a sale page takes part in, as listed in the sale page info: its period, the
 * kind of condition ([typeDef]) and discount ([discountTypeDef]), the label shown on the page and
 * which members or regions it targets.
 */
data class Promotion(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
    @SerializedName("TypeDef")
    val typeDef: ConditionType = ConditionType.Unknown,
    @SerializedName("TargetRegionTypeDef")
    val targetRegionTypeDef: String? = null,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: DiscountType = DiscountType.Unknown,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("SalePagePromotionLabel")
    val salePagePromotionLabel: String? = null,
    @SerializedName("DisplaySetting")
    val displaySetting: PromotionDisplaySetting? = null,
    @SerializedName("PromotionEngineMemberCollectionId")
    val promotionEngineMemberCollectionId: String? = null,
    @SerializedName("PromotionEngineTargetMemberType")
    val promotionEngineTargetMemberType: TargetMemberType? = null,
    @SerializedName("PromotionTargetMemberTierList")
    val promotionTargetMemberTierList: List<PromotionTargetMemberTier> = emptyList(),
) {

    /**
     * A member tier the promotion is limited to.
     */
    data class PromotionTargetMemberTier(
        @SerializedName("PromotionTargetMemberTierId")
        val promotionTargetMemberTierId: Int = 0,
        @SerializedName("CrmShopMemberCardName")
        val crmShopMemberCardName: String? = null,
        @SerializedName("IsPromotionEngine")
        val isPromotionEngine: Boolean = false,
    )
}
