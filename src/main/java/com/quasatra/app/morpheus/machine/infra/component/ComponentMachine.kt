/*
 * Runs one component as a DCMachine that publishes its state through a replaying shared flow and
 * delegates transitions to ComponentStateMachine. The constructor is private, so instances come
 * only from the companion create, which defaults to appScope. onDestroy releases what the context
 * holds: the event subscriber, processor unit machines, subscriber jobs and child component
 * machines.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.ComponentEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ComponentMachine private constructor(context: ComponentContext, scope: CoroutineScope) :
    DCMachine<ComponentState, ComponentEvent, ComponentContext>(context, scope) {

    override val initializingState: ComponentState = ComponentState.Initializing
    /**
     * With replay 1, late collectors still get the latest state, and DROP_OLDEST means emit never
     * suspends.
     */
    override val machineState: MutableSharedFlow<ComponentState> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * This must stay below machineState, because property initializers run in order. The emit is
     * launched, so it may happen after construction returns.
     */
    init {
        //往管道中发射初始化事件
        scope.launch {
            machineState.emit(ComponentState.Initializing)
        }
    }

    override val stateMachine: DCStateMachine<ComponentState, ComponentEvent> =
        ComponentStateMachine(context, initializingState)

    companion object {
        suspend fun create(
            context: ComponentContext,
            scope: CoroutineScope = appScope
        ): ComponentMachine {
            // This goes through the inherited create with a factory lambda, because the
            // constructor is private.
            return create { ComponentMachine(context, scope) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentStateMachine (${context.id}) onDestroy" }
        // One try covers every step, so an exception in an earlier step skips the later releases.
        try {
            //取消订阅
            stateMachine.clearEventSubscriber()
            //回收 ProcessorUnitMachine
            context.processorUnitRefs.forEach { it.value.onDestroy() }
            // Clearing each map after its loop keeps a repeated onDestroy from destroying or
            // cancelling the same entries twice.
            context.processorUnitRefs.clear()
            //回收订阅的其他组件事件
            context.subscriberJobs.forEach { it.value.cancel() }
            context.subscriberJobs.clear()
            //回收子容器组件
            context.childComponentRefs.forEach { it.value.onDestroy() }
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] PageStateMachine (${context.id}) onDestroy error $e" }
        }
    }

}
