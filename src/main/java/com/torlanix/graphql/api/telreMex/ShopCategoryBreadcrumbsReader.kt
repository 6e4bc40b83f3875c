/*
 * Reads each breadcrumb list item as an object and hands that object's reader to
 * ShopCategoryBreadcrumbReader to build the Breadcrumb.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryBreadcrumbsReader : Function1<ResponseReader.ListItemReader, Android_getSalePageCategoryListWithCMSQuery.Breadcrumb> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageCategoryListWithCMSQuery.Breadcrumb = reader.readObject {
      ShopCategoryBreadcrumbReader(it)
    }
}
