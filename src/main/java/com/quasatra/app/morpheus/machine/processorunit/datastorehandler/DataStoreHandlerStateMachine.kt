/*
 * Turns bound event names on its channel into data store operations and announces each finished
 * one. When the machine enters Initializing, setupEventSubscriber fills eventMap from the
 * context's bind names and subscribes eventListener, then the state moves to Ready. Each received
 * EventPayload goes through dispatchEvent, which looks up its operation in eventMap, wraps the
 * payload as a JSON element in the matching DataStoreHandlerEvent and hands it to dispatch. In
 * Ready each handler publishes the payload on the "dataStore" channel under the operation name,
 * then publishes a completion event on channelName, leaving the state as is.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import app.redux.b_2 as ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement as k_2
import kotlinx.serialization.json.jsonObject

class DataStoreHandlerStateMachine(
    private val context: DataStoreHandlerContext,
    private val scope: CoroutineScope,
    initialState: DataStoreHandlerState
) : DCStateMachine<DataStoreHandlerState, DataStoreHandlerEvent>(initialState) {

    /**
     * Holds the coroutine launched to subscribe, so clearEventSubscriber can cancel it.
     */
    private var eventSubscriberJob: Job? = null

    // Bound event name -> internal data store event type
    private val eventMap = mutableMapOf<String, String>()

    /**
     * Runs dispatch in a new coroutine on scope, so the emitter's call returns without waiting for
     * the handlers' publishes.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStoreHandlerStateMachine (${context.id}) eventListener event = $event"
        }

        scope.launch {
            dispatchEvent(event)
        }
    }

    /**
     * Must run before any bound event can arrive; Initializing's onEnter calls it with
     * context.appGlobal.eventEmitter. The five checks run in the order set, delete, empty, insert,
     * push, so if two bind names are equal the later one wins in eventMap: with both set and
     * delete bound to "X", "X" maps to "DELETE_DATA", while "X" is listed twice for the
     * subscription.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // Only bound names are listed; with no bindings the list stays empty but the subscription
        // below is still made.
        val subscribeEventNames = mutableListOf<String>()

        // The set-data event is mapped and subscribed when it is bound
        context.bindSetDataEvent?.let { bindSetDataEvent ->
            eventMap[bindSetDataEvent] = "SET_DATA"
            subscribeEventNames.add(bindSetDataEvent)
        }

        context.bindDeleteDataEvent?.let { bindDeleteDataEvent ->
            eventMap[bindDeleteDataEvent] = "DELETE_DATA"
            subscribeEventNames.add(bindDeleteDataEvent)
        }

        context.bindEmptyDataEvent?.let { bindEmptyDataEvent ->
            eventMap[bindEmptyDataEvent] = "EMPTY_DATA"
            subscribeEventNames.add(bindEmptyDataEvent)
        }

        context.bindInsertArrayDataEvent?.let { bindInsertArrayDataEvent ->
            eventMap[bindInsertArrayDataEvent] = "INSERT_ARRAY_DATA"
            subscribeEventNames.add(bindInsertArrayDataEvent)
        }

        context.bindPushArrayDataEvent?.let { bindPushArrayDataEvent ->
            eventMap[bindPushArrayDataEvent] = "PUSH_ARRAY_DATA"
            subscribeEventNames.add(bindPushArrayDataEvent)
        }

        eventSubscriberJob = scope.launch {
            // Both the targetEvents filter and from use this machine's channelName.
            val subscribeOption = SubscribeOption(targetEvents = subscribeEventNames, from = channelName)
            eventEmitter.subscribeWithChannel(channelName = channelName, option = subscribeOption, eventListener)
        }
    }

    /**
     * Unsubscribes from context.appGlobal.eventEmitter, the same emitter Initializing passes to
     * setupEventSubscriber, then cancels the subscribe coroutine.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName = channelName, eventListener)
        eventSubscriberJob?.cancel()
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStoreHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $event"
        }

        // The incoming type is a bound name, not an operation name, so it goes through eventMap
        // first; a name absent from the map gives null to from.
        val eventType = DataStoreHandlerEventType.from(eventMap[event.type])
        when (eventType) {
            DataStoreHandlerEventType.SET_DATA -> {
                dispatchEvent(DataStoreHandlerEvent.SetData(event.payload.toJsonElement()))
            }
            DataStoreHandlerEventType.DELETE_DATA -> {
                dispatchEvent(DataStoreHandlerEvent.DeleteData(event.payload.toJsonElement()))
            }
            DataStoreHandlerEventType.INSERT_ARRAY_DATA -> {
                dispatchEvent(DataStoreHandlerEvent.InsertArrayData(event.payload.toJsonElement()))
            }
            DataStoreHandlerEventType.EMPTY_DATA -> {
                dispatchEvent(DataStoreHandlerEvent.EmptyData(event.payload.toJsonElement()))
            }
            DataStoreHandlerEventType.PUSH_ARRAY_DATA -> {
                dispatchEvent(DataStoreHandlerEvent.PushArrayData(event.payload.toJsonElement()))
            }
            // Unknown event types are ignored.
            else -> Unit
        }
    }

    /**
     * Entry point for typed events; raw payloads reach it through the overload above after being
     * mapped and wrapped.
     */
    override suspend fun dispatchEvent(event: DataStoreHandlerEvent) {
        DCLogger.log(logLevel = LogLevel.Info) {
            "[KERNEL] DataStoreHandlerStateMachine (${context.id}) dispatchEvent $event"
        }

        dispatch(event)
    }

    init {
        spec {
            // Initializing is passed through at once: onEnter subscribes and then overrides the
            // state to Ready, so events only get handled in Ready.
            inState<DataStoreHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)

                    state.override { DataStoreHandlerState.Ready }
                }
            }

            inState<DataStoreHandlerState.Ready> {
                // All five handlers share one shape: forward the payload to the data store,
                // publish the completion event, keep the state. The completion event goes out only
                // after handleDataStore's publish returns.
                on<DataStoreHandlerEvent.SetData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    handleDataStore(method = "SET_DATA", dataPayload = event.dp)

                    publishSetDataAfter(context = context)

                    state.noChange()
                }

                on<DataStoreHandlerEvent.DeleteData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    handleDataStore(method = "DELETE_DATA", dataPayload = event.dp)

                    publishDeleteDataAfter(context = context)

                    state.noChange()
                }

                on<DataStoreHandlerEvent.InsertArrayData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    handleDataStore(method = "INSERT_ARRAY_DATA", dataPayload = event.dp)

                    publishInsertArrayDataAfter(context = context)

                    state.noChange()
                }

                on<DataStoreHandlerEvent.EmptyData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    handleDataStore(method = "EMPTY_DATA", dataPayload = event.dp)

                    publishEmptyDataAfter(context = context)

                    state.noChange()
                }

                on<DataStoreHandlerEvent.PushArrayData>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    handleDataStore(method = "PUSH_ARRAY_DATA", dataPayload = event.dp)

                    publishPushArrayDataAfter(context = context)

                    state.noChange()
                }

            }

        }
    }

    /**
     * Publishes on the fixed "dataStore" channel with the operation name as type. The element is
     * re-encoded as a JSON element, and jsonObject then requires it to be an object; an array or
     * primitive payload throws there, before anything is published, and the caller's completion
     * event is skipped too.
     */
    private suspend fun handleDataStore(method: String, dataPayload: k_2) {
        context.appGlobal.eventEmitter.publish(
            "dataStore",
            EventPayload(
                type = method,
                payload = json.encodeToJsonElement(k_2.serializer(), dataPayload).jsonObject
            )
        )
    }

    /**
     * The completion event carries only a type: the bound after-event name, or "SET_DATA_AFTER"
     * when bindSetDataAfterEvent is null. The four publishers below follow the same rule with
     * their own bind and default names.
     */
    private suspend fun publishSetDataAfter(context: DataStoreHandlerContext) {
        return context.appGlobal.eventEmitter.publish(
            channelName = channelName,
            event = EventPayload(
                type = context.bindSetDataAfterEvent ?: "SET_DATA_AFTER",
            ),
        )
    }

    private suspend fun publishDeleteDataAfter(context: DataStoreHandlerContext) {
        return context.appGlobal.eventEmitter.publish(
            channelName = channelName,
            event = EventPayload(
                type = context.bindDeleteDataAfterEvent ?: "DELETE_DATA_AFTER",
            ),
        )
    }

    private suspend fun publishInsertArrayDataAfter(context: DataStoreHandlerContext) {
        return context.appGlobal.eventEmitter.publish(
            channelName = channelName,
            event = EventPayload(
                type = context.bindInsertArrayDataAfterEvent ?: "INSERT_ARRAY_DATA_AFTER",
            ),
        )
    }

    private suspend fun publishEmptyDataAfter(context: DataStoreHandlerContext) {
        return context.appGlobal.eventEmitter.publish(
            channelName = channelName,
            event = EventPayload(
                type = context.bindEmptyDataAfterEvent ?: "EMPTY_DATA_AFTER",
            ),
        )
    }

    private suspend fun publishPushArrayDataAfter(context: DataStoreHandlerContext) {
        return context.appGlobal.eventEmitter.publish(
            channelName = channelName,
            event = EventPayload(
                type = context.bindPushArrayDataAfterEvent ?: "PUSH_ARRAY_DATA_AFTER",
            ),
        )
    }

    /**
     * Read from context on each access, so subscribe, unsubscribe and completion publishes all use
     * the context's current value.
     */
    override val channelName: String
        get() {
            return context.channelName
        }

}
