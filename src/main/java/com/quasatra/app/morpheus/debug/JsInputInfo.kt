/*
 * Holds one input entry as a key and a value, both plain strings.
 */
package com.quasatra.app.morpheus.debug

data class JsInputInfo(
    val inputKey: String,
    val value: String
)
