/*
 * Groups a script name with its list of input key and value entries.
 */
package com.quasatra.app.morpheus.debug

data class JsEngineInfo(
    val scriptName: String,
    val data: List<JsInputInfo>
)
