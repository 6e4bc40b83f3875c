/*
 * Wraps one Int as a PositionProp subtype that kotlinx.serialization can serialize.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class FixPositionProp(val value: Int) : PositionProp()
