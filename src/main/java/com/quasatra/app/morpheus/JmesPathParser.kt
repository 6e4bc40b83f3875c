/*
 * Evaluates one JmesPath rule against JSON text inside a QuickJs engine borrowed from ZiplinePool.
 * setJmesExtScript stores the extension script and passes it to the pool's initializeAll; while no
 * script is stored, evaluate skips the engine. The rule and input are wrapped into a JS snippet by
 * generateJmesPathScript, run, and the result is turned into a string. A failed run is logged and
 * reported to the registered debugger, if any.
 */
package com.quasatra.app.morpheus

import app.cash.zipline.QuickJs
import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.debug.JsInputInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Three engines per available processor, e.g. 8 processors give 24.
 */
internal val ziplinePoolSize = 3 * Runtime.getRuntime().availableProcessors()


/**
 * Evaluates JmesPath rules against JSON input using a pool of JS engines
 * loaded with the jmesExtScript.
 */
internal class JmesPathParser {
    private var jmesExtScript: String? = null
    private val ziplinePool = ZiplinePool()
    suspend fun evaluate(inputJson: String, rule: String):
            String {
        return ziplinePool.withZipline { zipline ->

            val output = if (jmesExtScript != null) try {
                zipline.quickJs.evaluate(
                    generateJmesPathScript(
                        inputJson,
                        rule
                    ), "?"
                )
            } catch (e: Exception) {
                DCLogger.log(logLevel = LogLevel.Error) {
                    "[KERNEL] evaluate error: $e ,with input: $inputJson , " +
                            "with rule: $rule"
                }
                DebuggerStore.debugger?.extract(
                    DebugInfo.fromJsEngine(
                        e.message ?: "", "jmespathScript",
                        listOf(
                            JsInputInfo("target", inputJson)
                            , JsInputInfo("rule", rule)
                        )
                    )
                )
                null
            } else null

            // No script and a caught error both end here as an empty string.
            output?.toString() ?: ""
        }
    }

    suspend fun setJmesExtScript(script: String) {
        jmesExtScript = script
        ziplinePool.initializeAll(script)
    }
}
