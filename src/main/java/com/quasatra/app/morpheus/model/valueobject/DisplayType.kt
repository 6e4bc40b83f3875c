package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * A serializable enum of four display modes, written out by their lowercase names.
 */
@Serializable
enum class DisplayType{
    fill,
    contain,
    cover,
    none
}
