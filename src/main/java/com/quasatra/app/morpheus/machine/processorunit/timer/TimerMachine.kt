/*
 * Builds a timer machine on the DCMachine base: it starts in Initializing and hands transitions to
 * a TimerStateMachine built from the same context and scope. The constructor is private, so
 * instances come from create.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine

import kotlinx.coroutines.CoroutineScope

class TimerMachine private constructor(
    context: TimerContext,
    scope: CoroutineScope,
) : DCMachine<TimerState, TimerEvent, TimerContext>(context, scope) {
    override val initializingState: TimerState
        get() = TimerState.Initializing

    /**
     * This is built during construction; initializingState is a plain getter, so it is usable
     * here.
     */
    override val stateMachine: DCStateMachine<TimerState, TimerEvent> =
        TimerStateMachine(context, scope, initializingState)

    companion object {
        // The constructor is passed to DCMachine.create, and the scope defaults to appScope.
        suspend fun create(
            context: TimerContext,
            scope: CoroutineScope = appScope,
        ): TimerMachine = DCMachine.create { TimerMachine(context, scope) }
    }

    /**
     * Base teardown runs first, and then event subscribers are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()

        stateMachine.clearEventSubscriber()
    }
}
