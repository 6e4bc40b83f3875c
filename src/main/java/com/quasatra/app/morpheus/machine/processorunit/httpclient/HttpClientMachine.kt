/*
 * Builds the HTTP client machine, which starts in Initializing and drives a state machine built
 * from the same context. The constructor is private, so instances come only from create, which
 * hands a factory lambda to DCMachine.create. On destroy, the base teardown runs before the state
 * machine's event subscriber is cleared.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.model.HttpClientEvent
import kotlinx.coroutines.CoroutineScope

class HttpClientMachine private constructor(
    context: HttpClientMachineContext,
    scope: CoroutineScope
) : DCMachine<HttpClientState, HttpClientEvent, HttpClientMachineContext>(context, scope) {
    override val initializingState: HttpClientState
        get() = HttpClientState.Initializing

    /**
     * initializingState is a getter with no backing field, so it already returns Initializing
     * while this initializer runs during construction.
     */
    override val stateMachine: HttpClientStateMachine =
        HttpClientStateMachine(
            context = context,
            initialState = initializingState
        )

    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
    }

    companion object {
        /**
         * scope defaults to appScope, so callers that pass no scope tie the machine to that
         * application-wide scope.
         */
        suspend fun create(
            context: HttpClientMachineContext,
            scope: CoroutineScope = appScope
        ): HttpClientMachine {
            return DCMachine.create {
                HttpClientMachine(context, scope)
            }
        }
    }
}
