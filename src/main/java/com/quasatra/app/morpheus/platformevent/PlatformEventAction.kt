package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.model.EventPayload

/**
 * 平台事件Action
 * @param eventName 事件名称
 * @param channel 事件通道
 * @param payloadParser 事件载荷解析器，将事件载荷转换为目标类型
 */
interface PlatformEventAction<T> {
    val eventName: String
    val channel: String
    val payloadParser: (EventPayload) -> T
    val executor: (T) -> Unit

    /**
     * The raw payload is parsed first and the executor only ever sees the parsed value. If
     * payloadParser throws, executor is not called.
     */
    fun process(payload: EventPayload) {
        val actionPayload = payloadParser(payload)
        executor(actionPayload)
    }
}
