/*
 * Supplies the fixed destroyContentRef log message as a singleton string producer.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal object DestroyContentRefLog : () -> String {
    override fun invoke(): String = "[KERNEL] destroyContentRef on ApplyContent"
}
