/*
 * Reads each child-category list item as an object and lets TreeChildCategoryReader build the
 * ChildCategory from that item's object reader.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object TreeChildCategoriesReader : Function1<ResponseReader.ListItemReader, Android_getSalePageCategoryListWithCMSQuery.ChildCategory> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageCategoryListWithCMSQuery.ChildCategory = reader.readObject {
      TreeChildCategoryReader(it)
    }
}
