/*
 * Holds one failed API call's URL, status code as text, and message.
 */
package com.quasatra.app.morpheus.debug

data class ApiErrorInfo(
    val url: String,
    val statusCode: String,
    val message: String
)
