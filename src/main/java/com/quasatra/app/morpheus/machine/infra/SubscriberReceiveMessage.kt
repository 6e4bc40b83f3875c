/*
 * Builds the kernel log text for an event a subscriber received. It names the base context's id,
 * the subscriber's channel and the event's string form, and the string is assembled only when
 * invoke is called.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.Subscribe

private class SubscriberReceiveMessage(
    private val base: ContextBase,
    private val subscriber: Subscribe,
    private val event: EventPayload
): () -> String {
    override fun invoke(): String {
        return "[KERNEL] Subscriber subscriberListener(${base.id}) " +
                "channel [${subscriber.channel}] receive event [$event]"
    }

}
