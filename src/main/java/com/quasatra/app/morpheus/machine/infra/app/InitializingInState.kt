/*
 * On entering Initializing, subscribes the machine to the global event emitter and runs the
 * injected init actions, then always maps Initializing to Checking.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import app.redux.e_2
import app.redux.h_2

internal class InitializingInState(
    private val machine: AppStateMachine,
) : (e_2<AppState.Initializing, AppState, AppEvent>) -> Unit {
    override fun invoke(h: e_2<AppState.Initializing, AppState, AppEvent>) {
        h.b {
            machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
            machine.runInjectInitActions()
            h_2.a { _: AppState.Initializing -> AppState.Checking }
        }
    }
}
