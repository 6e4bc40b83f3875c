/*
 * Defines one process-wide coroutine scope on the Default dispatcher, where uncaught failures are
 * logged at Error level.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failed child from cancelling its siblings or the scope, and the handler
 * logs what escapes.
 */
val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, exception ->
    DCLogger.log(LogLevel.Error) {
        "[KERNEL] AppScope Caught unhandled exception: $exception"
    }
})
