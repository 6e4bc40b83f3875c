/*
 * Describes product-source settings read through Gson. Every field is nullable and stays null when
 * its key is absent.
 */
package com.torlanix.data.model.cms.model.data

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its property name, so the JSON keys stay fixed even if a property is
 * renamed.
 */
data class CmsProductInfo(
    @SerializedName("categoryId")
    val categoryId: Int? = null,
    @SerializedName("orderBy")
    val orderBy: String? = null,
    @SerializedName("heightWidthRatio")
    val heightWidthRatio: Double? = null,
    @SerializedName("sourceType")
    val sourceType: String? = null,
    @SerializedName("recommendationMaxCount")
    val recommendationMaxCount: Int? = null,
    @SerializedName("sourceId")
    val sourceId: String? = null,
    @SerializedName("provider")
    val provider: String? = null
)
