package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

import kotlinx.serialization.json.JsonElement as k_2

/**
 * Publish the action's event with the given payload to the action's channel.
 */
suspend fun subscriberPublish(
  context: ContextBase,
  action: DCActionRaw,
  jsonMap: Map<String, k_2>
) {
  // The event name and the map travel together as one EventPayload; listeners on action.channel
  // receive exactly this pair.
  context.appGlobal.eventEmitter.publish(
    action.channel,
    EventPayload(
      action.event,
      jsonMap
    )
  )
}
