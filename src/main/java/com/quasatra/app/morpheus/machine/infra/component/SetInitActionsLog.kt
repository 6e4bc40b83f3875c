/*
 * Returns a fixed kernel log line marking the start of runInitActions.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object SetInitActionsLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM runInitActions"
}
