/*
 * Supplies the fixed spawnContent end log message as a singleton string producer.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal object SpawnContentEndLog : () -> String {
    override fun invoke(): String = "[KERNEL] ScaffoldItem spawnContent end"
}
