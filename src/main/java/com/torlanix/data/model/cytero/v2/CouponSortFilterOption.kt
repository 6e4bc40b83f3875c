package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * One option of the sort filter: its label and the sort order it selects.
 */
data class CouponSortFilterOption(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("Key")
    val key: CouponSort?
)
