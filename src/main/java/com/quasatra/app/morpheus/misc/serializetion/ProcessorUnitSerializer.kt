/*
 * Picks the deserializer for a processor unit from the string in its type key. The type is read
 * only when the element is an object and the key holds a string primitive; otherwise it is null. A
 * fixed table maps known type names to their serializers. Several listed names, and any unmatched
 * or missing type, map to the unknown unit's serializer, so unrecognised units still get a
 * deserializer instead of failing selection.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object ProcessorUnitSerializer: JsonContentPolymorphicSerializer<ProcessorUnit>(ProcessorUnit::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ProcessorUnit> {
        val type = (element as? JsonObject)?.get("type")?.let {
            when(it) {
                is JsonPrimitive -> {
                    if (it.isString) {
                        it.content
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
        // Types without a client-side implementation fall back to the unknown unit
        val defaultSerializer = UnknownProcessorUnit.serializer()
        // For example, a type of "timer" selects the timer unit, while "lineShopping", "foo" or a
        // numeric type such as 3 selects the unknown unit.
        val typedSerializer = when(type) {
            "dataContainer" -> defaultSerializer
            "windowOperation" -> defaultSerializer
            "createRoute" -> defaultSerializer
            "dateTimeHandler" -> DateTimeHandlerProcessorUnit.serializer()
            "cookieHandler" -> CookieHandlerProcessorUnit.serializer()
            "lineShopping" -> defaultSerializer
            "urlParser" -> UrlParserProcessorUnit.serializer()
            "timer" -> TimerProcessorUnit.serializer()
            "httpClient" -> HttpClientProcessorUnit.serializer()
            "dataStoreHandler" -> DataStoreHandlerSerializer
            else -> null
        } ?: defaultSerializer

        // The when mixes serializers of different subtypes, so its common type has to be cast back
        // to a ProcessorUnit strategy.
        @Suppress("UNCHECKED_CAST")
        return typedSerializer as DeserializationStrategy<ProcessorUnit>
    }
}
