/*
 * Gson model of a recommendation result: items carrying only a productId, plus scenarioId, recId
 * and modelId strings.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

data class MinevelRecommendResponse(
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("scenarioId")
    val scenarioId: String?,
    @SerializedName("recId")
    val recId: String?,
    @SerializedName("modelId")
    val modelId: String?,
) {

    /**
     * Every field is nullable with no default, so any key missing from the JSON leaves it null.
     */
    data class Item(
        @SerializedName("productId")
        val productId: String?
    )
}
