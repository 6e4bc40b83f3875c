/*
 * Handles an EditConfig event in the Ready state for the matching component id. It writes the
 * value at the path, re-spawns processor units, subscribers and child components, and only after
 * that publishes that the config edit is ready.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

internal class EditConfigAction(
    private val machine: ComponentStateMachine
) : suspend (
    ComponentEvent.EditConfig,
    State<ComponentState.Ready>
) -> ChangedState<ComponentState> {

    override suspend fun invoke(
        config: ComponentEvent.EditConfig,
        h: State<ComponentState.Ready>
    ): ChangedState<ComponentState> {
        if (machine.context.componentId == config.componentId) {
            // 修改config
            machine.editConfig(config.path, config.value)
            // 处理器处理策略
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            // 子组件处理策略
            machine.spawnChildComponent()
            machine.publishEditConfigReady()
        }
        // Returned for matching and non-matching ids alike.
        return h.noChange()
    }
}
