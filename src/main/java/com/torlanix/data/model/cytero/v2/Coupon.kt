package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * A coupon of the shop's coupon list (coupon center v2). Every field is nullable because the
 * server may omit any of them.
 */
data class Coupon(
    @SerializedName("CouponId")
    val couponId: Long?,

    @SerializedName("TypeDef")
    val couponType: CouponType?,

    @SerializedName("ActType")
    val actType: CouponActType?,

    @SerializedName("DurationType")
    val durationType: CouponDurationType?,

    @SerializedName("CyteRoCustomName")
    val cyteRoCustomName: String?,

    @SerializedName("IsOnline")
    val isOnline: Boolean?,

    @SerializedName("IsOffline")
    val isOffline: Boolean?,

    @SerializedName("CatalogList")
    val catalogList: List<CouponCatalog>?,

    @SerializedName("DiscountType")
    val discountType: CouponDiscountType?,

    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,

    @SerializedName("DiscountPercent")
    val discountPercent: BigDecimal?,

    @SerializedName("PriceThreshold")
    val priceThreshold: BigDecimal?,

    @SerializedName("PieceThreshold")
    val pieceThreshold: Int?,

    @SerializedName("TotalQty")
    val totalQty: Int?,

    @SerializedName("MemberTierList")
    val memberTierList: List<CouponMemberTier>?,

    @SerializedName("MemberCollectionIdList")
    val memberCollectionIdList: List<String>?,

    @SerializedName("MemberCollectionDisplayName")
    val memberCollectionDisplayName: String?,

    @SerializedName("DisplayText")
    val displayText: String?,

    @SerializedName("ImageUrl")
    val imageUrl: String?,

    @SerializedName("Sort")
    val sort: Int?,

    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,

    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,

    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,

    @SerializedName("UsingEndDateTime")
    val usingEndDateTime: TorlanixDate?,

    /** True when the coupon is dispatched to chosen stores, so a store must be picked to take it. */
    @SerializedName("IsAssignLocationDispatched")
    val isAssignLocationDispatched: Boolean? = null,
)
