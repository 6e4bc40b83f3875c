/*
 * One error entry pairing a message text with its Extensions details.
 */
package com.torlanix.data.model.graphql

data class Error(
    val extensions: Extensions,
    val message: String
)
