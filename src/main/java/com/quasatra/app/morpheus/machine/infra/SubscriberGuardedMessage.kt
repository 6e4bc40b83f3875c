package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase

/**
 * Message when subscriber action is guarded and not executed.
 */
class SubscriberGuardedMessage (private val context: ContextBase): () -> String {
    /**
     * Built lazily as a () -> String, so the text is only formatted when a logger actually invokes
     * it.
     */
    override fun invoke(): String {
        return "[KERNEL] Subscriber subscriberListener (${context.id}) action was guarded!"
    }
}
