package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * One option of the custom (catalog) filter: its label and the catalog it selects.
 */
data class CouponCustomFilterOption(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("CatalogId")
    val catalogId: Long?
)
