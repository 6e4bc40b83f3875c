/*
 * Returns a fixed kernel log line for spawnChildComponent when componentConfig is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnChildComponentConfigNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM spawnChildComponent componentConfig is null"
}
