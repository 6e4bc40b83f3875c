/*
 * Publishes the ready state for a Hidden item and returns f_2.a, so the state itself stays
 * unchanged.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import app.redux.a_2
import app.redux.f_2
import app.redux.h_2

internal class PublishReadyHandler(
    private val machine: ScaffoldItemStateMachine,
) {
    suspend operator fun invoke(_in: h_2<ScaffoldItemState.Hidden>): a_2<ScaffoldItemState> {
        machine.publishReady()
        return f_2.a
    }
}
