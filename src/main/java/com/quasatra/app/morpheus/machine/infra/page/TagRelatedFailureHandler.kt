/*
 * For the TagRelatedFailure state, sets up a handler for PageEvent.Refetch whose block yields
 * TagRelatedFetching, so a failed tag config load can lead back to fetching.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.b_2
import app.redux.e_2

object TagRelatedFailureHandler : Function1<e_2<PageState.TagRelatedFailure, PageState, PageEvent>, Unit> {
    override fun invoke(inState: e_2<PageState.TagRelatedFailure, PageState, PageEvent>) {
        inState.a(
            PageEvent.Refetch::class,
            b_2.CANCEL_PREVIOUS
        ) { _, scope ->
            // 返回预取的state
            scope.a { PageState.TagRelatedFetching }
        }
    }
}
