/*
 * Function object that returns the fixed spawnSubscriber log text as a lazy message.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object SpawnSubscriberLog : () -> String {

    override fun invoke(): String = "[KERNEL] ComponentMachine spawnSubscriber"
}
