package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.machine.infra.app.AppContext
import com.quasatra.app.morpheus.machine.infra.page.PageContext
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.PageEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Actions that the app injects into the lifecycle of the machines: when the app machine starts
 * and fetches its init config, and after a page machine has fetched (or failed to fetch) its
 * content. Each hook runs its actions in the order they were added.
 */
class InfraLifecycleAction {
    /** The app machine starts (Initializing). */
    val appInit = LifecycleHook<AppContext, Nothing?>()

    /** The app machine is about to fetch its init config. */
    val initConfigFetchBefore = LifecycleHook<AppContext, Nothing?>()

    /** The init config has arrived. */
    val initConfigFetchAfter = LifecycleHook<AppContext, AppEvent.GetInitConfigDone>()

    /** Fetching the init config failed. */
    val initConfigFetchError = LifecycleHook<AppContext, AppEvent.GetInitConfigError>()

    /** A page machine has its content config (page-, route- or tag-related). */
    val pageContentFetchAfter = LifecycleHook<PageContext, PageEvent>()

    /** Fetching a page's content config failed. */
    val pageContentFetchError = LifecycleHook<PageContext, Nothing?>()

    /** The actions of one lifecycle point; each gets the machine's context and the event. */
    class LifecycleHook<C, E> {
        private val actions = CopyOnWriteArrayList<(C, E) -> Unit>()

        fun add(action: (C, E) -> Unit) {
            actions.add(action)
        }

        operator fun plusAssign(action: (C, E) -> Unit) = add(action)

        fun remove(action: (C, E) -> Unit) {
            actions.remove(action)
        }

        /** Runs every action, in the order they were added. */
        fun execute(context: C, event: E) {
            actions.forEach { it(context, event) }
        }
    }
}
