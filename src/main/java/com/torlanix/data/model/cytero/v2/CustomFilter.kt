package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The custom (catalog) filter group; both fields may be absent.
 */
data class CustomFilter(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("CustomOptions")
    val options: List<CouponCustomFilterOption>?
)
