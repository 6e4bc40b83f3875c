/*
 * Function object that constructs one ChildCategory from a response reader;
 * TreeChildCategoriesReader calls it once per list item.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object TreeChildCategoryReader : Function1<ResponseReader, Android_getSalePageCategoryListWithCMSQuery.ChildCategory> {
  override operator fun invoke(reader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.ChildCategory = Android_getSalePageCategoryListWithCMSQuery.ChildCategory(reader)
}
