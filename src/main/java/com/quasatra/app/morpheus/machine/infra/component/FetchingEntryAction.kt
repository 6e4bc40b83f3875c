/*
 * Splits the fetch outcome three ways: a null result records "null result" and goes to
 * FetchingToNoConfigFailure; a value clears the error, is saved on the machine and in the store,
 * then goes to Ready; a thrown exception goes to FetchingToFailure.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import app.redux.a_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the config on the IO dispatcher and stores it; any failure ends in the Failure state.
internal class FetchingEntryAction(
    private val machine: ComponentStateMachine
) : suspend (h_2<ComponentState.Fetching>) -> a_2<out ComponentState> {
    override suspend fun invoke(
        p1: h_2<ComponentState.Fetching>,
    ): a_2<out ComponentState> {
        DCLogger.log(LogLevel.Verbose, LogLoadingBeforeGetConfig)
        return try {
            // Only the getConfig call runs on Dispatchers.IO, and the steps after it run back on
            // the caller's context.
            val result = withContext(Dispatchers.IO, FetchConfigResult(machine))
            DCLogger.log(LogLevel.Verbose, LogLoadingAfterGetConfig(result))
            if (result == null) {
                machine.setError("null result")
                h_2.a(FetchingToNoConfigFailure)
            } else {
                machine.clearError()
                machine.setConfig(result)
                machine.setConfigToStore(result)
                machine.preEntryReady()
                h_2.a(FetchingToReady)
            }
        } catch (e: Exception) {
            // Exceptions thrown by setConfig, setConfigToStore or preEntryReady are caught here as
            // well; an exception whose message is null is recorded as "unknown error".
            machine.setError(e.message ?: "unknown error")
            h_2.a(FetchingToFailure(e))
        }
    }
}
