/*
 * Supplies the fixed spawnContent log message as a singleton string producer.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal object SpawnContentLog : () -> String {
    override fun invoke(): String = "[KERNEL] ScaffoldItem spawnContent"
}
