/*
 * Builds the Failure state for an exception thrown during the fetch, wrapping it with
 * ErrorInfo.fromDCApi under the ComponentRelated endpoint item; the Fetching input is ignored.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo

internal class FetchingToFailure(
    private val e: Exception
) : (ComponentState.Fetching) -> ComponentState.Failure {
    override fun invoke(p1: ComponentState.Fetching) = ComponentState.Failure(
        ErrorInfo.fromDCApi(
            ErrorEndpointItem.ComponentRelated,
            e
        )
    )
}
