package com.quasatra.app.morpheus.machine.infra.component

import app.redux.a_2
import app.redux.h_2

// Subscribes to events and registers the store waiting items, then moves on to Checking.
internal class InitializingEntryAction(
    private val machine: ComponentStateMachine
) : suspend (h_2<ComponentState.Initializing>) -> a_2<out ComponentState> {
    override suspend fun invoke(
        p1: h_2<ComponentState.Initializing>,
    ): a_2<out ComponentState> {
        // The event subscriber is set up before the waiting items are added and before the move to
        // Checking.
        machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
        machine.addConfigStoreWaitingItem()
        // Both store waiting items are registered here, before Checking can move on to Ready.
        machine.addDataStoreWaitingItem()
        return h_2.a(ToChecking)
    }
}
