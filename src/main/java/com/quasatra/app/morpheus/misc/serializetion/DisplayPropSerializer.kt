/*
 * Converts a display property to and from JSON by first reading a raw JSON element, so one field
 * can hold either a string or a number. Deserializing turns any string into the fill singleton and
 * an integer into a fixed size, and returns null for every other shape. Serializing writes fill as
 * the string "fill", a fixed size as its number, and null as JSON null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.DisplayProp
import com.quasatra.app.morpheus.model.valueobject.FillDisplayProp
import com.quasatra.app.morpheus.model.valueobject.FixDisplayProp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

internal object DisplayPropSerializer : KSerializer<DisplayProp?> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): DisplayProp? {
        when(val element = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                // Any string value means "fill"; a number is a fixed size
                if (element.isString) {
                    return FillDisplayProp
                } else {
                    // JSON null, booleans and fractions such as 1.5 have no int value, so they
                    // reach the null return.
                    element.intOrNull?.let {
                        return FixDisplayProp(it.toInt())
                    }
                }
            }

            else -> {}
        }

        return null
    }

    override fun serialize(encoder: Encoder, value: DisplayProp?) {
        val encodeValue = when (value) {
            is FillDisplayProp -> JsonPrimitive("fill")
            is FixDisplayProp -> JsonPrimitive(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, encodeValue)
    }
}
