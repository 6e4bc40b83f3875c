/*
 * Wraps a persisted-query descriptor under the persistedQuery field, with nothing else.
 */
package com.torlanix.data.model.graphql

data class GraphExtensions(
    val persistedQuery: GraphPersitendQuery
)
