/*
 * Writes a nullable list of category modules into an Apollo list item writer, one object per
 * entry, as a list-writing callback.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryModule
import com.apollographql.apollo.api.internal.ResponseWriter as AppConfig

// Writes each module's marshaller, or null for a missing entry.
internal object CategoryModuleListMarshaller : (List<CategoryModule?>?, AppConfig.ListItemWriter) -> Unit {
  override fun invoke(value: List<CategoryModule?>?, listItemWriter: AppConfig.ListItemWriter) {
    // A null list writes nothing, an empty list writes no items, and entries keep their list
    // order.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
