/*
 * Holds a serializable screen layout as optional ScaffoldItem slots, plus string-keyed dialogs
 * that default to an empty map.
 */
package com.quasatra.app.morpheus.model.raw

import kotlinx.serialization.Serializable

/**
 * Body is the only slot without a default, so every constructor call must pass it, even if only as
 * null.
 */
@Serializable
data class Scaffold(
    val appBar: ScaffoldItem? = null,
    val bottomNavBar: ScaffoldItem? = null,
    val body: ScaffoldItem?,
    val drawer: ScaffoldItem? = null,
    val endDrawer: ScaffoldItem? = null,
    val fixNavBar: ScaffoldItem? = null,
    val bottomSheet: ScaffoldItem? = null,
    val modal: ScaffoldItem? = null,
    val toast: ScaffoldItem? = null,
    val dialog: Map<String, ScaffoldItem> = mutableMapOf(),
)
