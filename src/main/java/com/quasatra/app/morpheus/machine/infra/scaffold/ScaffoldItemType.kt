/*
 * Immutable id and type pair; data class equality compares both.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

data class ScaffoldItemType(val id: String, val type: String)
