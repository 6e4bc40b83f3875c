package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.model.EventPayload

/**
 * Subscriber unit.
 * - channel: the channel id.
 * - listener: function receiving the event payloads of the channel.
 * - executeFun: function running the event subscriber.
 */
data class SubscribeUnit(
  val channel: String,
  val listener: suspend (EventPayload) -> Unit,
  val executeFun: suspend () -> Unit
)
