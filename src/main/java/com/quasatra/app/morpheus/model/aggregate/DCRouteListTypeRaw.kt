/*
 * Serializable route list for one domain, whose routes default to an empty list when the input
 * omits them.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCRouteListTypeRaw(
    val domain: String,
    val routes: List<RouteData> = emptyList()
)
