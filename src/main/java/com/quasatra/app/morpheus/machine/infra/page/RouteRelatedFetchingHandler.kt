package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import app.redux.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Config fetching state handler for RouteRelated segment.
 *
 * ## Actions
 * - entry: log start → get routeRelated config on the IO dispatcher → if null or a throwable
 * is raised, transition to [PageState.RouteRelatedFailure].
 * On config present: store [PageConfig.RouteRelatedType], track meta, fetch the current
 * segment ([PageEvent.GetRouteRelatedConfigDone]), wait for [PageStateMachine.preEntryReady]
 * and transition to [PageState.Ready].
 */
class RouteRelatedFetchingHandler(
    private val machine: PageStateMachine
) {
    operator fun invoke(
        inState: e_2<PageState.RouteRelatedFetching, PageState, PageEvent>
    ): Unit = inState.b { state ->
        // [KERNEL] entry marker — paired with after-call marker below.
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageState.RouteRelatedFetching before getConfig" }

        // The next state is computed off the main thread; failures become RouteRelatedFailure.
        val newState: PageState = withContext(Dispatchers.IO) {
            // Everything in this try, including the store and segment-fetch calls, runs on the IO
            // dispatcher.
            try {
                val config = machine.getRouteRelatedConfig()

                if (config == null) {
                    machine.setError("no config")
                    machine.runFetchError()
                    // This path records the error but, unlike a thrown failure, does not derive it
                    // from the API endpoint.
                    return@withContext PageState.RouteRelatedFailure(
                        ErrorInfo(ErrorLevel.Severe, "no config")
                    )
                }

                machine.clearError()
                machine.setConfig(PageConfig.RouteRelatedType(config))
                // Tracking meta is set only after the config is stored, and only on success.
                machine.setTrackingMeta(config)
                machine.runFetchAfterSegment(PageEvent.GetRouteRelatedConfigDone(config))
                machine.preEntryReady()
                PageState.Ready
            } catch (e: Throwable) {
                PageState.RouteRelatedFailure(
                    ErrorInfo.fromDCApi(ErrorEndpointItem.RouteView, e)
                )
            }
        }

        // [KERNEL] exit marker
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageState.RouteRelatedFetching after getConfig" }

        // The transition happens only after leaving the IO block, so the exit log always comes
        // before the state change.
        state.a { newState }
    }
}
