/*
 * Adapts a plain lambda to ComponentRenderStatusHandler, passing each component id through
 * unchanged.
 */
package com.quasatra.app.androiduicore.presentation.context

class ComponentRenderStatusHandlerImpl(
    private val onRender: (id: String) -> Unit,
): ComponentRenderStatusHandler {
    override fun render(componentId: String) {
        onRender.invoke(componentId)
    }
}
