/*
 * Extra error details: a string code plus an Exception holding stack-trace lines.
 */
package com.torlanix.data.model.graphql

data class Extensions(
    val code: String,
    val exception: Exception
)
