/*
 * Same shape as the string-entry response, except each data entry is an object whose "item_id"
 * Gson maps to itemId.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class InsiderRecommendResponse(

    @SerializedName("total")
    val total: Int?,
    @SerializedName("types")
    val strategyType: HashMap<String, Int>?,
    val data: List<Data>?
) {

    data class Data(
        @SerializedName("item_id")
        val itemId: String?
    )
}
