/*
 * Builds the map of component machines that updateComponentRefs installs as the page's
 * componentRefs. A component either keeps its existing machine or gets a new one built from its
 * own definition, its template and its processors taken from the page config's deps; any missing
 * piece skips the component.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.getDep
import com.quasatra.app.morpheus.model.aggregate.Component
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw

/**
 * Fills [componentMap] with a machine per component, keyed by "<pageId>.<componentId>":
 * existing refs of the page are reused, the others are built from the page config's deps.
 */
suspend fun updateComponentRefsLoop(components: Map<String, Component>, machine: PageStateMachine, config: PageConfig, componentMap: MutableMap<String, ComponentMachine>) {
    for (eachComponentData in components) {
        val componentId = eachComponentData.value.id
        // Visibility is only logged; invisible components still get a machine.
        val visible = eachComponentData.value.visible

        if (!visible) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] page SM component $componentId is invisible" }
        }

        // Example: page id "home" and component id "banner" give "home.banner", so the same
        // component on two pages gets separate machines.
        val componentContextId = "${machine.context.id}.$componentId"

        // A component already held keeps its machine, so its state survives a rebuild.
        if (machine.context.componentRefs.containsKey(componentContextId)) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] page SM component $componentId ref already exists" }
            val componentStateMachine = machine.context.componentRefs[componentContextId]
            if (componentStateMachine != null) {
                componentMap[componentContextId] = componentStateMachine
            }
            continue
        }

        // No deps means no new component can be built; only reused machines end up in the map.
        if (config.deps.isNullOrEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] page SM component $componentId has no deps" }
            continue
        }

        // A component missing from deps, or with an empty templateId below, is skipped with no
        // machine.
        val componentRaw =
            config.deps?.getDep<DCComponentRaw>(componentId) ?: continue

        if (componentRaw.templateId.isEmpty()) {
            continue
        }

        // The child's deps hold only its template and its processors, keyed by id; any that deps
        // lacks are left out rather than failing.
        val deps: MutableMap<String, Dep> = mutableMapOf()

        config.deps?.getDep<DCTemplateRaw>(componentRaw.templateId)?.let {
            deps[componentRaw.templateId] = it
        }

        for (eachProcessorId in componentRaw.processorIds) {
            if (config.deps.isNullOrEmpty()) {
                continue
            }

            config.deps?.getDep<DCProcessorRaw>(eachProcessorId)?.let {
                deps[eachProcessorId] = it
            }
        }

        val componentRelatedTypeRaw = DCReadComponentRelatedTypeRaw(
            schema = componentRaw.schema,
            component = componentRaw,
            deps = deps
        )

        DCLogger.log(LogLevel.Verbose) { "[KERNEL] page SM gen component machine start" }

        // Suspends while the component machine is created and added under the same id.
        val componentStateMachine = machine.genComponentMachine(
            componentContextId,
            componentRelatedTypeRaw,
            componentId,
        )

        DCLogger.log(LogLevel.Verbose) { "[KERNEL] page SM gen component machine end" }
        componentMap[componentContextId] = componentStateMachine
    }
}
