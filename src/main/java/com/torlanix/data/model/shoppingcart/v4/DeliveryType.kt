package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One way of delivering within a shipping type (DeliveryTypeList): its temperature, its fee and how
 * the fee is billed, and whether it is the selected one.
 */
data class DeliveryType(
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("TypeName")
    var typeName: String = "",
    @SerializedName("ShippingProfileTypeDef")
    var shippingProfileTypeDef: String? = null,
    @SerializedName("TemperatureTypeDef")
    var temperatureTypeDef: String? = null,
    @SerializedName("FeeTypeDef")
    var feeTypeDef: String? = null,
    @SerializedName("OriginalFeeTypeDef")
    var originalFeeTypeDef: String? = null,
    @SerializedName("Fee")
    var fee: BigDecimal? = null,
    @SerializedName("TotalFee")
    var totalFee: BigDecimal? = null,
    @SerializedName("IsReachFreeFee")
    var isReachFreeFee: Boolean? = null,
    @SerializedName("ShippingCouponDiscount")
    var shippingCouponDiscount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShippingCouponSlaveId")
    var shippingCouponSlaveId: Long = 0L,
    @SerializedName("WeightLimit")
    var weightLimit: BigDecimal? = null,
    @SerializedName("IsSelected")
    var isSelected: Boolean = false,
    @SerializedName("Description")
    var description: String? = null,
    @SerializedName("CanBookingPickupDate")
    var canBookingPickupDate: Boolean = false,
    @SerializedName("Hint")
    var hint: String? = null,
    @SerializedName("EnabledCombineTradesOrderFee")
    var enabledCombineTradesOrderFee: Boolean? = null,
)
