/*
 * Gson model of a recommendation reply. The nested Data gives a title, product IDs read as
 * integers from the inner "data" key, fallback types, and a Mode with its id and version.
 */
package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

data class JooiiRecommendProductResponse(

    val data: Data?
) {
    data class Data(
        @SerializedName("title")
        val title: String?,
        @SerializedName("data")
        val productIds: List<Int>?,
        @SerializedName("fallbackType")
        val fallbackType: List<String>,
        @SerializedName("mode")
        val mode: Mode?
    )

    data class Mode(
        @SerializedName("modeId")
        val modeId: String?,
        @SerializedName("version")
        val version: String?
    )
}
