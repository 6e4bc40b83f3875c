/*
 * Configures the Failure state: its one handler takes a Refetch event and overrides the state with
 * Fetching, so a failed load can be retried.
 */
package com.quasatra.app.morpheus.machine.infra.app

import app.redux.e_2 as InStateBuilder
import app.redux.b_2 as ProcessingMode
import com.quasatra.app.morpheus.model.AppEvent

object FailedStateConfig : Function1<InStateBuilder<AppState.Failure, AppState, AppEvent>, Unit> {
  override operator fun invoke(inState: InStateBuilder<AppState.Failure, AppState, AppEvent>) {
    inState.on<AppEvent.Refetch>(ProcessingMode.CANCEL_PREVIOUS) { _, h ->
      h.override { AppState.Fetching }
    }
  }
}
