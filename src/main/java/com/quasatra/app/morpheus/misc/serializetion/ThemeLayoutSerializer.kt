/*
 * Converts ThemeLayout to and from a bare JSON primitive by delegating to JsonElement's own
 * serializer, so the wire form is a plain string, number or null rather than an object. serialize
 * maps the string and number variants to primitives and every other variant to JsonNull.
 * deserialize reads one JsonElement and picks the variant from its primitive kind, falling back to
 * UnknownThemeLayout for objects, arrays and unparseable values.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.entity.NumberThemeLayout
import com.quasatra.app.morpheus.model.entity.StringThemeLayout
import com.quasatra.app.morpheus.model.entity.ThemeLayout
import com.quasatra.app.morpheus.model.entity.UnknownThemeLayout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal object ThemeLayoutSerializer : KSerializer<ThemeLayout> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ThemeLayout) {
        return encoder.encodeSerializableValue(
            delegateSerializer,
            when (value) {
                is StringThemeLayout -> JsonPrimitive(value.value)
                is NumberThemeLayout -> JsonPrimitive(value.value)
                else -> JsonNull
            }
        )
    }

    override fun deserialize(decoder: Decoder): ThemeLayout {
        return when (val jsonElement = decoder.decodeSerializableValue(delegateSerializer)) {
            is JsonPrimitive -> {
                // Quoted values stay strings even when they look numeric, so "12" becomes
                // StringThemeLayout("12").
                when (jsonElement.isString) {
                    true -> {
                        StringThemeLayout(jsonElement.content)
                    }

                    else -> {
                        // 非字符串的原始值尝试按数字解析
                        when (jsonElement.content.toDoubleOrNull() != null) {
                            true -> NumberThemeLayout(jsonElement.content.toDouble())
                            else -> UnknownThemeLayout
                        }
                    }
                }
            }

            else -> UnknownThemeLayout
        }
    }
}
