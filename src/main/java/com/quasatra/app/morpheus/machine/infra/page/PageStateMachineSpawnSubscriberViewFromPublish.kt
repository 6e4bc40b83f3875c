/*
 * Publishes the action's event on its channel, adding the page's view-from tracking value to the
 * payload map.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.EventPayloadKeyword
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.serialization.json.JsonElement as EncodedTree

internal suspend fun spawnSubscriberViewFromPublish(
    machine: PageStateMachine,
    jsonMap: Map<String, EncodedTree>,
    action: DCActionRaw,
) {
    // The view-from entry is placed first, so a VIEW_FROM key already in jsonMap wins over it;
    // with no tracking metadata the entry's value is null.
    machine.context.appGlobal.eventEmitter.publish(
        action.channel,
        EventPayload(
            action.event,
            mapOf(EventPayloadKeyword.VIEW_FROM.value to machine.context.trackingMeta?.viewFrom) + jsonMap,
        ),
    )
}
