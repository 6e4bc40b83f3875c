/*
 * For ScaffoldItemState.Ready, passes inState.b a block that picks the next state from
 * machine.isDefaultShowItem(): Visible when it returns true, Hidden otherwise, each handed to
 * h_2.a.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.e_2
import app.redux.h_2

class ReadyEnterHandler(private val machine: ScaffoldItemStateMachine) {
    operator fun invoke(inState: e_2<ScaffoldItemState.Ready, ScaffoldItemState, ScaffoldItemEvent>) {
        inState.b {
            if (machine.isDefaultShowItem()) {
                h_2.a { ScaffoldItemState.Visible }
            } else {
                h_2.a { ScaffoldItemState.Hidden }
            }
        }
    }
}
