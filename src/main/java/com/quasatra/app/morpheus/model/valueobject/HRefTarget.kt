/*
 * Serializable link targets whose constant names match the HTML target keywords.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class HRefTarget {
    _self, _blank, _top
}
