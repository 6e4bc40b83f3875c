/*
 * Holds the identity, error and timestamp fields from ContextBase, plus a channel name and four
 * optional bind names for setting and clearing the delay timer.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

import kotlinx.coroutines.Job

data class TimerContext(
    override val id: String,
    override val parent: String? = null,
    internal override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String,
    val bindDelayTimerEvent: String?,
    val bindDelayTimerAfterEvent: String?,
    val bindClearDelayTimerEvent: String?,
    val bindClearDelayTimerAfterEvent: String?,
) : ContextBase() {
    /**
     * It is declared in the body, so equals, hashCode, copy and toString ignore it, and a copy
     * starts with null.
     */
    var timerJob: Job? = null
}
