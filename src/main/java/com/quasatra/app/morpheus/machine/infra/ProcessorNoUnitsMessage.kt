/*
 * Builds the kernel log text saying the given processor has no units.
 */
package com.quasatra.app.morpheus.machine.infra

private class ProcessorNoUnitsMessage (
    private val processorId: String
): () -> String {
    override fun invoke(): String {
        return "[KERNEL] processor[$processorId] no units"
    }
}
