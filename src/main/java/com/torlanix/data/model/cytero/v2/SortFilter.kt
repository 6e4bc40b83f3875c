/*
 * Named list of sort options read by Gson; missing keys stay null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class SortFilter(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("SortOptions")
    val options: List<CouponSortFilterOption>?
)
