package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * One unit of a processor config; [type] names its kind ("httpClient", "timer", ...).
 * Decoded through ProcessorUnitSerializer, which picks the subclass from [type]; kinds without
 * a client-side implementation become [UnknownProcessorUnit].
 */
@Serializable
abstract class ProcessorUnit {
    abstract val type: String
}
