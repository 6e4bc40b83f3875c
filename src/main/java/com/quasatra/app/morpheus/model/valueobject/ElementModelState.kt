/*
 * Serializable pair of optional hover and focus states; either one left out of the input decodes
 * as null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementModelState(
    val hover: ElementState? = null,
    val focus: ElementState? = null,
)
