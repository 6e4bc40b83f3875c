package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.b_2
import app.redux.e_2

/**
 * Failure state handler for RouteRelated segment.
 *
 * ## Actions
 * - Refetch → re-enter [PageState.RouteRelatedFetching], cancelling any previous handling.
 */
object RouteRelatedFailureHandler {
    /**
     * Refetch is the only event handled in RouteRelatedFailure.
     */
    operator fun invoke(
        inState: e_2<PageState.RouteRelatedFailure, PageState, PageEvent>
    ) {
        // Refetch event — re-enter the config-fetch state directly.
        inState.a(PageEvent.Refetch::class, b_2.CANCEL_PREVIOUS) { _, state ->
            state.a { PageState.RouteRelatedFetching }
        }
    }
}
