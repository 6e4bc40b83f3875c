/*
 * For ScaffoldItemState.Initializing, passes inState.b a block that subscribes the machine to the
 * appGlobal event emitter and then hands ScaffoldItemState.Checking to h_2.a.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.e_2
import app.redux.h_2

class InitializingEnterHandler(private val machine: ScaffoldItemStateMachine) {
    operator fun invoke(inState: e_2<ScaffoldItemState.Initializing, ScaffoldItemState, ScaffoldItemEvent>) {
        inState.b {
            machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
            h_2.a { ScaffoldItemState.Checking }
        }
    }
}
