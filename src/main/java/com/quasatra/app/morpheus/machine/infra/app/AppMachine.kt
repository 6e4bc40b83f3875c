/*
 * Defines the root machine: it starts in AppState.Initializing, publishes states through a shared
 * flow and hands transitions to an AppStateMachine.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.AppEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App Machine
 * App machine is the root machine in the hierarchy tree.
 */
class AppMachine (context: AppContext, scope: CoroutineScope): DCMachine<AppState, AppEvent, AppContext>(context, scope) {
  override val initializingState: AppState
    get() = AppState.Initializing

  /**
   * Replay of 1 gives a late collector the latest state at once.
   */
  override val machineState = MutableSharedFlow<AppState>(1)

  /**
   * initializingState is a getter, so it already returns Initializing while this initializer runs.
   */
  override val stateMachine: DCStateMachine<AppState, AppEvent> = AppStateMachine(context, scope, initializingState)
  companion object {
    // Construction goes through DCMachine.create; the scope defaults to appScope.
    suspend fun create (context: AppContext, scope: CoroutineScope = appScope): AppMachine {
      return DCMachine.create {
        AppMachine(context, scope)
      }
    }
  }
}
