/*
 * Reads and rewrites nested JSON trees addressed by dot-separated paths, where each segment is an
 * object key or, inside an array, a decimal index. Every write goes through transform, which
 * copies each object or array along the path, applies a callback at the last segment and returns a
 * new root without changing the input. Reads go through getDataSource, which returns null for a
 * missing key, and get turns that into JsonNull. Any path that reaches something other than an
 * object or array throws.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonNull as a0_2
import kotlinx.serialization.json.JsonObject as c0_2
import kotlinx.serialization.json.JsonArray as d_2
import kotlinx.serialization.json.JsonPrimitive as e0_2
import kotlinx.serialization.json.JsonElement as k_2
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

object ObjectPath {
   /**
    * For {"a":[{"b":1}]}, the rule "a.0.b" yields 1, and a missing object key yields JsonNull.
    */
   fun get(inputJson: k_2, rule: String): k_2 {
        val dataSource = getDataSource(rule.split("."), inputJson)
        return dataSource ?: a0_2
    }

    /**
     * Missing intermediate keys become empty objects, so setting "a.b" on {} gives
     * {"a":{"b":value}}.
     */
    fun set(inputJson: k_2, rule: String, value: Any?): k_2 {
        return transform(rule.split("."), inputJson) {
            value.toJsonElement()
        }
    }

    /**
     * Removes only the last segment, but missing intermediate keys are still created, so deleting
     * "a.b" on {} returns {"a":{}}.
     */
    fun delete(inputJson: k_2, rule: String): k_2 {
        return transform(rule.split("."), inputJson, true) {
            a0_2
        }
    }

    fun push(inputJson: k_2, rule: String, value: Any): k_2 {
        return push(inputJson, rule.split("."), value)
    }
    /**
     * A missing key passes null to the callback, so the target must already be an array or this
     * throws.
     */
    fun push(inputJson: k_2, pathSegment: List<String>, value: Any): k_2 {
        return transform(pathSegment, inputJson) {
            if (it is d_2) {
                val data = it.toMutableList()
                data.add(value.toJsonElement())
                d_2(data)
            } else {
                throw Exception("illegal path = $pathSegment, this path should be a array!")
            }
        }
    }

    fun insert(inputJson: k_2, rule: String, value: Any?, index: Int): k_2 {
        return insert(inputJson, rule.split("."), value, index)
    }
    /**
     * Follows MutableList.add, so index may equal the array size to append; other out-of-range
     * values throw.
     */
    fun insert(inputJson: k_2, pathSegment: List<String>, value: Any?, index: Int): k_2 {
        return transform(pathSegment, inputJson) {
            if (it is d_2) {
                val data = it.toMutableList()
                data.add(index, value.toJsonElement())
                d_2(data)
            } else {
                throw Exception("illegal path = $pathSegment, this path should be a array!")
            }
        }
    }

    fun empty(inputJson: k_2, rule: String): k_2 {
        return empty(inputJson, rule.split("."))
    }

    /**
     * Objects and arrays become empty, strings become "", booleans become false and other
     * primitives, JsonNull included, become 0; only an absent key becomes JsonNull.
     */
    fun empty(inputJson: k_2, pathSegment: List<String>): k_2 {
        return transform(pathSegment, inputJson) {
            when (it) {
                is c0_2 -> {
                    c0_2(mapOf())
                }
                is d_2 -> {
                    d_2(listOf())
                }
                is e0_2 -> {
                    if (it.isString) {
                        JsonPrimitive("")
                    } else {
                        val value = it.booleanOrNull
                        value?.let {
                            val result: k_2? = JsonPrimitive(false)
                            result
                        } ?: run {
                            JsonPrimitive(0)
                        }
                    }
                }
                null -> {
                    a0_2
                }
            }
        }
    }
    fun delete(inputJson: k_2, pathSegment: List<String>): k_2 {
        return transform(pathSegment, inputJson, true) {
            a0_2
        }
    }
    
    /**
     * Recurses one segment at a time and rebuilds each parent on the way back up. The callback
     * runs only at the last segment.
     */
    private fun transform(
        path: List<String>,
        current: k_2,
        shouldDelete: Boolean = false,
        action: (k_2?) -> k_2,
    ): k_2 {
        if (path.isEmpty()) {
            throw Exception("path should not be empty!")
        }
        val key = path.first()
        if (current is c0_2) {
            val next = current.toMutableMap()
            val value = current[key]
            // At deeper levels the delete flag is only passed down.
            if (shouldDelete && path.size == 1) {
                next.remove(key)
            } else {
                next[key] = if (path.size == 1) {
                    action(next[key])
                } else {
                    // A missing key becomes an empty object so descent can go on; an existing
                    // primitive makes the next call throw.
                    transform(path.drop(1), value ?: c0_2(mapOf()), shouldDelete, action)
                }
            }
            return c0_2(next)
        } else if (current is d_2) {
            // Arrays are never grown here, so an index outside the array throws from removeAt or
            // the indexed access.
            val index = key.toIntOrNull() ?: throw Exception("illegal path!, this segment should be a number string, current path = $path")
            var data = current.toMutableList()
            if (path.size == 1 && shouldDelete) {
                data.removeAt(index)
            } else {
                data[index] = if (path.size == 1) {
                    action(data[index])
                } else {
                    // Unlike objects, an array element is never replaced by an empty object.
                    transform(path.drop(1), current[index], shouldDelete, action)
                }
            }
            return d_2(data)
        } else {
            throw Exception("illegal path = $path")
        }
    }


    private fun getDataSource(path: List<String>, current: k_2): k_2? {
        if (path.isEmpty()) {
            throw Exception("path should not be empty!")
        }
        val key = path.first()
        var result: k_2? = current
        if (current is c0_2) {
            result = current[key]
            // A null result stops descent, so a missing key anywhere ends the lookup as null.
            if (path.size != 1 && result != null) {
                result = getDataSource(path.drop(1), result)
            }
        } else if (current is d_2) {
            val index = key.toIntOrNull() ?: throw Exception("illegal path!, this segment should be a number string, current path = $path")
            result = if (path.size == 1) {
                // Only the last index tolerates being out of range; the intermediate access below
                // throws instead.
                current.getOrNull(index)
            } else {
                getDataSource(path.drop(1), current[index])
            }
        } else {
            throw Exception("illegal path = $path")
        }
        return result
    }

}
