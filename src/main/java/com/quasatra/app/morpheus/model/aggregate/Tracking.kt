/*
 * Serializable pair of optional labels: a view type and a content type.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val viewType: String?,
    val contentType: String?,
)
