/*
 * Read access to a store held as a JSON tree, with per-path listeners that receive strings and
 * take an optional tag.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement as EncodedTree

interface ReadOnlyDataStore {
    val data: EncodedTree
    fun getDataString(): String?
    fun subscribe(path: String, listener: (String) -> Unit, tag: String?)
    fun unsubscribe(path: String, listener: (String) -> Unit)
}
