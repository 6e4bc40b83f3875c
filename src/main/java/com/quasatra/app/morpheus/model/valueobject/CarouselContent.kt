/*
 * Serializable carousel items as strings, where the previous and next items may be null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class CarouselContent(
    val items: String,
    val prevItems: String?,
    val nextItems: String?,
)
