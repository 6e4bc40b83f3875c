/*
 * Defines the closed set of DCState values, Initializing and Ready, as singleton objects.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.machine.DCState

sealed class UrlParserState : DCState {
    data object Initializing : UrlParserState()
    data object Ready : UrlParserState()
}
