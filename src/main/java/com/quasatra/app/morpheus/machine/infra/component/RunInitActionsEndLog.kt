/*
 * Returns a fixed kernel log line marking the end of runInitActions.
 */
package com.quasatra.app.morpheus.machine.infra.component

private object RunInitActionsEndLog : () -> String {
    override fun invoke(): String = "[KERNEL] component SM runInitActions end"
}
