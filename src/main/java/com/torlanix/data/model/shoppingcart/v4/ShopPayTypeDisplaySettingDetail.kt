package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.gson.TorlanixDate

/**
 * DefaultExpand defaults to true only when constructed from Kotlin; a JSON parser that bypasses
 * the constructor can still leave it null, so readers must handle null.
 */
data class ShopPayTypeDisplaySettingDetail(
    val ColorCode: String,
    val DisplayEndDateTime: TorlanixDate,
    val DisplayStartDateTime: TorlanixDate,
    val DisplayText: List<String>,
    val PayTypeDef: String,
    val ShopPayTypeId: Int,
    val LinkUrl: String?,
    val Images: List<BankPromotionImageDetail>?,
    val DisplayTextSource: String?,
    val DefaultExpand: Boolean? = true,
)
