/*
 * Suspending action for ScaffoldItemState.Visible that calls machine.publishReady() and then
 * returns f_2.a.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import app.redux.a_2
import app.redux.f_2
import app.redux.h_2

class VisibleEnterAction(private val machine: ScaffoldItemStateMachine) {
    suspend operator fun invoke(handle: h_2<ScaffoldItemState.Visible>): a_2<out ScaffoldItemState> {
        machine.publishReady()
        // state stays unchanged
        return f_2.a
    }
}
