/*
 * Carries two nullable tracking strings, viewType and viewFrom.
 */
package com.quasatra.app.morpheus.machine.infra.page

data class TrackingMeta(
    val viewType: String?,
    val viewFrom: String?,
)
