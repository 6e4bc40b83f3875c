package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

/**
 * The gifts of a free-gift promotion, one group per gift rule; every field may be absent.
 */
data class DrariVoGiftListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: List<DrariVoGiftGroup>?,
    @SerializedName("Message")
    val message: String?,
)
