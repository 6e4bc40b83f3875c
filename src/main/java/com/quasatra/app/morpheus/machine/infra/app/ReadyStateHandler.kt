/*
 * Runs while the machine is in Ready: it logs at Verbose level, has the shared AppStateMachine
 * publish readiness, then returns noChange so the state stays Ready.
 */
package com.quasatra.app.morpheus.machine.infra.app

import app.redux.h_2 as OverrideScope
import app.redux.a_2 as StateTransition
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

class ReadyStateHandler(
  private val machine: AppStateMachine,
) : suspend (OverrideScope<AppState.Ready>) -> StateTransition<AppState> {
  override suspend operator fun invoke(scope: OverrideScope<AppState.Ready>): StateTransition<AppState> {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] App machine state is Ready" }
    machine.publishReady()
    return scope.noChange()
  }
}
