package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Turns a plain value into a JSON tree: null becomes JsonNull, a JsonElement stays as it is,
 * strings, numbers and booleans become primitives, maps become objects (keys as strings),
 * lists, other iterables and arrays become arrays, enums their name; anything else its toString.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Char -> JsonPrimitive(this.toString())
    is Enum<*> -> JsonPrimitive(this.name)
    is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
    is Iterable<*> -> JsonArray(map { it.toJsonElement() })
    is Array<*> -> JsonArray(map { it.toJsonElement() })
    is IntArray -> JsonArray(map { JsonPrimitive(it) })
    is LongArray -> JsonArray(map { JsonPrimitive(it) })
    is DoubleArray -> JsonArray(map { JsonPrimitive(it) })
    is BooleanArray -> JsonArray(map { JsonPrimitive(it) })
    else -> JsonPrimitive(toString())
}

/**
 * Turns a JSON tree back into plain values: JsonNull becomes null, a string primitive its
 * content, other primitives a Boolean, Long or Double (else their content), objects a
 * Map<String, Any?> and arrays a List<Any?>.
 */
fun JsonElement.toAnyOrNull(): Any? = when (this) {
    is JsonNull -> null
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull ?: content
    is JsonObject -> mapValues { it.value.toAnyOrNull() }
    is JsonArray -> map { it.toAnyOrNull() }
}
