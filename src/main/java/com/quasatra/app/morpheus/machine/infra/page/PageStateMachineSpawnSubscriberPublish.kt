/*
 * Publishes the action's event on the action's channel through the app-global event emitter,
 * passing the given JSON map through unchanged as the payload.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.serialization.json.JsonElement as EncodedTree

internal suspend fun spawnSubscriberPublish(
    machine: PageStateMachine,
    action: DCActionRaw,
    jsonMap: Map<String, EncodedTree>,
) {
    machine.context.appGlobal.eventEmitter.publish(action.channel, EventPayload(action.event, jsonMap))
}
