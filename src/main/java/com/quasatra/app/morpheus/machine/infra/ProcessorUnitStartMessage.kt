/*
 * Builds the kernel log text marking the start of spawning processor units.
 */
package com.quasatra.app.morpheus.machine.infra

private class ProcessorUnitStartMessage(
    private val from: String
): () -> String {
    override fun invoke(): String {
        return "[KERNEL] $from start spawnProcessorUnit"
    }
}
