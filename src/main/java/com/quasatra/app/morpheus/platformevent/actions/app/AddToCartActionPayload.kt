package com.quasatra.app.morpheus.platformevent.actions.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param salePageId 上架頁ID
 */
@Serializable
data class AddToCartActionPayload(
    @SerialName("id") val salePageId: String? = null,
    @SerialName("view_type") val viewType: String? = null
)
