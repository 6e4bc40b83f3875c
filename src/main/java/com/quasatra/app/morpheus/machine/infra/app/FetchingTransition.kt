/*
 * Does the work of the Fetching state: logs, publishes that fetching began, runs the injected
 * pre-fetch actions, then loads the init config.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import app.redux.a_2
import app.redux.f_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchingTransition(
    private val machine: AppStateMachine,
) {
    suspend operator fun invoke(
        h: h_2<AppState.Fetching>,
    ): a_2<AppState> {
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] App machine is Fetching"
        }

        machine.publishFetching()
        machine.runInjectedFetchBeforeActions()

        // withContext suspends until getInitConfig returns on the IO dispatcher, so the return
        // comes only after the load.
        withContext(Dispatchers.IO) {
            machine.getInitConfig()
        }

        // State stays unchanged
        return f_2.a
    }
}
