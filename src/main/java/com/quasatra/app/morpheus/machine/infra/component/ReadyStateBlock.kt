/*
 * Configures the Ready state of the component state machine by handing inState the
 * ReadyEnterAction and one handler for each ComponentEvent type, each paired with
 * b_2.CANCEL_PREVIOUS. Binding, unbinding and config edits go to separate action classes. Delete
 * and insert are handled inline and share one sequence.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.b_2
import app.redux.e_2
import app.redux.f_2

internal class ReadyStateBlock(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Ready, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: e_2<ComponentState.Ready, ComponentState, ComponentEvent>) {
        inState.b(ReadyEnterAction(machine))
        inState.a(ComponentEvent.BindProcessor::class, b_2.CANCEL_PREVIOUS, BindProcessorAction(machine))
        inState.a(ComponentEvent.UnbindProcessor::class, b_2.CANCEL_PREVIOUS, UnbindProcessorAction(machine))
        inState.a(ComponentEvent.EditConfig::class, b_2.CANCEL_PREVIOUS, EditConfigAction(machine))
        // Config events for another component leave the state unchanged
        inState.a(ComponentEvent.DeleteConfig::class, b_2.CANCEL_PREVIOUS) { deleteConfig, _ ->
            if (machine.context.componentId != deleteConfig.componentId) return@a f_2.a
            // The config changes first, then the processor unit, subscriber and child component
            // are spawned in that order, and the ready signal is published only after all three
            // spawn calls return.
            machine.deleteConfig(deleteConfig)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishDeleteConfigReady()
            f_2.a
        }
        inState.a(ComponentEvent.InsertConfig::class, b_2.CANCEL_PREVIOUS) { insertConfig, _ ->
            if (machine.context.componentId != insertConfig.componentId) return@a f_2.a
            // Same order as for delete, with insertConfig as the first step and
            // publishInsertConfigReady as the last.
            machine.insertConfig(insertConfig)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishInsertConfigReady()
            f_2.a
        }
    }
}
