/*
 * Serializable wrapper for one optional src string, which is null when missing from the input.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class VideoSrc(
    val src: String? = null
)
