/*
 * Builds a page-level state machine through the suspend factory DCMachine.create, which wraps the
 * private constructor. State is published on a replaying shared flow seeded with Initializing.
 * Transitions are delegated to a PageStateMachine built on the same context and scope. onDestroy
 * tears down the subscribers, processor units, jobs and component machines held in the shared
 * context. onReenter replays the stored page config into the pageContentFetchAfter action as its
 * matching done event.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.PageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PageMachine private constructor(
    context: PageContext,
    scope: CoroutineScope
) : DCMachine<PageState, PageEvent, PageContext>(context, scope) {

    companion object {
        /* -------------------- creator -------------------- */
        suspend fun create(
            context: PageContext,
            scope: CoroutineScope = appScope
        ): PageMachine {
            return DCMachine.create {
                PageMachine(context, scope)
            }
        }
    }

    override val initializingState: PageState
        get() = PageState.Initializing

    /**
     * A replay of Int.MAX_VALUE lets a late collector receive every state emitted so far, and
     * DROP_OLDEST drops the earliest entries instead of suspending emit when the buffer overflows.
     */
    override val machineState: MutableSharedFlow<PageState> = MutableSharedFlow<PageState>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        // The seed emission is launched on scope, so it runs later rather than during
        // construction, and the flow can be empty until that coroutine runs.
        scope.launch {
            emit(PageState.Initializing)
        }
    }

    /**
     * The state machine starts in initializingState, the same state that is seeded into
     * machineState.
     */
    override val stateMachine: DCStateMachine<PageState, PageEvent> = PageStateMachine(
        context = context,
        scope = scope,
        initialState = initializingState
    )

    override fun onDestroy() {
        super.onDestroy()

        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine (${context.id}) onDestroy" }

        // All teardown steps share one try, so an exception in any step skips the remaining steps
        // and is only logged.
        try {

            // clear event subscriber
            stateMachine.clearEventSubscriber()

            // destroy refs machines
            context.processorUnitRefs.forEach { (it.value as DCMachine<*, *, *>).onDestroy() }
            context.processorUnitRefs.clear()

            // cancel subscriber jobs
            context.subscriberJobs.forEach { (_, job: Job) -> job.cancel() }
            context.subscriberJobs = emptyMap()

            // Component machines are destroyed here but stay in componentRefs.
            context.componentRefs.forEach { (_, component: ComponentMachine) -> component.onDestroy() }

        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] PageStateMachine (${context.id}) onDestroy error $e" }
        }

    }

    override fun onReenter() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine (${context.id}) onReenter" }

        val config = context.config

        // A null config or any other subtype does nothing.
        when (config) {
            is PageConfig.PageRelatedType -> {
                context.appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(
                    context = context,
                    event = PageEvent.GetPageRelatedConfigDone(data = config.value)
                )
            }

            is PageConfig.RouteRelatedType -> {
                context.appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(
                    context = context,
                    event = PageEvent.GetRouteRelatedConfigDone(data = config.value)
                )
            }

            is PageConfig.PageTagRelatedType -> {
                context.appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(
                    context = context,
                    event = PageEvent.GetTagRelatedConfigDone(data = config.value)
                )
            }

            else -> {}
        }

    }

}
