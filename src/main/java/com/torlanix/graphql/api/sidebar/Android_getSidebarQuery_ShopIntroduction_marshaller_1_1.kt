/*
 * Writes each PromotionList entry as one object item through the ListItemWriter.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_getSidebarQuery_ShopIntroduction_marshaller_1_1 : Function2<List<Android_getSidebarQuery.PromotionList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_getSidebarQuery.PromotionList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null entry passes null to writeObject.
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
