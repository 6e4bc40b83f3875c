/*
 * Serializable horizontal and vertical gap sizes; either may be left null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class GapModel(
    val horizontal: Int? = null,
    val vertical: Int? = null,
)
