/*
 * Handles a BindProcessor event while the component is Ready. When the event's component id
 * matches this machine, it writes the config value, binds the processor, spawns processor units
 * and subscribers, then sets and runs init actions before publishing that the bind is ready.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

internal class BindProcessorAction(
    private val machine: ComponentStateMachine
) : suspend (
    ComponentEvent.BindProcessor,
    State<ComponentState.Ready>
) -> ChangedState<ComponentState> {


    override suspend fun invoke(
        processor: ComponentEvent.BindProcessor,
        h: State<ComponentState.Ready>
    ): ChangedState<ComponentState> {
        // Events for other component ids skip every step, but the same noChange result is still
        // returned.
        if (machine.context.componentId == processor.componentId) {
            // 修改config
            machine.editConfig(processor.path, processor.value)
            machine.publishEditConfigReady()

            // 绑定processor
            machine.bindProcessor(processor)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()

            machine.setInitActions()
            machine.runInitActions()
            machine.publishBindProcessorReady()
        }
        return h.noChange()
    }
}
