package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * One promotion of the cart (PromotionList of ShoppingCartData): its conditions, whether the cart
 * meets them, and, for promotion-engine free gifts, the gift tiers (drariVoRules).
 */
data class PromotionList(
    @SerializedName("PromotionId")
    override val promotionId: Int? = null,
    @SerializedName("Title")
    override val title: String? = null,
    @SerializedName("PicUrl")
    override val picUrl: String? = null,
    @SerializedName("PromotionConditionTypeDef")
    override val promotionConditionTypeDef: String? = null,
    @SerializedName("PromotionConditionDiscountTypeDef")
    override val promotionConditionDiscountTypeDef: String? = null,
    @SerializedName("IsPromotionMatchCondition")
    override val isPromotionMatchCondition: Boolean? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
    @SerializedName("DisplayType")
    val displayType: PromotionDisplayType? = null,
    @SerializedName("IsRegisterPromotionShow")
    val isRegisterPromotionShow: Boolean? = null,
    @SerializedName("CalculateTypeDef")
    val calculateTypeDef: String? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("Rules")
    val drariVoRules: List<DrariVoRule>? = null,
    @SerializedName("FirstStepUnmatchedPrice")
    val firstStepUnmatchedPrice: BigDecimal? = null,
    @SerializedName("FirstStepUnmatchedPiece")
    val firstStepUnmatchedPiece: Int? = null,
    @SerializedName("IsAutoFillPromotionEngineFreeGiftSoldOut")
    val isAutoFillPromotionEngineFreeGiftSoldOut: Boolean = false,
) : IPromotionListWrapper
