/*
 * Declares a serializable payload holding an item's id, name, view type and price, all nullable
 * and read from snake_case JSON keys.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InsertFavTrackingPayload(
    @SerialName("id")
    val itemId: String?,
    @SerialName("name")
    val itemName: String?,
    @SerialName("view_type")
    val viewType: String?,
    @SerialName("price")
    val price: Double?
)
