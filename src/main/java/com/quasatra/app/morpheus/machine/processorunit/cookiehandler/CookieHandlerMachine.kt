/*
 * Builds a cookie state machine on the shared DCMachine base. Instances come only from create,
 * which passes the private constructor to DCMachine.create and runs on appScope unless another
 * scope is given. The CookieHandlerStateMachine it holds works on the app-wide cookie storage
 * through a CookieMachineStorageEditor.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import kotlinx.coroutines.CoroutineScope

class CookieHandlerMachine private constructor(
    context: CookieHandlerContext,
    scope: CoroutineScope
) : DCMachine<CookieHandlerState, CookieHandlerEvent, CookieHandlerContext>(context, scope) {

    /**
     * Reading initializingState here works even though it is declared further down, because it is
     * a getter with no backing field.
     */
    override val stateMachine: DCStateMachine<CookieHandlerState, CookieHandlerEvent> =
        CookieHandlerStateMachine(
            context,
            CookieMachineStorageEditor(context.appGlobal.cookiesStorage),
            scope,
            initializingState
        )

    override fun onDestroy() {
        super.onDestroy()
        // Clears the state machine's event subscriber after the base teardown.
        stateMachine.clearEventSubscriber()
    }

    override val initializingState: CookieHandlerState
        get() = CookieHandlerState.Initializing

    companion object {
        suspend fun create(
            context: CookieHandlerContext, scope: CoroutineScope = appScope
        ): CookieHandlerMachine =
            DCMachine.create { CookieHandlerMachine(context, scope) }
    }
}
