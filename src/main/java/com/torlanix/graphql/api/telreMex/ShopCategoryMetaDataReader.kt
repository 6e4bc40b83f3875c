/*
 * Function object that builds a CategoryMetaData from a response reader by passing the reader
 * unchanged to the CategoryMetaData constructor.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryMetaDataReader : Function1<ResponseReader, Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData> {
  override operator fun invoke(reader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData = Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData(reader)
}
