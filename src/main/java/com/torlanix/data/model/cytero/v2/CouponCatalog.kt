package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * A custom catalog a coupon belongs to; its name is shown as a tag.
 */
data class CouponCatalog(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?
)
