/*
 * Fixed kernel log text for updateComponentRefs finding the related config null.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachineUpdateRelatedConfigNullLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM updateComponentRefs relatedConfig is null"
    }
}
