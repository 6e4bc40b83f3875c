/*
 * Gson model of one shop payment type's display settings; SerializedName binds each property to
 * its JSON key, and two TorlanixDate values bound the display window.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Only linkUrl, images, displayTextSource and defaultExpand are nullable; the true default for
 * defaultExpand applies only when a Kotlin constructor call omits it.
 */
data class ShopPayTypeDisplaySettingDetail(
    @SerializedName("ColorCode")
    val colorCode: String,
    @SerializedName("DisplayEndDateTime")
    val displayEndDateTime: TorlanixDate,
    @SerializedName("DisplayStartDateTime")
    val displayStartDateTime: TorlanixDate,
    @SerializedName("DisplayText")
    val displayText: List<String>,
    @SerializedName("PayTypeDef")
    val payTypeDef: String,
    @SerializedName("ShopPayTypeId")
    val shopPayTypeId: Int,
    @SerializedName("LinkUrl")
    val linkUrl: String?,
    @SerializedName("Images")
    val images: List<BankPromotionImageDetail>?,
    @SerializedName("DisplayTextSource")
    val displayTextSource: String?,
    @SerializedName("DefaultExpand")
    val defaultExpand: Boolean? = true,
)
