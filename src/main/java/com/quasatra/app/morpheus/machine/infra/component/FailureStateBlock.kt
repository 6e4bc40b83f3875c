/*
 * Configures the Failure state: entering it publishes an error, and a Retry event moves the
 * machine to Fetching.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.b_2 as ExecutionPolicy
import app.redux.e_2 as InStateBuilderBlock

internal class FailureStateBlock(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Failure, ComponentState, ComponentEvent>) -> Unit {

    override fun invoke(inState:InStateBuilderBlock<ComponentState.Failure, ComponentState, ComponentEvent>) {
        inState.onEnter { h ->
            machine.publishError()
            h.noChange()
        }
        // Retry is registered with the CANCEL_PREVIOUS policy, and the handler ignores the event's
        // contents and replaces the state with Fetching.
        inState.on<ComponentEvent.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, h ->
            h.override { ComponentState.Fetching }
        }
    }
}
