/*
 * Serializable value object with three optional strings, each null when omitted from input.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Overflow(val all: String? = null, val x: String? = null, val y: String? = null)
