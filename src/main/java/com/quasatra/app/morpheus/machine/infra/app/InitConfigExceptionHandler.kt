/*
 * Acts as a coroutine exception handler for the init config fetch: a failure is logged at error
 * level and then turned into a GetInitConfigError event on the same machine. The key given by the
 * caller goes to AbstractCoroutineContextElement, so this element fills whatever context slot that
 * key names.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.AppEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Handles init config fetch failures: logs the error and dispatches [AppEvent.GetInitConfigError].
 */
class InitConfigExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val machine: AppStateMachine,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DCLogger.log(LogLevel.Error) {
            "[KERNEL] AppStateMachine getInitConfig error: $exception"
        }
        // The event is dispatched in a new coroutine on the machine's scope, so handleException
        // returns without waiting for it.
        machine.scope.launch {
            machine.dispatch(
                AppEvent.GetInitConfigError(
                    error = ErrorInfo.fromDCApi(
                        endpointItem = ErrorEndpointItem.InitConfig,
                        err = exception,
                    ),
                ),
            )
        }
    }
}
