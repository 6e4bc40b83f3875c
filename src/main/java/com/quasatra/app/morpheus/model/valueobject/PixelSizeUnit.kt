package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Value object class to define size property with fixed size.
 *
 */
@Serializable
data class PixelSizeUnit(val value: Double) : SizeUnit()
