/*
 * Wraps a UrlParserContext in a UrlParserStateMachine that starts in the Initializing state. The
 * constructor is private, so instances come only from the suspend create, which hands a factory
 * lambda to the base class create.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import kotlinx.coroutines.CoroutineScope

class UrlParserMachine private constructor(context: UrlParserContext, scope: CoroutineScope) :
    DCMachine<UrlParserState, UrlParserEvent, UrlParserContext>(context, scope) {
    companion object {
        suspend fun create(context: UrlParserContext, scope: CoroutineScope = appScope): UrlParserMachine {
            return create {
                UrlParserMachine(context, scope)
            }
        }
    }

    /**
     * initializingState is a getter that returns a fixed object, so reading it here during
     * construction does not depend on field initialization order.
     */
    internal override val stateMachine: DCStateMachine<UrlParserState, UrlParserEvent> =
        UrlParserStateMachine(context, scope, initializingState)

    override val initializingState: UrlParserState
        get() = UrlParserState.Initializing

    override fun onDestroy() {
        super.onDestroy()

        // Runs after the base teardown and removes the event subscribers held by the state
        // machine.
        stateMachine.clearEventSubscriber()
    }
}
