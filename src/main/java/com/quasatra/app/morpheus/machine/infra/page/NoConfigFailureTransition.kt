/*
 * Builds the failure state for a page-related fetch that has no config, always with a Severe
 * ErrorInfo; the fetching state passed in is ignored.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel

object NoConfigFailureTransition :
    (PageState.PageRelatedFetching) -> PageState.PageRelatedFailure {
    override fun invoke(
        state: PageState.PageRelatedFetching,
    ): PageState.PageRelatedFailure {
        return PageState.PageRelatedFailure(
            ErrorInfo(ErrorLevel.Severe, "no config")
        )
    }
}
