/*
 * Carries a stack trace as a list of strings, nested inside Extensions.
 */
package com.torlanix.data.model.graphql

data class Exception(
    val stacktrace: List<String>
)
