package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.cache.Cache
import com.quasatra.app.morpheus.cache.FunctionCache
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.CancellationException

// builds the JS snippet that applies the rule to the target through the loaded jmespath extension;
// returns an empty string when either argument is null
fun generateJmesPathScript(target: String?, rule: String?): String {
    if (target != null && rule != null)
        // The target is passed as a string and parsed in JS, so it must be valid JSON text.
        return """
     (function search() {
    var target = globalThis.jmespathScript.decoratedJMESPath(JSON.parse(${toJsStringLiteral(target)}),${toJsStringLiteral(rule)});
    return JSON.stringify(target);
  })();
    """
    return ""
}

/**
 * Wraps the value in double quotes and escapes quotes, backslashes, control characters and
 * U+2028/U+2029 so it embeds as one JS string literal.
 */
private fun toJsStringLiteral(value: String): String {
    val sb = StringBuilder(value.length + 2)
    sb.append('"')
    for (c in value) {
        when {
            c == '"' -> sb.append("\\\"")
            c == '\\' -> sb.append("\\\\")
            c < ' ' || c == '\u2028' || c == '\u2029' -> sb.append(String.format("\\u%04x", c.code))
            else -> sb.append(c)
        }
    }
    sb.append('"')
    return sb.toString()
}

class JsonPathMapper(cache: Cache<String, JsonElement>) {
    private val parser = JmesPathParser()

    private val jmesPathCache = FunctionCache<JmesPathParams, String, JsonElement>(
        cache,
        { params ->
            hash("${params.jsonInput}_${params.rules}")
        },
        { params ->
            this.queries(params.jsonInput, params.rules)
        },
    )

    /**
     * Hex digest of the input, used as the cache key.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun hash(input: String): String {
        return java.security.MessageDigest.getInstance("SHA-256").digest(input.encodeToByteArray()).toHexString()
    }

    /**
     * Queries to JsonElement, cached by input and rules.
     */
    suspend fun queriesToJsonElement(inputJson: JsonElement, rules: List<String>): JsonElement {
        return jmesPathCache.get(JmesPathParams(inputJson, rules))
    }

    /**
     * Parse and encode errors propagate here, while errors inside the rules are logged by queries
     * and yield the input.
     */
    @Throws(SerializationException::class, IllegalArgumentException::class, CancellationException::class)
    suspend fun queriesToString(inputJsonString: String, rules: List<String>): String {
        val inputJson = json.parseToJsonElement(inputJsonString)
        val result = queriesToJsonElement(inputJson, rules)
        return json.encodeToString(result)
    }

    private suspend fun queryToJsonElement(inputJson: String, rule: String): JsonElement {
        return json.parseToJsonElement(parser.evaluate(inputJson, rule))
    }

    /**
     * Applies the rules one after another; each rule runs on the current output
     * merged with the input object, and an object result becomes the new output.
     */
    private suspend fun queries(inputJson: JsonElement, rules: List<String>): JsonElement = withContext(Dispatchers.Default) {
        try {
            // A single rule runs directly on the input, whatever its JSON type, and its result is
            // returned even when it is not an object.
            if (rules.size == 1) {
                val input = json.encodeToString(inputJson)
                val rule = rules.first()
                return@withContext queryToJsonElement(input, rule)
            }

            var output = inputJson
            // With several rules only an object input is processed; any other input is returned
            // unchanged and no rule runs.
            if (output !is JsonObject) return@withContext output


            for (rule in rules) {
                // The cast always succeeds because output starts as an object and only object
                // results replace it.
                val current = output as JsonObject
                // input keys override the current output
                val input = JsonObject(current.toMutableMap().apply { putAll(inputJson as JsonObject) })
                val jsonInput = json.encodeToString(input)

                val ret = queryToJsonElement(jsonInput, rule)

                // A rule whose result is not an object is skipped, so the next rule sees the
                // previous output again.
                output = if (ret is JsonObject) ret else current
            }

            return@withContext output

        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] queriesToJsonElement catch error $e" }
        }
        // Any exception from the rules, including a failed parse of a rule's result, is logged and
        // the unchanged input is returned instead of being rethrown.
        return@withContext inputJson
    }


    suspend fun setJmespathScript(script: String) {
        parser.setJmesExtScript(script)
        // Results cached before this script (e.g. the unchanged input while no script was set)
        // are dropped, so later queries run with it.
        jmesPathCache.clearCache()
    }

    companion object {
        const val MEMORY_CACHE_CAPACITY = 2000
    }
}
