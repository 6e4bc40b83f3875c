/*
 * Groups the optional lists of shop payment-type and shipping-type display settings.
 */
package com.torlanix.data.model.shoppingcart.v4

data class ShopPayShippingData(
    val ShopPayTypeDisplaySettingDetailList: List<ShopPayTypeDisplaySettingDetail>?,
    val ShopShippingTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail>?
)
