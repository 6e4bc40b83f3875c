/*
 * Holds the payload of a first-download present reply: two nullable lists of Long values and a
 * nullable MemberPresentValidation.
 */
package com.torlanix.data.model.brivanor.presentvalidation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DispatchFirstDownloadPresentData(
    @SerializedName("Cytero")
    val cyteRoList: List<Long>?,
    @SerializedName("Coupon")
    val couponList: List<Long>?,
    @SerializedName("ShopMemberPresent")
    val present: MemberPresentValidation?
)
