package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One route of the routing list (api/v1/config/route/list), also what the route path matcher
 * script returns. The id is named "_id" in JSON. [urlQueryParam] is set only on routes cached
 * for a matched path with its query.
 */
@Serializable
data class RouteData(
    @SerialName("_id")
    val id: String,
    val path: String,
    val urlQueryParam: Map<String, List<String>>? = null,
    val pageId: String? = null,
    val channel: String? = null,
    val lang: String? = null,
    val tags: List<String>? = null,
    val preload: List<String>? = null,
    val groups: Groups? = null,
)
