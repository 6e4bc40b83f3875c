/*
 * Maps any Ready state to the Fetching object, ignoring its input.
 */
package com.quasatra.app.morpheus.machine.infra.app

object ReadyToFetching : Function1<AppState.Ready, AppState.Fetching> {
  override operator fun invoke(ready: AppState.Ready) = AppState.Fetching
}
