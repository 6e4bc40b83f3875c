/*
 * Names a channel and pairs setup against an IEventEmitter with a clear call.
 * DCMachine.channelName reads this value through its state machine.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.DCEvent

interface DCEventSubscriber<out E: DCEvent> {
    val channelName: String
    fun setupEventSubscriber(eventEmitter: IEventEmitter)
    fun clearEventSubscriber()
}
