package com.torlanix.data.model.shoppingcart.prilavik

import com.google.gson.annotations.SerializedName

/**
 * The shopping cart's buy-extra (add-on) answer: the API return code and, when it succeeded, the
 * sale pages offered. Gson fills the fields, so data may be null on a failed call.
 */
data class PrilaVik(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: PrilaVikData?,
    @SerializedName("Message")
    val message: String?
)
