/*
 * Describes a persisted query by an integer version and a SHA-256 hash string.
 */
package com.torlanix.data.model.graphql

data class GraphPersitendQuery(
    val version: Int,
    val sha256Hash: String
)
