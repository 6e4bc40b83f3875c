/*
 * Holds coupon and store fields that Gson maps from capitalized JSON keys; point values stay
 * strings.
 */
package web.bridge

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("CouponId")
    val couponId: Long,
    @SerializedName("StoreId")
    val storeId: Int,
    @SerializedName("CouponCostPoint")
    val couponCostPoint: String,
    @SerializedName("UserTotalPoint")
    val userTotalPoint: String,
)
