/*
 * Writes a nullable list of ChildCategory3 entries into an Apollo list item writer, one object per
 * entry in order.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory3
import com.apollographql.apollo.api.internal.ResponseWriter as AppConfig

internal object ChildCategory3ListMarshaller : (List<ChildCategory3?>?, AppConfig.ListItemWriter) -> Unit {
  override fun invoke(value: List<ChildCategory3?>?, listItemWriter: AppConfig.ListItemWriter) {
    // A null list writes nothing, and null entries become null objects instead of being dropped.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
