/*
 * Lazily formats a kernel log line that embeds the given PageConfig through its string form.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal class PageStateMachineSetConfigLog(
    private val result: PageConfig,
) : () -> String {
    override operator fun invoke(): String {
        val result = result
        return "[KERNEL] result = $result page SM setConfig"
    }
}
