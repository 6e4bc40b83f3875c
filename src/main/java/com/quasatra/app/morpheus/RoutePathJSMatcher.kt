/*
 * Picks a route by running a JavaScript routing script in a fresh Zipline QuickJS engine. match
 * turns each RouteData into a six-field map and encodes the list as JSON. It then loads script as
 * the module "routePathScript" and evaluates a snippet that calls findRoute with path, lang and
 * that list. The result is decoded back into RouteData. If script is unset, or evaluation or
 * decoding fails, match logs where relevant and returns null.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.aggregate.RouteData
import app.cash.zipline.Zipline
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonElement as k_2
import kotlinx.serialization.json.JsonPrimitive

class RoutePathJSMatcher() {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Must be set before match is called. The snippet expects this code to expose
     * routePathScript.findRoute on globalThis.
     */
    var script: String? = null

    fun match(path: String?, lang: String?, routeList: List<RouteData>): RouteData? {
        val list = routeList.map {
            mapOf(
                "_id" to it.id,
                "path" to it.path,
                "lang" to it.lang,
                "channel" to it.channel,
                "pageId" to it.pageId,
                "tags" to it.tags,
            )
        }
        val routeListEcodedTree = list.toJsonElement()
        if (this.script == null) return null
        // A new engine is created on each call, and the finally block closes it even when loading
        // or evaluation throws.
        val engine = Zipline.create(dispatcher)
        val result = this.script?.let {
            try {
                engine.loadJsModule(it, "routePathScript")
                val script = generateMatchedPathScript(path, lang, routeListEcodedTree)
                engine.quickJs.evaluate(script, "?")
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[KERNEL] RoutePathMatcher evaluate error: ${e} ,with path: ${path} , with lang: ${lang}" }
                null
            } finally {
               engine.close()
            }
        }
        
        if (result == null) return null
        return try {
            // The script's result is turned into text and parsed, so decoding succeeds only if
            // that text is a RouteData JSON document.
            json.decodeFromString(RouteData.serializer(), result.toString())
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] RoutePathMatcher decode error = [${e}]" }
            null
        }
    }

    private fun generateMatchedPathScript(path: String?, lang: String?, routeList: k_2): String {
        // A null path or lang gives an empty script instead of a findRoute call.
        if (path == null || lang == null) return ""
        // path and lang go in as JSON string literals so quotes in them cannot break out of the script
        return """
     (function isMatched() {
         var target = globalThis.routePathScript.findRoute(${JsonPrimitive(path)}, ${JsonPrimitive(lang)}, $routeList);
        return target;
     })();
    """
    }
}
