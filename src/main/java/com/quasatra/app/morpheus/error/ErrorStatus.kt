/*
 * Pairs each failure kind with the two-digit code used after the dot; statusCode records a
 * matching HTTP status, or is empty, and the ErrorInfo factories read only code.
 */
package com.quasatra.app.morpheus.error

enum class ErrorStatus(val statusCode: String, val code: String) {
    SchemaValidationFail(statusCode = "400", code = "01"),
    UnAuthorized(statusCode = "401", code = "02"),
    ConfigNotExist(statusCode = "404", code = "03"),
    ServerError(statusCode = "500", code = "04"),
    UnknownApiError(statusCode = "", code = "05"),
    Timeout(statusCode = "500", code = "09"),
    NetworkUnavailable(statusCode = "", code = "98"),
    UnknownError(statusCode = "", code = "99")
}
