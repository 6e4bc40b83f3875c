/*
 * Carries an event's optional JSON payload, list index and input text; each field defaults to
 * null.
 */
package com.quasatra.app.androiduicore.presentation.hoc.event

import kotlinx.serialization.json.JsonObject as EncodedTree

data class EventAttr(
    val actionPayload: EncodedTree? = null,
    val listIndex: String? = null,
    val inputValue: String? = null,
)
