/*
 * Fixed kernel log text for the tracking PageView event step in getSubscriberMap.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachineSpawnSubscriberTrackingLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] getSubscriberMap execute tracking PageView event"
    }
}
