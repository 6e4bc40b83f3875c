/*
 * Function object that returns the fixed log text for null processorIds during subscriber
 * spawning.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object SpawnSubscriberNullIdsLog : () -> String {

    override fun invoke(): String =
        "[KERNEL] ComponentMachine spawnSubscriber processorIds is null"
}
