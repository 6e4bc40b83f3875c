/*
 * Schedules a delayed event on a channel and cancels it, driven by bus events the context names.
 * Entering Initializing subscribes to the channel and then moves the machine to Ready. After that,
 * each incoming payload passes through eventListener and dispatchEvent(EventPayload), which turn
 * it into a TimerEvent. Ready handles SetDelayTimer by replacing context.timerJob with a new
 * delayed publish, and ClearDelayTimer by cancelling that job. clearEventSubscriber ends the
 * subscription and any pending timer.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import app.redux.b_2 as ExecutionMode
import app.redux.f_2.Companion.a as Stay
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TimerStateMachine(
    private val context: TimerContext,
    private val scope: CoroutineScope,
    initialState: TimerState
) : DCStateMachine<TimerState, TimerEvent>(initialState) {

    private var eventSubscriberJob: Job? = null
    /**
     * Maps each bound external event type to the internal type name that dispatchEvent resolves.
     */
    private val eventMap = mutableMapOf<String, String>()
    /**
     * Kept as a single field so unsubscribeWithChannel receives the same lambda instance that was
     * subscribed; it launches so the emitter callback never suspends.
     */
    private val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] TimerStateMachine (${context.id}) eventListener event = $event"
        }
        scope.launch {
            dispatchEvent(event)
        }
    }

    init {
        spec {
            inState(TimerState.Initializing::class) {
                onEntry { state ->
                    // 1. Setup event subscriber
                    setupEventSubscriber(context.appGlobal.eventEmitter)

                    // 2. Transition to Ready state
                    state.override { TimerState.Ready }
                }
            }

            inState(TimerState.Ready::class) {
                onEvent<TimerEvent.SetDelayTimer>(
                    executionMode = ExecutionMode.CANCEL_PREVIOUS,
                    action = { event, _ ->
                        setDelayTimer(event.dp)
                        Stay
                    },
                )

                onEvent<TimerEvent.ClearDelayTimer>(
                    executionMode = ExecutionMode.CANCEL_PREVIOUS,
                    action = { _, _ ->
                        clearDelayTimer()
                        Stay
                    },
                )
            }
        }
    }

    private fun clearDelayTimer() {
        context.timerJob?.cancel()
        context.timerJob = null
    }

    private fun setDelayTimer(data: TimerData) {
        clearDelayTimer()
        // A SupervisorJob child of the scope's Job stops a failing timer from cancelling the
        // scope, and cancelling the scope still cancels the timer.
        val timerParent = SupervisorJob(scope.coroutineContext[Job])
        context.timerJob = scope.launch(timerParent) {
            // Truncates the Double milliseconds, so 1500.9 waits 1500 ms.
            delay(data.delayTime.toLong())
            if (context.channelName.isNotEmpty()) {
                context.appGlobal.eventEmitter.publish(
                    context.channelName,
                    EventPayload(
                        context.bindDelayTimerAfterEvent
                            ?: "SET_DELAY_TIMER_AFTER",
                        mapOf("data" to data)
                    )
                )
                // Resets context.timerJob once the event has fired.
                clearDelayTimer()
            }
        }
        // Completing the supervisor lets it finish as soon as its single timer child ends, instead
        // of staying active under the scope.
        timerParent.complete()
    }

    override val channelName: String get() = context.channelName

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        eventSubscriberJob?.cancel()
        // Called from onDestroy, so a pending timer does not publish after the machine is gone.
        clearDelayTimer()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = mutableListOf<String>()
        // Subscribes only when at least one bind event exists; if bindClearDelayTimerEvent is "X"
        // alone, eventMap becomes {X: CLEAR_DELAY_TIMER} and events becomes [X].
        if (context.bindDelayTimerEvent != null || context.bindClearDelayTimerEvent != null) {
            context.bindDelayTimerEvent?.let { event ->
                eventMap[event] = "SET_DELAY_TIMER"
                events.add(event)
            }
            context.bindClearDelayTimerEvent?.let { event ->
                eventMap[event] = "CLEAR_DELAY_TIMER"
                events.add(event)
            }

            eventSubscriberJob = scope.launch {
                eventEmitter.subscribeWithChannel(
                    channelName,
                    SubscribeOption(events, channelName),
                    eventListener
                )
            }
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent EventPayload = $event"
        }
        var dispatchTimerEvent: TimerEvent? = null
        // A type missing from eventMap passes null here, and any result other than the two cases
        // dispatches nothing.
        when (TimerEventType.from(eventMap[event.type])) {
            TimerEventType.SET_DELAY_TIMER -> {
                // Needs a Double, so a boxed Int delayTime fails the cast and no timer is set.
                val delayTime = event.payload["delayTime"] as? Double
                if (delayTime != null) {
                    dispatchTimerEvent = TimerEvent.SetDelayTimer(TimerData(delayTime))
                }
            }

            TimerEventType.CLEAR_DELAY_TIMER -> {
                dispatchTimerEvent = TimerEvent.ClearDelayTimer
            }

            else -> null
        }
        dispatchTimerEvent?.let {
            dispatchEvent(it)
        }
    }

    /**
     * Sends a translated or direct TimerEvent to the state spec, where Ready handles it.
     */
    override suspend fun dispatchEvent(event: TimerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }

}
