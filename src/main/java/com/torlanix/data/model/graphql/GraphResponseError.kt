/*
 * Top-level error payload holding a list of Error entries, each with message and extensions.
 */
package com.torlanix.data.model.graphql

data class GraphResponseError(
    val errors: List<Error>
)
