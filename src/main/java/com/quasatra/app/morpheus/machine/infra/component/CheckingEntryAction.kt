/*
 * Decides where the Checking state leads: the depth limit is tested first, then whether a config
 * is present; on the config path it copies the config into the store and calls preEntryReady
 * before returning the Ready transition.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import app.redux.a_2
import app.redux.h_2

// Uses the config from the context when there is one, otherwise goes on to fetch it.
internal class CheckingEntryAction(
    private val machine: ComponentStateMachine
) : suspend (h_2<ComponentState.Checking>) -> a_2<out ComponentState> {
    override suspend fun invoke(
        p1: h_2<ComponentState.Checking>,
    ): a_2<out ComponentState> {
        DCLogger.log(LogLevel.Verbose, LogCheckingEnter(machine))
        // Depth is checked before the config, so an exceeded depth leads to ExceedDepth even when
        // a config is present.
        return if (machine.isExceedRecursionDepth()) h_2.a(ToExceedDepth)
        else if (!machine.hasConfig()) h_2.a(ToFetching)
        else {
            machine.setConfigToStoreFromContext()
            machine.preEntryReady()
            h_2.a(ToReady)
        }
    }
}
