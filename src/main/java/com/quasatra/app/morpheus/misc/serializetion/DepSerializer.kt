/*
 * Chooses the raw template, component or processor type for a dependency JSON object by
 * pattern-matching its string "schema" field. Schemas matching none of the three, and objects
 * without a string schema, are logged as warnings and decoded as UnknownDep instead of failing.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw

import kotlinx.serialization.DeserializationStrategy

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object DepSerializer : JsonContentPolymorphicSerializer<Dep>(Dep::class){

    private fun String.matchesDepType(type:String):Boolean{
        // The pattern needs at least one character, then the fixed marker, then one or more word
        // characters, '|', '-', '_' or '/', then the type word; containsMatchIn lets anything
        // follow the type word.
        return  Regex(".+2023-06[\\w|\\-_/]+$type").containsMatchIn(this)
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Dep>{
        val schema = (element as? JsonObject)?.get("schema")?.let {
            if(it is JsonPrimitive && it.isString){
                it.content
            }else {
                null
            }
        }
        return schema?.let {
            when{
                // Checked in this order, so a schema matching several types resolves to the first.
                it.matchesDepType("template") -> DCTemplateRaw.serializer()
                it.matchesDepType("component") -> DCComponentRaw.serializer()
                it.matchesDepType("processor") -> DCProcessorRaw.serializer()
                else -> {
                    DCLogger.log(LogLevel.Warn) { "[KERNEL] unknown dep schema: $it" }
                    UnknownDep.serializer()
                }
            }
        }?: UnknownDep.serializer().also {
            DCLogger.log(LogLevel.Warn) {"[KERNEL] deserialize dep schema is null!"}
        }
    }
}
