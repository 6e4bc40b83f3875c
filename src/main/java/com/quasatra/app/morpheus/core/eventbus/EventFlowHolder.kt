/*
 * Pairs a suspending listener with the event names it targets, defaulting to the single entry "*".
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

data class EventFlowHolder(
    // 关心的事件列表
    val targetEvents: List<String> = listOf("*"),
    val listener: suspend (EventPayload) -> Unit,
)
