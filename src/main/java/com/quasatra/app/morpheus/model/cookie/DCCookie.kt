/*
 * Serializable copy of a cookie's attributes, with expiry kept as epoch milliseconds.
 */
package com.quasatra.app.morpheus.model.cookie

import kotlinx.serialization.Serializable

/**
 * Only name and value are required; the other fields default to zero, null, false or empty.
 */
@Serializable
data class DCCookie(
    val name: String,
    val value: String,
    val maxAge: Int = 0,
    val expires: Long? = null,
    val domain: String? = null,
    val path: String? = null,
    val secure: Boolean = false,
    val httpOnly: Boolean = false,
    val extensions: Map<String, String> = emptyMap(),
)
