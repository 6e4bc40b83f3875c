package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
object UnknownProcessorUnit : ProcessorUnit() {
    /**
     * Fixed type tag for the fallback processor unit.
     */
    override val type: String = "unknown"
}
