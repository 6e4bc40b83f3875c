/*
 * Fixed kernel log text for the page state machine's publishContentReady step.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachinePublishContentReadyLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM publishContentReady"
    }
}
