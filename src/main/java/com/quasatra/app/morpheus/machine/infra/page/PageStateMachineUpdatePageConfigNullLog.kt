/*
 * Fixed kernel log text for updateComponentRefs finding the page config null.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachineUpdatePageConfigNullLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM updateComponentRefs pageConfig is null"
    }
}
