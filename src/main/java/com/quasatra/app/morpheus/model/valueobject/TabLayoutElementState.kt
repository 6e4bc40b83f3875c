package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Interactive element states of a tab layout. */
@Serializable
data class TabLayoutElementState(
    val hover: ElementState? = null,
    val focus: ElementState? = null,
    val selected: ElementState? = null,
    val disabled: ElementState? = null,
)
