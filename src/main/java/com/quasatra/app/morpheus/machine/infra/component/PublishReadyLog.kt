/*
 * Returns a fixed kernel log line for the state machine's publishReady step.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object PublishReadyLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM publishReady"
}
