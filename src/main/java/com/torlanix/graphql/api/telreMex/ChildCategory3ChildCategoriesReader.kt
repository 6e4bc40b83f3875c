/*
 * Reads one child-category list item as an object and passes that object's reader to
 * ChildCategory4Reader, which builds the ChildCategory4.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildCategory3ChildCategoriesReader : Function1<ResponseReader.ListItemReader, Android_getSalePageCategoryListWithCMSQuery.ChildCategory4> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageCategoryListWithCMSQuery.ChildCategory4 = reader.readObject {
      ChildCategory4Reader(it)
    }
}
