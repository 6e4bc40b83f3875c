package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.EventPayload

/**
 * Publishes a READY event on this machine's channel.
 */
internal suspend fun publishReadyEvent(machine: AppStateMachine) {
    // Goes out on this machine's own channel, so only subscribers of that channel receive READY.
    machine.context.appGlobal.eventEmitter.publish(
        machine.channelName,
        EventPayload("READY"),
    )
}
