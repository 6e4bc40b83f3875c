/*
 * Holds one shop shipping type's display color, text lines, profile type code and start-to-end
 * display window.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.gson.TorlanixDate

data class ShopShippingTypeDisplaySettingDetail(
    val ColorCode: String,
    val DisplayEndDateTime: TorlanixDate,
    val DisplayStartDateTime: TorlanixDate,
    val DisplayText: List<String>,
    val ShippingProfileTypeDef: String,
    val ShopShippingTypeId: Int,
)
