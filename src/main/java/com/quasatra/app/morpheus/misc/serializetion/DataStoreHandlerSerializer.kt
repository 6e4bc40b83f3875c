/*
 * Picks the concrete data store handler type for a JSON object from its string "method" field. The
 * whole element, method field included, is then decoded by the chosen subtype serializer. Anything
 * other than the five recognised method names is logged as an error and falls back to the base
 * type's own serializer.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit

import kotlinx.serialization.DeserializationStrategy

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object DataStoreHandlerSerializer : JsonContentPolymorphicSerializer<DataStoreHandlerProcessorUnit>(DataStoreHandlerProcessorUnit::class){


    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DataStoreHandlerProcessorUnit> {
        // A non-object element, a missing key or a non-string value such as "method": 1 all give a
        // null name and land in the fallback branch.
        val method = (element as? JsonObject)?.get("method")
        val methodStr = when (method) {
            is JsonPrimitive -> {
                if (method.isString) {
                    method.content
                } else {
                    null
                }
            }
            else -> null
        }
        // Matching is exact and case-sensitive, so "set_data" takes the fallback.
        return when(methodStr){
            "SET_DATA" -> {
                DataStoreHandlerProcessorUnit.DataStoreSetDataHandler.serializer()
            }
            "PUSH_ARRAY_DATA" -> {
                DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler.serializer()
            }
            "INSERT_ARRAY_DATA" -> {
                DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler.serializer()
            }
            "EMPTY_DATA" -> {
                DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler.serializer()
            }
            "DELETE_DATA" -> {
                DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler.serializer()
            }
            else -> {
                DCLogger.log(LogLevel.Error) { "[KERNEL] DataStoreHandlerSerializer can not find the right serializer" }
                DataStoreHandlerProcessorUnit.serializer()
            }
        }
    }
}
