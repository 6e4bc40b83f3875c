/*
 * Lazily builds the kernel log line reporting the given component id as invisible.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal class PageStateMachineComponentInvisibleLog(
    private val componentId: String,
) : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM componentId = $componentId is invisible"
    }
}
