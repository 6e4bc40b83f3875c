/*
 * Writes a list of CheckItem objects into a response list. Each item is written through its own
 * marshaller.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseWriter as AppConfig

internal object SessionManagementCheckItemsMarshaller : Function2<List<Android_getRemoteConfig_welcomePageQuery.CheckItem>?, AppConfig.ListItemWriter, Unit> {

    override fun invoke(
        items: List<Android_getRemoteConfig_welcomePageQuery.CheckItem>?,
        listItemWriter: AppConfig.ListItemWriter,
    ) {
        // A null list writes no items, just like an empty list, and items keep their input order.
        items?.forEach { it.let { items -> listItemWriter.writeObject(items.marshaller()) } }
    }
}
