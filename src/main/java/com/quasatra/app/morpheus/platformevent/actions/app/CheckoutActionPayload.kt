/*
 * Checkout event fields decoded from "id" and "view_type"; either stays null when absent.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutActionPayload(
    @SerialName("id") val salePageId: String? = null,
    @SerialName("view_type") val viewType: String? = null
)
