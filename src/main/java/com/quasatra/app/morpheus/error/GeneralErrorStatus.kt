/*
 * Two-digit range codes that fromJsFileApi uses instead of ErrorStatus codes.
 */
package com.quasatra.app.morpheus.error

enum class GeneralErrorStatus(val code: String) {
    Error4xx(code = "01"),
    Error5xx(code = "02"),
    UnusualError(code = "03")
}
