/*
 * The cookie machine's states, with Initializing as the one it is built with.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.machine.DCState

sealed class CookieHandlerState : DCState {
    data object Initializing : CookieHandlerState()
    data object Ready : CookieHandlerState()
}
