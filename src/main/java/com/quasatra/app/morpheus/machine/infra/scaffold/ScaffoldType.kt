/*
 * Describes which parts of a screen scaffold are filled; every part is optional and null by
 * default.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

/**
 * Only dialog holds several items, keyed by string, where every other slot holds at most one.
 */
data class ScaffoldType(
    val appBar: ScaffoldItemType? = null,
    val bottomNavBar: ScaffoldItemType? = null,
    val body: ScaffoldItemType? = null,
    val drawer: ScaffoldItemType? = null,
    val endDrawer: ScaffoldItemType? = null,
    val fixNavBar: ScaffoldItemType? = null,
    val bottomSheet: ScaffoldItemType? = null,
    val modal: ScaffoldItemType? = null,
    val toast: ScaffoldItemType? = null,
    val dialog: Map<String, ScaffoldItemType>? = null,
)
