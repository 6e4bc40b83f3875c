/*
 * Runs a state machine and republishes its states on machineState, with create as the entry point.
 * create builds the machine through factory and subscribes to machineState. Only once that
 * subscription exists does initialize launch the collector that logs each stateMachine state and
 * re-emits it.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

abstract class DCMachine<S: DCState, E : DCEvent, C: ContextBase>(
    val context: C,
    private val scope: CoroutineScope
) {

    abstract val initializingState: S

    /**
     * No replay or buffer is set, so a state emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    open val machineState = MutableSharedFlow<S>()

    internal abstract val stateMachine: DCStateMachine<S, E>

    private fun initialize() {
        scope.launch {
            // The unlimited buffer lets stateMachine.state keep producing while emit waits on slow
            // collectors.
            stateMachine.state
              .buffer(Channel.UNLIMITED)
              .collect {
                DCLogger.log(LogLevel.Info) {
                    "[KERNEL] ${this@DCMachine::class.simpleName} (${context.id}) state has changed to $it"
                }
                machineState.emit(it)
            }
        }

    }

    open fun onReenter() {}

    open fun onDestroy() {}

    val channelName: String
        get() = stateMachine.channelName

    companion object {
        suspend fun <S : DCState, C : ContextBase, E : DCEvent, M : DCMachine<S, E, C>> create(factory: () -> M): M {
            val machine: M = factory()
            // Without replay, a state emitted before this collector subscribes would be missed, so
            // the machine is started only once the collector has subscribed.
            machine.machineState
              .onSubscription { machine.initialize() }
              .map{ it != machine.initializingState }
              .distinctUntilChanged()
              .first { state -> state }
            // Reached when the mapped flow first yields true. For states Init, Init, Ready the
            // flags false, false, true collapse to false, true, so Ready ends the wait. A machine
            // that never leaves initializingState keeps create suspended.
            return machine
        }
    }
}
