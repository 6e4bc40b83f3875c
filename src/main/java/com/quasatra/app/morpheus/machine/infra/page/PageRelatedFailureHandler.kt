package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.b_2
import app.redux.e_2

/**
 * Failure state handler for PageRelated segment.
 *
 * ## Actions
 * - Refetch → re-enter [PageState.PageRelatedFetching], cancelling any previous handling.
 */
object PageRelatedFailureHandler {
    operator fun invoke(
        inState: e_2<PageState.PageRelatedFailure, PageState, PageEvent>
    ) {
        // CANCEL_PREVIOUS lets a repeated Refetch replace any earlier handling instead of queueing
        // a second fetch.
        inState.a(PageEvent.Refetch::class, b_2.CANCEL_PREVIOUS) { _, state ->
            state.a { PageState.PageRelatedFetching }
        }
    }
}
