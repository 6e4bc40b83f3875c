package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable; DeleteFavTrackingAction decodes with explicitNulls = false, so a missing
 * key becomes null.
 */
@Serializable
data class DeleteFavTrackingPayload(
    @SerialName("id")
    val itemId: String?,
    @SerialName("name")
    val itemName: String?,
    @SerialName("view_type")
    val viewType: String?,
    @SerialName("price")
    val price: Double?
)
