/*
 * Decodes a field holding either one string or an array of strings into a list, and encodes a list
 * back into the smallest of those shapes. Arrays keep only their string entries, a lone string
 * becomes a one-item list, and anything else decodes to null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

// Accepts either a single string or an array of strings
internal object StringUnionSerializer : KSerializer<List<String>?> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<String>? {
        when(val element = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonArray -> {
                // For example, ["a", 2, {}] gives a list of just a, and an empty array gives an
                // empty list, not null.
                return element.map {
                    if (it is JsonPrimitive) {
                        if (it.isString) {
                            it.content
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }.filterNotNull()
            }

            is JsonPrimitive -> {
                if (element.isString) {
                    return listOf(element.content)
                }
            }

            else -> {}
        }
        return null
    }

    override fun serialize(encoder: Encoder, value: List<String>?) {
        // An empty list and null both encode as JSON null, which decodes back to null. A one-item
        // list is written as a bare string and decodes back to a one-item list.
        val encodeValue = when {
            value == null || value.size == 0 -> JsonNull
            value.size == 1 -> json.encodeToJsonElement(String.serializer(), value[0])
            else -> {
                val items = value.map {
                    JsonPrimitive(it)
                }
                JsonArray(items)
            }
        }
        encoder.encodeSerializableValue(delegateSerializer, encodeValue)
    }
}
