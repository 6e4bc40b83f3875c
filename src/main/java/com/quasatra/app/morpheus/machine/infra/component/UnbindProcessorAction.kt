/*
 * Handles an UnbindProcessor event for the matching component while Ready, reversing the bind
 * action. It removes the processor's config, stops its unit and subscriber, and unbinds it. It
 * then re-spawns units, subscribers and child components and re-runs init actions before
 * publishing the unbind.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

internal class UnbindProcessorAction(
    private val machine: ComponentStateMachine
) : suspend (
    ComponentEvent.UnbindProcessor,
    State<ComponentState.Ready>
) -> ChangedState<ComponentState> {

    override suspend fun invoke(
        processor: ComponentEvent.UnbindProcessor,
        h: State<ComponentState.Ready>
    ): ChangedState<ComponentState> {
        if (machine.context.componentId == processor.componentId) {
            // 修改config
            machine.deleteProcessorConfig(processor.path, processor.processorId)
            // The unit and subscriber are stopped by processorId before unbindProcessor runs,
            // while the processor is still bound.
            machine.stopProcessorUnit(processor.processorId)
            machine.stopSubscriber(processor.processorId)

            // 解绑processor
            machine.unbindProcessor(processor)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()

            machine.spawnChildComponent()

            machine.setInitActions()
            machine.runInitActions()
            machine.publishUnBindProcessorReady()
        }
        return h.noChange()
    }
}
