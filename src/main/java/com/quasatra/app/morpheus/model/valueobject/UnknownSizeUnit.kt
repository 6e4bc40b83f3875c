package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Stateless fallback size unit carrying no fields of its own.
 */
@Serializable
object UnknownSizeUnit : SizeUnit()
