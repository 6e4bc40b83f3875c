/*
 * Configures the Ready state. On entry it runs readyEntry. Each of the five page events (add or
 * delete component, and edit, delete or insert config) is routed to its handler extension on the
 * machine.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.b_2 as ExecutionPolicy
import app.redux.e_2 as InStateBuilderBlock

class ReadyStateConfig(
    private val machine: PageStateMachine
) : (InStateBuilderBlock<PageState.Ready, PageState, PageEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<PageState.Ready, PageState, PageEvent>) {
        with(inState) {
            onEnter(machine.readyEntry)

            // All five registrations pass ExecutionPolicy.CANCEL_PREVIOUS. Each machine.xHandler
            // read goes through a get() that builds a new lambda.
            on<PageEvent.AddComponent>(ExecutionPolicy.CANCEL_PREVIOUS, machine.addComponentHandler)

            on<PageEvent.DeleteComponent>(ExecutionPolicy.CANCEL_PREVIOUS, machine.deleteComponentHandler)

            on<PageEvent.EditConfig>(ExecutionPolicy.CANCEL_PREVIOUS, machine.editConfigHandler)

            on<PageEvent.DeleteConfig>(ExecutionPolicy.CANCEL_PREVIOUS, machine.deleteConfigHandler)

            on<PageEvent.InsertConfig>(ExecutionPolicy.CANCEL_PREVIOUS, machine.insertConfigHandler)
        }
    }
}
