/*
 * Serializable direction for a tab scroll box: horizontal or vertical.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class TabScrollBoxDirection {
    horizontal,
    vertical;
}
