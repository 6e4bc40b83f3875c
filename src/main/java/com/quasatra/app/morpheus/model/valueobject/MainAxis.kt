/*
 * Serializable enum of two axes, whose lower-case names serialize as written.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class MainAxis {
    horizontal, vertical
}
