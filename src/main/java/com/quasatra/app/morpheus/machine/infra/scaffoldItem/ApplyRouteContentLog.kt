/*
 * Supplies the fixed applyRouteContent log message as a no-argument string producer.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal object ApplyRouteContentLog : () -> String {
    override fun invoke(): String = "[KERNEL] ScaffoldItem applyRouteContent"
}
