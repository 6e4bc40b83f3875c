/*
 * Builds the kernel log text marking the end of spawning processor units.
 */
package com.quasatra.app.morpheus.machine.infra

private class ProcessorUnitEndMessage(
    private val from: String
): () -> String {
    override fun invoke(): String {
        return "[KERNEL] $from spawnProcessorUnit end"
    }

}
