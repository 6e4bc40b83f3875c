/*
 * Models one coupon record that Gson reads from capitalized JSON keys, holding its ids, three
 * serial numbers, status text, used and taken flags, validity dates and use time.
 */
package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The JSON keys UseStatus and TakeStatus are read as the booleans isUsed and isTaken. Only
 * memberId is nullable by type, yet Gson sets fields without running this constructor, so a
 * missing key can still leave another field null.
 */
data class PhpCouponTakeData(
    @SerializedName("UserCouponId")
    val userCouponId: Long,
    @SerializedName("MemberId")
    val memberId: Int?,
    @SerializedName("ShopId")
    val shopId: Long,
    @SerializedName("PubContentId")
    val pubContentId: Int,
    @SerializedName("CouponSerialNumber")
    val couponSerialNumber: String,
    @SerializedName("SerialNumber1")
    val serialNumber1: String,
    @SerializedName("SerialNumber2")
    val serialNumber2: String,
    @SerializedName("SerialNumber3")
    val serialNumber3: String,
    @SerializedName("Status")
    val status: String,
    @SerializedName("UseStatus")
    val isUsed: Boolean,
    @SerializedName("TakeStatus")
    val isTaken: Boolean,
    @SerializedName("UseStartDate")
    val useStartDate: String,
    @SerializedName("UseEndDate")
    val useEndDate: String,
    @SerializedName("Kind")
    val kind: String,
    @SerializedName("UseAfterDay")
    val useAfterDay: Int,
    @SerializedName("UseDuration")
    val useDuration: Int,
    @SerializedName("LocationCouponUseDurationType")
    val locationCouponUseDurationType: String,
    @SerializedName("UseDatetime")
    val useDateTime: TorlanixDate
)
