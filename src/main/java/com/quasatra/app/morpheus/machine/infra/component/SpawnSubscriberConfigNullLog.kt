/*
 * Returns a fixed kernel log line for spawnSubscriber when config is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnSubscriberConfigNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] ComponentMachine spawnSubscriber config is null"
}
