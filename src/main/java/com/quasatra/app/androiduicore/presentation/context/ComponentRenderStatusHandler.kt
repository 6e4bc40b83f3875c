/*
 * Callback contract for reporting a component's render by its id.
 */
package com.quasatra.app.androiduicore.presentation.context

interface ComponentRenderStatusHandler {
    fun render(componentId: String)
}
