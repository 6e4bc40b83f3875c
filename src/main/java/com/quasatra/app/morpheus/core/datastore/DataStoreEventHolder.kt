package com.quasatra.app.morpheus.core.datastore

/**
 * Example: path "user.profile.name" gives channel "user".
 */
internal data class DataStoreEventHolder(val path: String) {
    val channel: String
    init {
        // the channel is the first segment of the dotted path
        channel = path.split(".").firstOrNull() ?: throw Exception("illegal data store path = $path")
    }
}
