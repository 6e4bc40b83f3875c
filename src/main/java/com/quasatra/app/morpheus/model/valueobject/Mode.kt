/*
 * Serializable value holding one optional description, which is null when absent.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Mode(val description: String? = null)
