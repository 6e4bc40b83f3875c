/*
 * Fixed Failure state for a fetch that returned null, with level Normal and message "no config";
 * it holds no data, so it is an object.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel

internal object FetchingToNoConfigFailure : (ComponentState.Fetching) -> ComponentState.Failure {
    override fun invoke(p1: ComponentState.Fetching) = ComponentState.Failure(
        ErrorInfo(
            ErrorLevel.Normal,
            "no config"
        )
    )
}
