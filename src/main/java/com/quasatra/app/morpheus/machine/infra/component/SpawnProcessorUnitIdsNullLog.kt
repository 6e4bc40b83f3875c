/*
 * Returns a fixed kernel log line for spawnProcessorUnit when processorIds is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnProcessorUnitIdsNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] ComponentMachine spawnProcessorUnit processorIds is null"
}
