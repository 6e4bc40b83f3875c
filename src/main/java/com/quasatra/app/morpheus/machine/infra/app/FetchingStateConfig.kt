/*
 * Wires the Fetching state's handlers onto the shared AppStateMachine. Entering the state runs
 * FetchingTransition, and Refetch is handed to FetchingRefetchTransition. GetInitConfigDone pushes
 * the fetched data through the machine's setup calls in a fixed order, then overrides the state
 * through FetchingToReady. OnReadyToPublish goes straight to Ready. GetInitConfigError and Error
 * both blank context.error and move to Failure with the event's error.
 */
package com.quasatra.app.morpheus.machine.infra.app

import app.redux.e_2 as InStateBuilder
import app.redux.b_2 as ProcessingMode
import com.quasatra.app.morpheus.model.AppEvent

class FetchingStateConfig(
  private val machine: AppStateMachine,
) : Function1<InStateBuilder<AppState.Fetching, AppState, AppEvent>, Unit> {
  override operator fun invoke(inState: InStateBuilder<AppState.Fetching, AppState, AppEvent>) {
    inState.onEnter(FetchingTransition(machine)::invoke)

    inState.on<AppEvent.Refetch>(ProcessingMode.CANCEL_PREVIOUS, FetchingRefetchTransition::invoke)

    inState.on<AppEvent.GetInitConfigDone>(ProcessingMode.CANCEL_PREVIOUS) { done, h ->
      machine.runInjectedFetchAfterActions(done)
      machine.setConfigByRequest(done)
      machine.updateAppGlobal(done.data)
      machine.updateDataStore(done.data)
      machine.spawnProcessorUnit(done.data)
      machine.spawnSubscriber(done.data)
      machine.spawnScaffold(done.data)
      machine.setInitActions(done.data)
      machine.addDataStoreWaitingInitAction()
      machine.runInitActions()
      h.override(FetchingToReady)
    }

    inState.on<AppEvent.OnReadyToPublish>(ProcessingMode.CANCEL_PREVIOUS) { _, h ->
      h.override { AppState.Ready }
    }

    inState.on<AppEvent.GetInitConfigError>(ProcessingMode.CANCEL_PREVIOUS) { e, h ->
      machine.runInjectedFetchErrorActions(e)
      // Reset the context error before moving to Failure
      machine.context.error = ""
      h.override { AppState.Failure(e.error) }
    }

    inState.on<AppEvent.Error>(ProcessingMode.CANCEL_PREVIOUS) { e, h ->
      machine.context.error = ""
      h.override { AppState.Failure(e.error) }
    }
  }
}
