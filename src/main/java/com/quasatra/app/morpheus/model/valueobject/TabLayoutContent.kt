package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Tab layout content: optional tab bar and tab section values. */
@Serializable
data class TabLayoutContent(
    val tabBar: String? = null,
    val tabSection: String? = null,
)
