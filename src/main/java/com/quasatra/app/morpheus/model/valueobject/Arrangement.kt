package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * How a flow spreads its items along the main axis; the constant names are the serialized values
 * (the justify values that the grid layouts read too).
 */
@Serializable
enum class Arrangement {
    start, center, end, between, around, evenly
}
