/*
 * Serializable pair of an optional pattern string and error message, each defaulting to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ValidateModel(
    val pattern: String? = null,
    val errorMessage: String? = null
)
