package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Value object class to define size property as a percentage.
 *
 */
@Serializable
data class PercentSizeUnit(val value: Int) : SizeUnit()
