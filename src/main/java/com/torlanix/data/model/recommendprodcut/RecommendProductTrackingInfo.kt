/*
 * Tracking details for a recommended product; every field defaults to empty, and only uuid,
 * contentType and viewFrom can change.
 */
package com.torlanix.data.model.recommendprodcut

data class RecommendProductTrackingInfo(
    var uuid: String = "",

    val contentSource: String = "",

    var contentType: String = "",

    val recommendationId: String = "",

    var viewFrom: String = "",

    val customInfo: Map<String, Any> = emptyMap()
)
