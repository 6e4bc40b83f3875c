package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Where a flow places its items on the cross axis; the constant names are the serialized values
 * (the items values that the grid layouts read too).
 */
@Serializable
enum class Allignment {
    start, center, end
}
