/*
 * Renders one scaffold item by reading its UI state from the machine and drawing either a whole
 * page or a single component, depending on the content type. The content is wrapped in a
 * render-status handler, so the skeleton from LocalSkeletonHost is dismissed once the page's first
 * component or the standalone component reports that it has rendered. Nothing is drawn when the
 * machine is null, when the state says to skip, or when the content machine is not of the expected
 * type.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.LocalSkeletonHost
import com.quasatra.app.androiduicore.presentation.context.ProvideComponentRenderStatusHandler
import com.quasatra.app.androiduicore.presentation.context.SkeletonState
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.page.DCPage
import com.quasatra.app.androiduicore.presentation.infra.page.producePageUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine

@Composable
fun DCViewItem(machine: ScaffoldItemMachine?) {
    if (machine == null) return
    DCLogger.log(LogLevel.Verbose) { "[UICORE] ViewItem stateMachine id =${machine.context.id}" }
    // Positional destructuring, so the order must match the state type's components; the third
    // value is ignored.
    val (shouldSkip, id, _, contentType, contentId, contentMachine) = produceScaffoldItemUIState(machine)
    if (shouldSkip) return

    DCLogger.log(LogLevel.Verbose) { "[UICORE] ViewItem id = $id, contentType = $contentType, contentId = $contentId" }

    val skeletonHost = LocalSkeletonHost.current

    // Any other contentType draws nothing and leaves the skeleton showing.
    when (contentType) {
        "page" -> {
            val pageMachine = contentMachine as? PageMachine
            // A content machine of the wrong type returns before any handler is provided, so this
            // item never dismisses the skeleton.
            val pageMachineNotNull = pageMachine ?: return
            ProvideComponentRenderStatusHandler(
                onRender = { componentId ->
                    // Dismiss the skeleton once the first component of the first area has rendered
                    if (skeletonHost.skeletonStateFlow.value == SkeletonState.Show) {
                        val config = pageMachineNotNull.context.config
                        val pageRaw = config?.pageRaw
                        if (pageRaw != null) {
                            val area = pageRaw.area
                            val areasTemplate = pageRaw.areasTemplate
                            // Only the first cell of the first template row counts; for example,
                            // template [["hero","list"]] selects area "hero".
                            val areaId = areasTemplate?.firstOrNull()?.firstOrNull() ?: ""
                            val firstArea = area[areaId]
                            val firstComponentId = firstArea?.component?.firstOrNull()
                            val firstComponent = pageRaw.component[firstComponentId]
                            // Compares against the id stored on the component entry, not the key
                            // used to look it up.
                            if (firstComponent?.id == componentId) {
                                skeletonHost.dismiss()
                            }
                        }
                    }
                }
            ) {
                // DCPage is composed inside the handler's content lambda so that renders beneath
                // it can reach onRender.
                DCPage(producePageUIState(pageMachineNotNull))
            }
        }
        "component" -> {
            val componentMachine = contentMachine as? ComponentMachine
            val componentMachineNotNull = componentMachine ?: return
            ProvideComponentRenderStatusHandler(
                onRender = { componentId ->
                    if (componentMachineNotNull.context.componentId == componentId) {
                        skeletonHost.dismiss()
                    }
                }
            ) {
                DCComponent(produceComponentUIState(componentMachineNotNull))
            }
        }
    }
}
