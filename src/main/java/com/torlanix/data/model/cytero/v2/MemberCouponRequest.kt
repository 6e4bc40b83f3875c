/*
 * Gson body for a paged member-coupon query; each property's JSON key comes from its
 * SerializedName, not its Kotlin name.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * couponType goes out as "typeDef"; source and couponIds take their defaults only when callers
 * omit them.
 */
data class MemberCouponRequest(

    @SerializedName("shopId")
    val shopId: Int,

    @SerializedName("supportVersion")
    val supportVersion: Int,

    @SerializedName("offset")
    val offset: Int,

    @SerializedName("limit")
    val limit: Int,

    @SerializedName("typeDef")
    val couponType: String?,

    @SerializedName("cyteroCustomId")
    val customCouponTypeId: Long?,

    @SerializedName("channel")
    val channel: CouponChannel,

    @SerializedName("catalogId")
    val catalogId: Long,

    @SerializedName("sort")
    val sort: CouponSort,

    @SerializedName("couponIds")
    val couponIds: List<Long> = emptyList(),

    @SerializedName("source")
    val source: String = "AndroidApp"

)
