/*
 * Two severities that ErrorInfo attaches to each error code it builds.
 */
package com.quasatra.app.morpheus.error

enum class ErrorLevel {
    Severe,
    Normal
}
