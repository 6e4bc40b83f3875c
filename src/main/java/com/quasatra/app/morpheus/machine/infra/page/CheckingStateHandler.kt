/*
 * On entering the Checking state, registers an execute block that picks exactly one next state
 * from what the machine already holds: Ready, one of three fetching states, or NoMatch. Every
 * branch but NoMatch writes a Verbose log first, and only the Ready branch does extra work on the
 * machine. The handler keeps no state of its own beyond the machine reference.
 */
package com.quasatra.app.morpheus.machine.infra.page

import redux.StateBuilder
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent

class CheckingStateHandler(
    private val machine: PageStateMachine,
) : (StateBuilder<PageState.Checking, PageState, PageEvent>) -> Unit {
    override fun invoke(
        inState: StateBuilder<PageState.Checking, PageState, PageEvent>,
    ) {
        with(inState) {
            // Checked in order: config, page id, path, tag; nothing found ends in NoMatch.
            execute {
                // The first true check wins even if later ones would also pass: a machine with
                // both a config and a tag goes straight to Ready and never fetches.
                if (machine.hasConfig()) {

                    DCLogger.log(LogLevel.Verbose, HasConfigMessage(machine))


                    // Called before transitionTo, while the state is still Checking, so this step
                    // has run by the time Ready is entered.
                    machine.preEntryReady()
                    transitionTo { PageState.Ready }
                } else {
                    if (machine.hasPageId()) {

                        DCLogger.log(LogLevel.Verbose, HasPageIdMessage(machine))
                        transitionTo { PageState.PageRelatedFetching }
                    } else {
                        if (machine.hasPath()) {
                            DCLogger.log(LogLevel.Verbose) { "[KERNEL] (${machine.context.id}) PageState.hasPath" }
                            transitionTo { PageState.RouteRelatedFetching }
                        } else {
                            if (machine.hasTag()) {
                                DCLogger.log(LogLevel.Verbose) { "[KERNEL] (${machine.context.id}) PageState.hasTag" }
                                transitionTo { PageState.TagRelatedFetching }
                            } else {
                                // NoMatch is entered without a log here, because
                                // NoMatchStateHandler logs on entry.
                                transitionTo { PageState.NoMatch }
                            }
                        }
                    }
                }
            }
        }
    }
}
