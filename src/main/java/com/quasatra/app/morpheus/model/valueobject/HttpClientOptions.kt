/*
 * Serializable HTTP request description: a URL, a method, and four maps whose values of any type
 * are encoded through AnySerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.Serializable

@Serializable
data class HttpClientOptions(
    val url: String = "",
    val method: String = "",
    val params: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),
    val query: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),
    val body: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),
    val header: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),
) {
    /**
     * Declared in the body, so the data class equals, hashCode, toString and copy ignore it, and
     * each new instance starts at zero.
     */
    var retryTimes: Int = 0
}
