/*
 * Writes a nullable list of strings into a response list writer, one item at a time.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseWriter as AppConfig

internal object Rule1Marshaller : Function2<List<String>?, AppConfig.ListItemWriter, Unit> {

    override fun invoke(items: List<String>?, listItemWriter: AppConfig.ListItemWriter) {
        // A null list writes nothing, and the strings are written in input order.
        items?.forEach { it.let { items -> listItemWriter.writeString(items) } }
    }
}
