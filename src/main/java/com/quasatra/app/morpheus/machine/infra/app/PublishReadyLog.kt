/*
 * Supplies the fixed log line for the ready publication.
 */
package com.quasatra.app.morpheus.machine.infra.app

/**
 * Log message for publishReady.
 */
internal object PublishReadyLog : () -> String {

    override fun invoke(): String = "[KERNEL] App State machine publishReady"
}
