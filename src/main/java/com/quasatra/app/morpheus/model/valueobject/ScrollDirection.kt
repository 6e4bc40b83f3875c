/*
 * Serializable choice between the two scroll axes.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable enum class ScrollDirection {
    horizontal, vertical
}
