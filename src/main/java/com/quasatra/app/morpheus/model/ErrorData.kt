/*
 * Optional status code and message describing an error; both default to null.
 */
package com.quasatra.app.morpheus.model

data class ErrorData(
    val statusCode: Int? = null,
    val message: String? = null
)
