/*
 * Answers an AppEvent.Refetch received in Fetching through a suspend invoke operator, so callers
 * call the object like a function.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import app.redux.a_2
import app.redux.h_2

// Refetch keeps the machine in Fetching
internal object FetchingRefetchTransition {
    suspend operator fun invoke(
        event: AppEvent.Refetch,
        h: h_2<AppState.Fetching>,
    ): a_2<AppState> = h_2.a { _: AppState.Fetching -> AppState.Fetching }
}
