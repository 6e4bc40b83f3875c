/*
 * Maps every Fetching state to AppState.Ready, whatever the input holds.
 */
package com.quasatra.app.morpheus.machine.infra.app

internal object FetchingToReady : (AppState.Fetching) -> AppState.Ready {
    override fun invoke(s: AppState.Fetching): AppState.Ready = AppState.Ready
}
