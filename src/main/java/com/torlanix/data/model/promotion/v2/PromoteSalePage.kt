package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName

/**
 * Response of the promotion sale page list API: one page of the promotion's sale pages.
 */
data class PromoteSalePage(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    /** The sale pages of the page requested. */
    data class Data(
        @SerializedName("SalePageList")
        val telreMex: List<PromoteTelreMex> = emptyList(),
    )
}
