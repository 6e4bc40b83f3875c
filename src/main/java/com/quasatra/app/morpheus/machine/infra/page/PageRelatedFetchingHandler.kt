package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import app.redux.e_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Config fetching state handler for PageRelated segment.
 *
 * ## Actions
 * - entry: log start → get pageRelated config on the IO dispatcher → if null or an exception
 * is thrown, record the error, publish it and move to [PageState.PageRelatedFailure].
 * On config present: store [PageConfig.PageRelatedType], fetch the current segment
 * ([PageEvent.GetPageRelatedConfigDone]) and wait for [PageStateMachine.preEntryReady]
 * before leaving the state.
 */
class PageRelatedFetchingHandler(
    private val machine: PageStateMachine
) {
    /**
     * Entry action for PageRelatedFetching; every path ends in exactly one transition, either
     * Ready or PageRelatedFailure.
     */
    operator fun invoke(
        inState: e_2<PageState.PageRelatedFetching, PageState, PageEvent>
    ): Unit = inState.b { state ->
        // [KERNEL] entry marker.
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageState.PageRelatedFetching before getConfig" }

        try {
            // Only the config call runs on the IO dispatcher; the store, publish and fetch steps
            // below run in the caller's context.
            val result = withContext(Dispatchers.IO) {
                machine.getPageRelatedConfig()
            }
            // [KERNEL] raw result diagnostics
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageState.PageRelatedFetching getConfig result: $result" }

            // A null config fails the same way as a thrown exception, except that the message is
            // the fixed "no config".
            if (result == null) {
                machine.setError("no config")
                machine.publishGetPageRelatedError()
                machine.runFetchError()
                return@b state.a {
                    PageState.PageRelatedFailure(ErrorInfo(ErrorLevel.Severe, "no config"))
                }
            }

            // The error is cleared before the new config is stored, so nothing reads a stale error
            // next to a fresh config.
            machine.clearError()
            machine.setConfig(PageConfig.PageRelatedType(result))

            machine.runFetchAfterSegment(PageEvent.GetPageRelatedConfigDone(result))

            machine.preEntryReady()

            state.a { PageState.Ready }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] PageState.PageRelatedFetching error: ${e.message}" }
            // A null exception message falls back to "unknown error", and the same text goes into
            // the failure state.
            machine.setError(e.message ?: "unknown error")
            machine.publishGetPageRelatedError()
            machine.runFetchError()
            state.a {
                PageState.PageRelatedFailure(ErrorInfo(ErrorLevel.Severe, e.message ?: "unknown error"))
            }
        }
    }
}
