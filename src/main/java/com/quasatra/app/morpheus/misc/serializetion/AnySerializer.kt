/*
 * Serializes any value by converting it to a JsonElement with toJsonElement and handing it to
 * JsonElement's own serializer. Decoding runs the reverse path through toAnyOrNull.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object AnySerializer : KSerializer<Any?> {
    private val delegateSerializer = JsonElement.serializer()
    /**
     * Reusing the delegate's descriptor makes the declared schema match what serialize writes.
     */
    override val descriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Any?) {
        val element = value.toJsonElement()
        encoder.encodeSerializableValue(delegateSerializer, element)
    }

    override fun deserialize(decoder: Decoder): Any? {
        val element = decoder.decodeSerializableValue(delegateSerializer)
        return element.toAnyOrNull()
    }

}
