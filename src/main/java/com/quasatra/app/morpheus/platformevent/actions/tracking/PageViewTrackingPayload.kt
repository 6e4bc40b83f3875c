/*
 * Declares the page-view tracking payload: six nullable strings read from snake_case JSON keys,
 * which PageViewTrackingAction decodes while tolerating absent keys.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageViewTrackingPayload(
    @SerialName("view_type")
    val viewType: String?,
    @SerialName("content_source")
    val contentSource: String?,
    @SerialName("view_title")
    val viewTitle: String?,
    @SerialName("view_id")
    val viewId: String?,
    @SerialName("view_detail")
    val viewDetail: String?,
    @SerialName("view_from")
    val viewFrom: String?
)
