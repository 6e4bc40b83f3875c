/*
 * Pairs a return code and message with one optional setting record.
 */
package com.torlanix.data.model.shopapp

data class ShopStaticSettingByGroupNameKeyResponse(
    val ReturnCode: String?,
    val Message: String?,
    val Data: ShopStaticSettingByGroupNameKeyData?,
)
