/*
 * Gson model of one template field: two key strings plus display type and text size, weight and
 * colour, all kept as raw strings.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class TemplateField(
    @SerializedName("key")
    val key: String,
    @SerializedName("templateFieldKey")
    val templateFieldKey: String,
    @SerializedName("displayType")
    val displayType: String,
    @SerializedName("textSize")
    val textSize: String,
    @SerializedName("textWeight")
    val textWeight: String,
    @SerializedName("textColor")
    val textColor: String
)
