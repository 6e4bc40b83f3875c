/*
 * Answers a configured trigger event by reading the current time in epoch milliseconds, storing it
 * under a data-store path, publishing it on the machine's own channel and then sending a run-after
 * event to the system channel. The Initializing state starts the event-bus subscription and moves
 * straight to Ready. Each incoming bus event goes through eventListener, which launches a
 * coroutine that calls dispatchEvent with the raw EventPayload. That method looks up the payload's
 * type in eventMap and dispatches a typed event when the mapping names GET_UNIX_TIMESTAMP.
 * clearEventSubscriber removes the listener and cancels the subscription job.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import app.redux.b_2 as ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

class DateTimeHandlerStateMachine internal constructor(
    private val context: DateTimeHandlerContext,
    private val scope: CoroutineScope,
    initialState: DateTimeHandlerState,
) : DCStateMachine<DateTimeHandlerState, DateTimeHandlerEvent>(initialState) {

    /**
     * Maps the bound external event name to the internal type name. It is filled only in
     * setupEventSubscriber, so until then every incoming type looks up null.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Launches a new coroutine for each bus event so the emitter callback does not suspend. The
     * same lambda instance is passed to unsubscribe, so it must stay this one value.
     */
    internal val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] DateTimeHandlerStateMachine (${context.id}) eventListener event = $event" }
        scope.launch { dispatchEvent(event) }
    }

    init {
        spec {
            inState<DateTimeHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    // Ready is the only state with a handler, so Initializing is left right after
                    // the subscription is launched.
                    state.override { DateTimeHandlerState.Ready }
                }
            }

            inState<DateTimeHandlerState.Ready> {
                // The steps run in order: store, publish to the machine's channel, then the
                // run-after event. The state stays Ready, so every later trigger is handled again.
                on<DateTimeHandlerEvent.GetUnixTimestamp>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val unixTimestamp = getUnixTimeStamp()
                    saveUnixTimeToDataStore(unixTimestamp)
                    publishUnixTimeStampToTargetChannel(unixTimestamp)
                    publishGetUnixTimeStampToSystemChannel(unixTimestamp)
                    state.noChange()
                }
            }
        }
    }

    private var eventSubscriberJob: Job? = null

    override val channelName: String
        get() = getChannelName()

    @JvmName("channelNameOfMachine")
    fun getChannelName(): String {
        return context.channelName
    }

    // Falls back to an empty object when the payload is not a JSON object or cannot be encoded.
    private fun encodeToJsonObject(payload: Any?): JsonObject {
        // The safe cast turns a non-object result, such as a number or a list, into the empty
        // object.
        return try {
            json.encodeToJsonElement(payload) as? JsonObject ?: JsonObject(emptyMap())
        } catch (e: Throwable) {
            JsonObject(emptyMap())
        }
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val subscribeEvents = mutableListOf<String>()

        // With no bound trigger name nothing is subscribed and eventMap stays empty, so
        // dispatchEvent produces no state machine event for any payload.
        val activeEvent = if (context.bindGetUnixTimeStampEvent != null) {
            context.bindGetUnixTimeStampEvent
        } else return

        // For example, a bound name "tick" gives eventMap["tick"] = "GET_UNIX_TIMESTAMP".
        eventMap[activeEvent] = "GET_UNIX_TIMESTAMP"
        subscribeEvents.add(activeEvent)

        eventSubscriberJob = scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName = getChannelName(),
                option = SubscribeOption(
                    subscribeEvents,
                    getChannelName()
                ),
                listener = eventListener
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $event" }


        // Types missing from eventMap pass null to from(). Any result other than
        // GET_UNIX_TIMESTAMP falls to else, and the payload produces no event.
        val eventType = DateTimeHandlerEventType.from(eventMap[event.type])

        val smEvent = when (eventType) {
            DateTimeHandlerEventType.GET_UNIX_TIMESTAMP -> DateTimeHandlerEvent.GetUnixTimestamp(
                encodeToJsonObject(event.payload)
            )

            else -> null
        }

        smEvent?.let { dispatchEvent(it) }
    }

    override suspend fun dispatchEvent(event: DateTimeHandlerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent $event" }

        dispatch(event)
    }

    override fun clearEventSubscriber() {
        // Unsubscribes with the same listener reference registered in setupEventSubscriber, then
        // cancels the launch job if one is held.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(getChannelName(), eventListener)
        this.eventSubscriberJob?.cancel()
    }


    internal fun getUnixTimeStamp(): Long {
        // Milliseconds since the epoch, not seconds; 1.5 s after the epoch yields 1500.
        return Clock.System.now().toEpochMilliseconds()
    }

    internal suspend fun publishGetUnixTimeStampToSystemChannel(unixTimestamp: Long) {
        // Uses the default name when no after-event is bound. The same name is used as the event
        // type on the target channel.
        val eventToSend = this.context.bindGetUnixTimeStampAfterEvent ?: "GET_UNIX_TIMESTAMP_AFTER"
        context.publishRunAfterToSystemChannel(
            eventToSend,
            context.channelName
        )
    }

    internal suspend fun publishUnixTimeStampToTargetChannel(unixTimestamp: Long) {
        val targetChannelName = this.context.channelName
        // An empty channel name skips the publish entirely.
        if (targetChannelName.isNotEmpty()) {
            this.context.appGlobal.eventEmitter.publish(
                targetChannelName,
                EventPayload(
                    this.context.bindGetUnixTimeStampAfterEvent ?: "GET_UNIX_TIMESTAMP_AFTER",
                    mapOf("data" to unixTimestamp)
                )
            )
        }
    }

    internal fun saveUnixTimeToDataStore(unixTimestamp: Long) {
        val path = this.context.targetPath
        // A null or empty path skips storing the timestamp.
        if (path != null && path.isNotEmpty()) {
            this.context.appGlobal.innerDataStore.setData(path, unixTimestamp)
        }
    }

}
