/*
 * Holds a serializable processor-unit configuration: a type, optional text settings, a list
 * mapping decoded through StringUnionSerializer, and two optional event bindings.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Every property except type has a default, so kotlinx.serialization lets input omit them.
 */
@Serializable
data class DateTimeHandlerProcessorUnit(
    override val type: String,
    val description: String = "",
    val dataStorePath: String = "",
    @Serializable(with = StringUnionSerializer::class)
    val dataMapping: List<String>? = null,
    val bindGetUnixTimeStampEvent: String? = null,
    val bindGetUnixTimeStampAfterEvent: String? =  null
) : ProcessorUnit()
