/*
 * A serializable payload giving the delay length that a set-timer event carries.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import kotlinx.serialization.Serializable

@Serializable
data class TimerData(
    val delayTime: Double,
)
