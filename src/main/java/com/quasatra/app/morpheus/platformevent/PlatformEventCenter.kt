/*
 * Connects app actions to platform events on the app's event emitter. Dispatching publishes a
 * payload on a channel. Registering subscribes an action to its channel, filtered to its event
 * name, so each matching payload is parsed and run by that action on the main thread. Each
 * action's listener and subscription job are stored under the action itself. Unregistering
 * unsubscribes, cancels the job if it is still active, and then drops both entries.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 平台事件中心：
 * 1. 注册 platform event actions
 * 2. 管理事件订阅生命周期
 */
class PlatformEventCenter(
    private val appGlobal: AppGlobal
) {

    private val coroutineScope = appScope

    /**
     * 注册的事件监听器映射表
     *
     * Key: 事件Action对象
     * Value: 对应的事件回调函数（接收EventPayload参数）
     */
    private val registeredListeners =
        mutableMapOf<PlatformEventAction<*>, (EventPayload) -> Unit>()

    /**
     * 注册的事件订阅Job映射表
     *
     * Key: 事件Action对象
     * Value: 对应的协程Job对象（用于管理订阅生命周期）
     */
    private val registeredJobs =
        mutableMapOf<PlatformEventAction<*>, Job>()

    /**
     * 发布平台事件
     * @param channel 事件通道
     * @param event 事件载荷
     */
    fun dispatchDCEvent(channel: String, event: EventPayload) {
        // Publishing runs in a launched coroutine, so this call returns before the payload is
        // delivered.
        coroutineScope.launch {
            appGlobal.eventEmitter.publish(channel, event)
        }
    }

    fun <T : PlatformEventAction<*>> registerAction(action: T) {
        // 在主线程中处理事件
        val listener: (EventPayload) -> Unit = { payload: EventPayload ->
            MainScope().launch {
                action.process(payload)
            }
        }
        val job = coroutineScope.launch {
            appGlobal.eventEmitter.subscribeWithChannel(
                action.channel,
                SubscribeOption(targetEvents = listOf(action.eventName))
            ) {
                listener(it)
            }
        }
        // Both maps are keyed by the action object, so registering the same action again replaces
        // its stored listener and job.
        registeredListeners[action] = listener
        registeredJobs[action] = job
    }

    fun <T : PlatformEventAction<*>> unregisterAction(action: T) {
        registeredListeners[action]?.let {
            appGlobal.eventEmitter.unsubscribeWithChannel(action.channel) { payload ->
                it(payload)
            }
        }
        registeredJobs[action]?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        registeredListeners.remove(action)
        registeredJobs.remove(action)
    }

}
