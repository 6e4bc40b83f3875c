/*
 * Function object that builds the stopSubscriber log text from a processor id captured at
 * construction.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal class StopSubscriberLog(
    private val processorId: String
) : () -> String {

    override fun invoke(): String =
        "[KERNEL] component SM stopSubscriber processorId = $processorId"
}
