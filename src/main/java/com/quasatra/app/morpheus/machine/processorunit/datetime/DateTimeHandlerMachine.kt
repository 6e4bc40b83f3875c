/*
 * Binds the date-time handler's state machine, states, events and context into the shared machine
 * base, starting in Initializing. Instances come only from a suspend factory that hands the
 * private constructor to the base class's create. Teardown runs the base destroy first, then
 * removes the state machine's event subscribers.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope

class DateTimeHandlerMachine private constructor(
    context: DateTimeHandlerContext,
    scope: CoroutineScope,
): DCMachine<
        DateTimeHandlerState,
        DateTimeHandlerEvent,
        DateTimeHandlerContext
>(
    context = context,
    scope = scope
) {
    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
    }

    override val stateMachine: DateTimeHandlerStateMachine = DateTimeHandlerStateMachine(
        context = context,
        scope = scope,
        initialState = initializingState
    )

    // A getter rather than a stored field, so it already returns Initializing when the
    // stateMachine initializer above reads it during construction.
    override val initializingState: DateTimeHandlerState
        get() = DateTimeHandlerState.Initializing

    companion object {
        suspend fun create (
            context: DateTimeHandlerContext,
            scope: CoroutineScope = appScope
        ): DateTimeHandlerMachine {
            return create {
                DateTimeHandlerMachine(
                    context = context,
                    scope = scope
                )
            }
        }
    }
}
