/*
 * For ScaffoldItemState.Checking, passes inState.b a block that spawns the item content between
 * two verbose log lines tagged with machine.context.id, then hands ScaffoldItemState.Ready to
 * h_2.a.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.e_2
import app.redux.h_2

class CheckingEnterHandler(private val machine: ScaffoldItemStateMachine) {
    operator fun invoke(inState: e_2<ScaffoldItemState.Checking, ScaffoldItemState, ScaffoldItemEvent>) {
        inState.b {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemState.Checking OnEnter start id = " + machine.context.id }
            // spawn item content
            machine.spawnContent()
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemState.Checking OnEnter end id = " + machine.context.id }
            // Ready is named only after spawnContent returns, so the content has been spawned
            // before that state is produced.
            h_2.a { ScaffoldItemState.Ready }
        }
    }
}
