/*
 * Chooses the concrete deserializer for an element model from the string in its elementType key,
 * asking ElementType for the matching serializer. It falls back to the unknown model's serializer
 * in four cases: the input is not an object, the key is missing, the value is not a string, or the
 * type has no serializer. Any exception thrown during the lookup is logged at verbose level and
 * also ends in that fallback, so selection itself never throws.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementType
import com.quasatra.app.morpheus.model.valueobject.UnknownElementModel

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object ElementModelSerializer: JsonContentPolymorphicSerializer<ElementModel>(ElementModel::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ElementModel> {
        return try {
            var type: ElementType? = null
            if (element is JsonObject && element.containsKey("elementType")) {
                val value = element["elementType"] as JsonElement?
                val elementType: String? = if (value != null && value is JsonPrimitive && value.isString)
                    value.content
                else
                    null

                // A missing key is skipped, and a non-string value is passed to fromString as
                // null.
                type = ElementType.fromString(elementType)
            }
            val default = UnknownElementModel.serializer()
            @Suppress("UNCHECKED_CAST")
            type?.serializer as DeserializationStrategy<ElementModel>? ?: default
        } catch (error: Throwable) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] ElementModelSerializer selectDeserializer error = $error" }
            UnknownElementModel.serializer()
        }
    }
}
