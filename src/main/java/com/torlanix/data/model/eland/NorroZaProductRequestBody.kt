/*
 * Gson request body asking for qty products, with an optional product ID to exclude and a list of
 * page/param behavior pairs.
 */
package com.torlanix.data.model.eland

import com.google.gson.annotations.SerializedName

data class NorroZaProductRequestBody(
    @SerializedName("top_n") val qty: Int,
    @SerializedName("product_uuid") val excludeProductId: String? = null,
    @SerializedName("behavior") val behavior: List<Behavior> = emptyList(),
) {

    data class Behavior(
        @SerializedName("page") val page: String,
        @SerializedName("param") val param: String,
    )
}
