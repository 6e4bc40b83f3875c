/*
 * Writes a nullable list of Breadcrumb values as list items, one object per element, each through
 * its own marshaller().
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ShopCategoryBreadcrumbsWriter : Function2<List<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb?>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(value_: List<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items; a null element is not skipped but reaches writeObject as a null
    // marshaller.
    if (value_ != null) {
      value_.forEach { value_ ->
        listItemWriter.writeObject( value_?.marshaller())
      }
    }

  }
}
