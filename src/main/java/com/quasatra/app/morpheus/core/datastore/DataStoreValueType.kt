/*
 * Pairs a dotted data store path with an optional JSON value and an optional index.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement as EncodedTree

data class DataStoreValueType(val path: String, val value: EncodedTree?, val index: Int? = null)
