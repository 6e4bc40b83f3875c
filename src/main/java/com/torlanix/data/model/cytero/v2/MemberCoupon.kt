package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * A coupon the member holds (one slave copy of a coupon). Every field is nullable because the
 * server may omit any of them.
 */
data class MemberCoupon(
    @SerializedName("CouponId")
    val couponId: Long?,

    @SerializedName("CouponSlaveId")
    val couponSlaveId: Long?,

    @SerializedName("TypeDef")
    val couponType: CouponType?,

    @SerializedName("ActType")
    val actType: CouponActType?,

    @SerializedName("CyteRoCustomId")
    val cyteRoCustomId: Long?,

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

    @SerializedName("DisplayText")
    val displayText: String?,

    @SerializedName("ImageUrl")
    val imageUrl: String?,

    @SerializedName("Sort")
    val sort: Int?,

    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,

    @SerializedName("UsingEndDateTime")
    val usingEndDateTime: TorlanixDate?,

    @SerializedName("VerificationType")
    val verificationType: CouponVerificationType?,

    @SerializedName("OfflineUseOuterUrl")
    val offlineUseOuterUrl: String?,

    @SerializedName("OfflineUseOuterCode")
    val offlineUseOuterCode: String?,

    @SerializedName("IsExchangeLocation")
    val isExchangeLocation: Boolean?,

    @SerializedName("ExchangeLocationId")
    val exchangeLocationId: Int?,

    @SerializedName("Status")
    val status: MyCouponStatus? = null,
)
