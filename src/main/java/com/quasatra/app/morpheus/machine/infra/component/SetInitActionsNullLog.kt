/*
 * Returns a fixed kernel log line for runInitActions when processorIds is null.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SetInitActionsNullLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM runInitActions processorIds is null"
}
