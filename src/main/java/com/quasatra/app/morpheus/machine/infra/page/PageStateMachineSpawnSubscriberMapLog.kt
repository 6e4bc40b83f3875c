/*
 * Lazily builds a kernel log line showing a current page id beside the machine's context id, which
 * is read when the lambda is invoked rather than when it is built.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal class PageStateMachineSpawnSubscriberMapLog(
    private val currentPageId: String,
    private val machine: PageStateMachine,
) : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] getSubscriberMap currentPageId[$currentPageId] != context.id[${machine.context.id}]"
    }
}
