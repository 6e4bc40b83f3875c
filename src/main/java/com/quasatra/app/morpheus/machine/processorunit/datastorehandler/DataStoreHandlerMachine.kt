/*
 * Builds the data store handler machine on the shared DCMachine base, and its state machine starts
 * in Initializing.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope

class DataStoreHandlerMachine private constructor(
    context: DataStoreHandlerContext,
    scope: CoroutineScope,
) : DCMachine<DataStoreHandlerState, DataStoreHandlerEvent, DataStoreHandlerContext>(
    context, scope
) {
    /**
     * initializingState is a getter with no backing field, so reading it during construction
     * already yields Initializing even though it is declared below.
     */
    override val stateMachine = DataStoreHandlerStateMachine(context, scope, initializingState)
    override val initializingState: DataStoreHandlerState
        get() = DataStoreHandlerState.Initializing
    companion object {
        /**
         * The private constructor is only reached through the suspending DCMachine.create, and
         * scope defaults to appScope.
         */
        suspend fun create(context: DataStoreHandlerContext, scope: CoroutineScope = appScope): DataStoreHandlerMachine {
            return DCMachine.create {
                DataStoreHandlerMachine(context, scope)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after base teardown, removing the state machine's event subscribers.
        stateMachine.clearEventSubscriber()
    }
}
