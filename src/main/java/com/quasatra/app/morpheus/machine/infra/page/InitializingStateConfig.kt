/*
 * Wires the Initializing state: on entry it runs initializingSubscriber, which sets up the
 * app-wide event subscriber and then overrides the state to Checking through ToChecking.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.e_2 as InStateBuilderBlock

class InitializingStateConfig(
    private val machine: PageStateMachine
) : (InStateBuilderBlock<PageState.Initializing, PageState, PageEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<PageState.Initializing, PageState, PageEvent>) {
        inState.onEnter(machine.initializingSubscriber)
    }
}
