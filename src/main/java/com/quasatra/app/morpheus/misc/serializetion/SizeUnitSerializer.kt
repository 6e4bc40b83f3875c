/*
 * Decodes a size from any JSON element by trying three forms in order: the string "auto", a
 * non-string number read as pixels, and a string ending in % read as a percentage. Anything else
 * decodes to the unknown unit rather than failing, including other strings, JSON null and objects.
 * Encoding mirrors these forms, writing pixels as a number, percentages as text with a trailing %,
 * auto as "auto", and unknown as JSON null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.SizeUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownSizeUnit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull

internal object SizeUnitSerializer : KSerializer<SizeUnit> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): SizeUnit {
        when(val element = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                if (element.isString) {
                    if (element.content=="auto") {
                        return AutoSizeUnit
                    }
                }

                // JSON null is also a non-string primitive, but its doubleOrNull is null, so it
                // falls through to the later checks.
                if (element.isString.not()) {
                    if (element.doubleOrNull != null) {
                        return PixelSizeUnit(element.double)
                    }
                }

                // "<n>%" strings are percentages; an unparsable number becomes 0
                if (element.isString && element.contentOrNull != null && element.content.endsWith("%")) {
                    // Strips only the final character, so "25%" gives 25, while "12.5%" or a bare
                    // "%" fail to parse and become 0.
                    val f = element.content.subSequence(0, element.content.length - 1).toString().toIntOrNull()
                    return PercentSizeUnit(f?:0)
                }
            }

            else -> {}
        }

        return UnknownSizeUnit
    }

    override fun serialize(encoder: Encoder, value: SizeUnit) {
        val encodeValue = when (value) {
            is PixelSizeUnit -> JsonPrimitive(value.value)
            is PercentSizeUnit -> JsonPrimitive(value.value.toString()+"%")
            is AutoSizeUnit -> JsonPrimitive("auto")
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, encodeValue)
    }
}
