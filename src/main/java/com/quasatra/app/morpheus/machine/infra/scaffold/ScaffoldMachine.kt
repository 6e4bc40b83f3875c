/*
 * Runs a scaffold machine that publishes its states on a replaying shared flow seeded with
 * Initializing. It hands transitions to a ScaffoldStateMachine built from the same context, scope
 * and initial state. The constructor is private, so outside code gets instances only through the
 * suspending create, which passes construction to DCMachine.create.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.ScaffoldEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ScaffoldMachine private constructor(
    context: ScaffoldContext,
    scope: CoroutineScope
) : DCMachine<ScaffoldState, ScaffoldEvent, ScaffoldContext>(context, scope) {

    /**
     * Replay and extra buffer are both Int.MAX_VALUE, so a late collector still receives every
     * state emitted so far.
     */
    override val machineState = MutableSharedFlow<ScaffoldState>(
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        BufferOverflow.DROP_OLDEST
    ).also {
        // The seed is emitted in a launched coroutine on scope, not during construction.
        scope.launch {
            it.emit(ScaffoldState.Initializing)
        }
    }
    override val stateMachine: DCStateMachine<ScaffoldState, ScaffoldEvent>
    override val initializingState: ScaffoldState get() = ScaffoldState.Initializing

    init {
        stateMachine = ScaffoldStateMachine(
            context,
            scope,
            initializingState
        )
    }

    companion object {
        suspend fun create(
            context: ScaffoldContext,
            scope: CoroutineScope = appScope
        ) = DCMachine.create {
            ScaffoldMachine(context, scope)
        }
    }
}
