/*
 * Turns an exception from the page-related fetch into the failure state, using ErrorInfo.fromDCApi
 * tagged with the PageRelated endpoint. The fetching state is ignored.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo

class PageRelatedFailureTransition(private val e: Exception) :
    (PageState.PageRelatedFetching) -> PageState.PageRelatedFailure {
    override fun invoke(state: PageState.PageRelatedFetching): PageState.PageRelatedFailure {
        return PageState.PageRelatedFailure(
            ErrorInfo.fromDCApi(ErrorEndpointItem.PageRelated, e)
        )
    }
}
