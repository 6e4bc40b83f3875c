/*
 * Fixed kernel log text for the page state machine's publishReady step.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachinePublishReadyLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM publishReady"
    }
}
