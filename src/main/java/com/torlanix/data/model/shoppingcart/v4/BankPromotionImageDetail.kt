package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * One bank promotion image of a pay type: the image, the page it links to and the time from which
 * it may be shown.
 */
data class BankPromotionImageDetail(
    @SerializedName("ImagePath")
    val imagePath: String?,
    @SerializedName("LinkUrl")
    val linkUrl: String?,
    @SerializedName("DisplayStartDateTime")
    val displayStartDateTime: TorlanixDate,
)
