/*
 * Wraps a given enum serializer into a nullable one that reuses the wrapped descriptor. Subclasses
 * fix the enum type by passing that enum's own serializer.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Decodes unknown enum values as null instead of failing
internal open class SafeExpendEnumSerializer<T: Enum<T>>(private val serializer: KSerializer<T>):
    KSerializer<T?> {

    override val descriptor: SerialDescriptor
        get() =  serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        return try {
            serializer.deserialize(decoder)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Warn) { "[KERNEL] enum serialze error: $e" }
            null
        }

    }

    override fun serialize(encoder: Encoder, value: T?) {
        // A null value makes no call on the encoder at all.
        value?.let {
            serializer.serialize(encoder, it)
        }
    }
}
