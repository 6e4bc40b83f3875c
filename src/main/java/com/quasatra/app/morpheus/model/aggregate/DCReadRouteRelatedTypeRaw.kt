/*
 * Carries a route read result: route data beside the page, with Dep values encoded through
 * DepSerializer and JSON produced via the shared jsonConfig.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

/**
 * Unlike the page variant, deps has no default, so decoding input without a deps key fails.
 */
@Serializable
data class DCReadRouteRelatedTypeRaw(
    val schema: String? = "",
    val route: RouteData?,
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep>,
    val tags: List<String> = emptyList()
) {
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(serializer(), this)
    }
}
