/*
 * Builds the setContent log message on invoke, embedding the ApplyContent action's string form.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent

internal class SetContentLog(
    private val action: ScaffoldItemEvent.ApplyContent,
) : () -> String {
    override fun invoke(): String = "[KERNEL] setContent and action = $action"
}
