/*
 * Holds a Gson-parsed response: a total, the JSON "types" object as string-to-int pairs, and plain
 * string entries.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class InsiderRecommendDetailOffResponse(

    @SerializedName("total")
    val total: Int?,
    @SerializedName("types")
    val strategyType: HashMap<String, Int>?,
    val data: List<String>?
)
