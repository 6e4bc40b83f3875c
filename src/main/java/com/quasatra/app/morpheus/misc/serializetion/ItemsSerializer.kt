/*
 * Reads an items field that is either the string "auto" or an array of strings. "auto" becomes the
 * dynamic case, an array becomes a static list of its string entries, and every other shape
 * becomes unknown. Writing reverses this: static lists become arrays, dynamic is written as its
 * stored value, and anything else is written as JSON null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.Items

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal object ItemsSerializer : KSerializer<Items> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): Items {
        return when (val element = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                // Any other string, a number or JSON null yields unknown rather than an error.
                if (element.isString && element.content == "auto") {
                    Items.Dynamic
                } else {
                    Items.Unknown
                }
            }

            is JsonArray -> {
                // Non-string entries are dropped, so ["a", 1, null, "b"] gives a static list of a
                // and b, and an empty array gives an empty static list.
                val items = element.mapNotNull {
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
                Items.Static(items)
            }

            else -> Items.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: Items) {
        val encodeValue = when (value) {
            is Items.Static -> {
                val items = value.value.map {
                    JsonPrimitive(it)
                }
                JsonArray(items)
            }

            is Items.Dynamic -> JsonPrimitive(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, encodeValue)
    }
}
