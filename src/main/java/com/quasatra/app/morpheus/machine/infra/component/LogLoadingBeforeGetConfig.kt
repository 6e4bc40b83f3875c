/*
 * Constant log message, logged just before the config fetch starts.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object LogLoadingBeforeGetConfig : () -> String {
    override fun invoke() = "[KERNEL] ComponentState.Loading before getConfig"
}
