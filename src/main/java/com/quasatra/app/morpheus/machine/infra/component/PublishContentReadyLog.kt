/*
 * Returns a fixed kernel log line for the state machine's publishContentReady step.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object PublishContentReadyLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM publishContentReady"
}
