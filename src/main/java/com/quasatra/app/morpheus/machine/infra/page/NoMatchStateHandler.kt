/*
 * Handles the NoMatch state. Its execute block only writes a Verbose log and returns noChange, so
 * the machine stays in NoMatch and this handler starts no transition.
 */
package com.quasatra.app.morpheus.machine.infra.page

import redux.StateBuilder
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent

object NoMatchStateHandler : (StateBuilder<PageState.NoMatch, PageState, PageEvent>) -> Unit {
    override fun invoke(
        inState: StateBuilder<PageState.NoMatch, PageState, PageEvent>,
    ) {


        with(inState) {
            execute {


                DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageState.NoMatch on enter" }
                noChange

            }
        }
    }
}
