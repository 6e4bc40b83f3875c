/*
 * Returns a fixed kernel log line for spawnChildComponent when deps is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnChildComponentDepsNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM spawnChildComponent deps is null"
}
