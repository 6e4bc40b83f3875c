/*
 * Returns a fixed kernel log line for spawnChildComponent when templateContent is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SpawnChildComponentTemplateNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM spawnChildComponent templateContent is null"
}
