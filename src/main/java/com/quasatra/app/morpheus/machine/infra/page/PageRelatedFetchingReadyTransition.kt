/*
 * Moves a page-related fetch to Ready and carries nothing over from the fetching state.
 */
package com.quasatra.app.morpheus.machine.infra.page

object PageRelatedFetchingReadyTransition :
    (PageState.PageRelatedFetching) -> PageState.Ready {
    override fun invoke(state: PageState.PageRelatedFetching): PageState.Ready {
        return PageState.Ready
    }
}
