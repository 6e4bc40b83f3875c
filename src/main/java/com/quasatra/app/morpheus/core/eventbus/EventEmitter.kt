/*
 * An in-process publish/subscribe bus keyed by channel name, with every event passing through one
 * shared flow. publish emits only when a holder registered on that channel targets the event type
 * or "*". subscribeWithChannel registers a holder in channelListener and then suspends while
 * collecting the shared flow. Its filter rechecks registration on each event, so
 * unsubscribeWithChannel stops delivery by removing the holder. channelLogs records publish and
 * subscribe actions, which getDebugInfo reports.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.debug.ChannelAction
import com.quasatra.app.morpheus.debug.ChannelInfo
import com.quasatra.app.morpheus.debug.EventQueueInfo
import com.quasatra.app.morpheus.getPlatform
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.AtomicMutableList
import com.quasatra.app.morpheus.model.EventPayload
import io.ktor.util.collections.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext

/**
 * EventEmitter
 * 事件相关
 */
internal object EventEmitter : IEventEmitter() {
    /**
     * With replay 0 a collector sees only events emitted after it starts collecting, and the
     * unbounded extra buffer means emit practically never suspends for slow collectors.
     */
    private val eventFlow: MutableSharedFlow<EventHolder> = MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.SUSPEND // 默认此项
    )

    /**
     * For each channel, the registered holders with their target event types, read by both the
     * publish gate and every subscriber's filter.
     */
    internal val channelListener = ConcurrentMap<String, AtomicMutableList<EventFlowHolder>>()

    /**
     * History of publish and subscribe actions per channel, newest first, read only by
     * getDebugInfo.
     */
    private val channelLogs = ConcurrentMap<String, ArrayDeque<ChannelAction>>()

    internal fun getDebugInfo(): EventQueueInfo {
        // This counts channels that still have an entry, not listeners, while the logs below also
        // cover channels whose listeners were all removed.
        val count = channelListener.size

        val globalChannelLog = channelLogs.map { (channelName, channelAction) ->
            ChannelInfo(channelName, channelAction)
        }
        return EventQueueInfo(count, globalChannelLog)
    }

    override suspend fun publish(channelName: String, event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter publish channelName = $channelName, EventPayload event = $event" }
        val channelListener = channelListener
        val listener = channelListener[channelName]
        val nameList: MutableList<String> = mutableListOf(event.type)
        // For example, if the only holder targets ["login"], an event of type "logout" is neither
        // logged nor emitted, so it is dropped.
        if (listener != null && listener.any { holder -> holder.targetEvents.any { it == "*" || it == event.type } }) {
            addChannelLogs("publish", channelName, nameList, event.payload)
            eventFlow.emit(EventHolder(channelName, event))
        }
    }

    private fun addChannelLogs(actionName: String, channelName: String, targetEvents: List<String>, payload: Any? = null) {
        val timeStamp = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
        val addedChannelAction = ChannelAction(timeStamp, actionName, targetEvents, payload)
        val channelLogs = channelLogs
        // Each action builds a new deque from the stored one, so a stored deque is never changed
        // after it is put. The log grows without limit. New actions go to the front, so the newest
        // comes first. get-then-put is not atomic, so concurrent writes to one channel may lose an
        // entry.
        val logList = ArrayDeque(channelLogs[channelName] ?: ArrayDeque<ChannelAction>())
        logList.addFirst(addedChannelAction)
        channelLogs.put(channelName, logList)
    }

    override suspend fun subscribeWithChannel(channelName: String, option: SubscribeOption, listener: suspend ((EventPayload) -> Unit)) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter before subscribeWithChannel channelName = $channelName, listener = ${listener.hashCode()}, from = ${option.from}" }
        val channelListener = channelListener
        // Subscribers to the same channel share one list, which is created on the first
        // subscription.
        val listenerList: AtomicMutableList<EventFlowHolder> = channelListener.getOrPut(channelName) { AtomicMutableList() }
        listenerList.add(EventFlowHolder(option.targetEvents, listener))

        addChannelLogs("subscribe", channelName, option.targetEvents)

        // The match uses this subscriber's own targetEvents, and the channel lookup runs on every
        // event. Once the listener is removed, or its channel entry is deleted, later events are
        // no longer delivered here. If the same lambda is subscribed twice, each collector
        // delivers each matching event.
        eventFlow.filter {
            channelName == it.channelName
                    && option.targetEvents.any { target -> target == it.event.type || target == "*" }
                    && channelListener.containsKey(channelName)
                    && channelListener[channelName]?.any {
                it.listener == listener
            } ?: false
        }
                .collect {
                    DCLogger.log(LogLevel.Debug) { "[KERNEL] EventEmitter collect channelName: [$channelName] and channel listener size: [${channelListener[channelName]?.size ?: 0}], \n event holder: ${it.event}, \n listener hashCode: ${listener.hashCode()}" }

                    // The listener runs on the Default dispatcher, and this collector waits for it
                    // before taking the next event.
                    withContext(Dispatchers.Default) {
                        listener.invoke(it.event)
                    }
                }
        runCatching {
            DCLogger.log(LogLevel.Error) { "[KERNEL] EventEmitter runCatching" }
        }
    }

    /**
     * Logs each channel with its holder count, then each holder's hash code.
     */
    override fun showChannelInfo() {
        val channelListener = channelListener
        DCLogger.log(LogLevel.Debug) { "[KERNEL] EventEmitter channel count total: ${channelListener.size}" }
        channelListener.forEach {
            val channelName = it.key
            val channelHolders = it.value
            DCLogger.log(LogLevel.Debug) { "[KERNEL] \r\r channelMap name: [$channelName] | listener size: ${channelHolders.size}" }
            channelHolders.forEach {
                DCLogger.log(LogLevel.Debug) { "[KERNEL] \r\r    channel listener: ${it.hashCode()}" }
            }
        }
    }

    override suspend fun subscribeAll(callback: (event: EventPayload) -> Unit) {
        // The callback is not suspending, so collectLatest cannot interrupt it. It receives events
        // from all channels, but only those that passed publish's gate.
        eventFlow.collectLatest {
            callback(it.event)
        }
        runCatching {
            DCLogger.log(LogLevel.Error) { "[KERNEL] subscribeAll" }
        }
    }

    override fun unsubscribeWithChannel(channelName: String, listener: suspend ((EventPayload) -> Unit)) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter before unsubscribeWithChannel channelName = $channelName listener = ${listener.hashCode()}" }
        val channelListener = channelListener
        channelListener[channelName]?.also {
            // Every holder with an equal listener is removed. Deleting an emptied channel also
            // makes containsKey fail in each remaining filter for that channel.
            it.removeAll { holder -> holder.listener == listener }
            if (it.size == 0) {
                DCLogger.log(LogLevel.Info) { "[KERNEL] unsubscribeWithChannel size == 0 and channelName = $channelName" }
                channelListener.remove(channelName)
            }
        }
        // In debug builds, the registrations left after removal are dumped to the log.
        if (getPlatform().isDebugBuild) {
            showChannelInfo()
        }
    }
}
