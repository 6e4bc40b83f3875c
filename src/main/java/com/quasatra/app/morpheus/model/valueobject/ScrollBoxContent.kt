/*
 * Serializable payload holding an items string plus optional previous and next item strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable data class ScrollBoxContent(
    val items: String,
    val prevItems: String?,
    val nextItems: String?,
)
