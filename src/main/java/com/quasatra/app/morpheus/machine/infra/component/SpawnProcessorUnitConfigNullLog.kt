/*
 * Returns a fixed kernel log line for spawnProcessorUnit when config is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnProcessorUnitConfigNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] ComponentMachine spawnProcessorUnit config is null"
}
