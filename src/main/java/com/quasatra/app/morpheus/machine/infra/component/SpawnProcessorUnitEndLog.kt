/*
 * Returns a fixed kernel log line marking the end of spawnProcessorUnit.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnProcessorUnitEndLog : () -> String {
    override fun invoke(): String = "[KERNEL] ComponentMachine spawnProcessorUnit end"
}
