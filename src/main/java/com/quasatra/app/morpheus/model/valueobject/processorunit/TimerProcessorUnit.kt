/*
 * Serializable timer processor unit holding its required type, a description defaulting to empty,
 * and four optional event bindings defaulting to null.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Only type lacks a default, so decoded input may leave out every other field.
 */
@Serializable
data class TimerProcessorUnit(
    override val type: String,
    val description: String = "",
    val bindDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindClearDelayTimerAfterEvent: String? = null
) : ProcessorUnit()
