package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.v2.PromoteTelreMex

/**
 * One promotion of the promotion list: its labels, period and the sale pages shown with it.
 * Member-collection promotions carry the collection id that a member must belong to.
 */
data class PromotionDiscountItem(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("TopBlockText")
    val topBlockText: String? = null,
    @SerializedName("PromotionTopLabel")
    val promotionTopLabel: String? = null,
    @SerializedName("PromotionLabelList")
    val promotionLabelList: List<String>? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("ExtraDateTimeText")
    val extraDateTimeText: String? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
    @SerializedName("IsStoreOnlyPromotion")
    val isStoreOnlyPromotion: Boolean = false,
    @SerializedName("SalePageList")
    val telreMex: List<PromoteTelreMex>? = null,
    @SerializedName("TargetMemberType")
    val targetMemberType: TargetMemberType? = null,
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String? = null,
)
