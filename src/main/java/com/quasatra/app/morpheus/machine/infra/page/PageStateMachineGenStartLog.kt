/*
 * Fixed kernel log text marking the start of component processor generation in
 * updateComponentRefs.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachineGenStartLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM updateComponentRefs start genComponentProcessor"
    }
}
