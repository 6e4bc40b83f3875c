/*
 * Bundles a component's namespace, href value and optional event, whose actionPayload is a kotlinx
 * JsonObject under an alias.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import kotlinx.serialization.json.JsonObject as CategoryDerivedState

data class ComponentWrapperContext(
    val componentNamespace: String?,
    val hrefValue: String?,
    val event: Event?,
) {
    data class Event(
        val clickEvents: List<String>?,
        val actionPayload: CategoryDerivedState?,
    )
}
