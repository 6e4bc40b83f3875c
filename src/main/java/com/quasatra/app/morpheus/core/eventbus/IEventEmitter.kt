/*
 * Base class for event emitters: publish to a named channel, subscribe to a channel with options
 * or to all events, unsubscribe, and show channel info.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

abstract class IEventEmitter {
    /**
     * Every method here is an open no-op, so subclasses override only what they support and other
     * calls do nothing.
     */
    open suspend fun publish(channelName: String, event: EventPayload){}
    open suspend fun subscribeWithChannel(
        channelName: String,
        option: SubscribeOption = SubscribeOption(),
        listener: suspend (EventPayload) -> Unit
    ){}
    open suspend fun subscribeAll(onEvent: (EventPayload) -> Unit){}
    open fun showChannelInfo(){}
    open fun unsubscribeWithChannel(channelName: String, listener: suspend (EventPayload) -> Unit){}
}
