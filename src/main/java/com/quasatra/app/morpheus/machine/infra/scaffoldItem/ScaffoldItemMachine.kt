/*
 * Builds the state machine for one scaffold item, starting in Initializing. The constructor is
 * private, so callers must use the suspending create(), which uses the app-wide scope by default.
 * States are published on a replaying shared flow, and transitions are handed to
 * ScaffoldItemStateMachine, which is built from the same context and scope.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.ScaffoldItemEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ScaffoldItemMachine private constructor(
    initialContext: ScaffoldItemContext,
    coroutineScope: CoroutineScope
) : DCMachine<ScaffoldItemState, ScaffoldItemEvent, ScaffoldItemContext>(
    initialContext, coroutineScope
) {
    // Starts out by emitting the initializing state
    override val machineState: MutableSharedFlow<ScaffoldItemState> =
        MutableSharedFlow<ScaffoldItemState>(Int.MAX_VALUE, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).apply {
            coroutineScope.launch {
                emit(ScaffoldItemState.Initializing)
            }
        }

    override val stateMachine: DCStateMachine<ScaffoldItemState, ScaffoldItemEvent> =
        ScaffoldItemStateMachine(initialContext, coroutineScope, initializingState)

    override val initializingState: ScaffoldItemState
        get() = ScaffoldItemState.Initializing

    companion object {
        suspend fun create(
            context: ScaffoldItemContext,
            coroutineScope: CoroutineScope = appScope
        ): ScaffoldItemMachine {
            return DCMachine.create { ScaffoldItemMachine(context, coroutineScope) }
        }
    }
}
