/*
 * Reads a position value that may be a JSON string or a number. Any string becomes a percent
 * position holding the raw text, and an integer becomes a fixed position. Other elements decode to
 * null, including JSON null, objects, arrays and fractional numbers. Writing emits the percent
 * text or the number unchanged, and writes null or any other subtype as JSON null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.FixPositionProp
import com.quasatra.app.morpheus.model.valueobject.PercentPositionProp
import com.quasatra.app.morpheus.model.valueobject.PositionProp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

internal object PositionPropSerializer : KSerializer<PositionProp?> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): PositionProp? {
        when(val element = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                if (element.isString) {
                    // The string is stored verbatim, so "50%" stays "50%"; no parsing happens
                    // here.
                    return PercentPositionProp(element.content)
                } else {
                    element.intOrNull?.let {
                        return FixPositionProp(it.toInt())
                    }
                }
            }

            else -> {}
        }

        return null
    }

    override fun serialize(encoder: Encoder, value: PositionProp?) {
        val encodeValue = when (value) {
            is PercentPositionProp -> JsonPrimitive(value.value)
            is FixPositionProp -> JsonPrimitive(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, encodeValue)
    }
}
