package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.misc.serializetion.ThemeLayoutSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One global style of the theme (theme.globalStyle[group][name]): its layout values by property
 * name, each a string or a number (anything else is kept as UnknownThemeLayout). In JSON it is
 * the plain object of those values.
 */
@Serializable(with = ThemeStyleSerializer::class)
data class ThemeStyle(
    val values: Map<String, ThemeLayout> = emptyMap(),
)

internal object ThemeStyleSerializer : KSerializer<ThemeStyle> {
    private val delegateSerializer = MapSerializer(String.serializer(), ThemeLayoutSerializer)

    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ThemeStyle) {
        encoder.encodeSerializableValue(delegateSerializer, value.values)
    }

    override fun deserialize(decoder: Decoder): ThemeStyle =
        ThemeStyle(decoder.decodeSerializableValue(delegateSerializer))
}
