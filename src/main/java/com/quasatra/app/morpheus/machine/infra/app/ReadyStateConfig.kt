/*
 * Registers the Ready state's behaviour: an entry handler from ReadyStateHandler, a Refetch
 * transition to Fetching, and an AllResourceReady handler that returns Unchanged.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import app.redux.b_2 as CouponViewModel
import redux.GiftImage
import redux.MultiLayerNavigationViewModel

/**
 * Handlers of the [AppState.Ready] state.
 */
internal class ReadyStateConfig(private val machine: AppStateMachine) :
    (GiftImage<AppState.Ready, AppState, AppEvent>) -> Unit {
    override fun invoke(ready: GiftImage<AppState.Ready, AppState, AppEvent>) {
        ready.onEnter(ReadyStateHandler(machine))
        // The update lambda ignores the current state and always yields Fetching.
        ready.on(AppEvent.Refetch::class, CouponViewModel.CANCEL_PREVIOUS) { _, state ->
            state.update { AppState.Fetching }
        }
        ready.on(
            AppEvent.AllResourceReady::class,
            CouponViewModel.CANCEL_PREVIOUS,
        ) { _, _ -> MultiLayerNavigationViewModel.Unchanged }
    }
}
