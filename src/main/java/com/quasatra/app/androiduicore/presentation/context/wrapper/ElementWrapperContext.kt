/*
 * Wraps an element model with its type, href value, event and an optional click action the element
 * supplies itself.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.HrefModel
import kotlinx.serialization.json.JsonObject as CategoryDerivedState

data class ElementWrapperContext(
    val model: ElementModel?,
    val elementType: String?,
    val hrefValue: String?,
    val event: Event?,
    val defaultClickBehavior: (() -> Unit)? = null, // 某些元件允許加上組件本身的 click action
) {
    companion object {
        /**
         * Type and href come from the model, so both are null for a null model, and href is set
         * only for an HrefModel; defaultClickBehavior stays null.
         */
        fun from(
            model: ElementModel?,
            event: Event,
        ) = ElementWrapperContext(
            model,
            model?.elementType,
            (model as? HrefModel)?.hrefValue,
            event,
        )
    }

    data class Event(
        val clickEvents: List<String>?,
        val actionPayload: CategoryDerivedState?,
    )
}
