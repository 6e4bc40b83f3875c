/*
 * Serializable PositionProp subtype that keeps its value as a String, unlike the numeric size
 * units.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PercentPositionProp(val value: String) : PositionProp()
