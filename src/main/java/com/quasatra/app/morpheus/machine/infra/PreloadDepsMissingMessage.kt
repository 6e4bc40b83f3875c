/*
 * Builds the kernel log text for a preload processor whose dependencies are missing.
 */
package com.quasatra.app.morpheus.machine.infra

private class PreloadDepsMissingMessage (
    private val processorId: String
): () -> String {
    override fun invoke(): String {
        return "[KERNEL] has preload processor[$processorId], but deps is not found"
    }
}
