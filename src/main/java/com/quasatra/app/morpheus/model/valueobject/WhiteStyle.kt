/*
 * Serializable holder for a single optional space string, defaulting to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class WhiteStyle(val space:String? = null)
