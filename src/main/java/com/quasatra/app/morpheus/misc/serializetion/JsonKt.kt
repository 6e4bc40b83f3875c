/*
 * Shared Json instance that skips unknown keys, omits nulls and writes defaults.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.json.Json

@PublishedApi
internal val json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = true
    coerceInputValues = true
}
