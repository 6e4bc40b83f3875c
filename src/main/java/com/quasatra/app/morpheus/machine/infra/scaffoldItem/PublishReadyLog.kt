/*
 * Supplies the fixed publishReady log message as a singleton string producer.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal object PublishReadyLog : () -> String {
    override fun invoke(): String = "[KERNEL] ScaffoldItem publishReady"
}
