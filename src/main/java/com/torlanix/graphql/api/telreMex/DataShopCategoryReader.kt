/*
 * Function object that builds a ShopCategory from a response reader by passing the reader
 * unchanged to the ShopCategory constructor.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataShopCategoryReader : Function1<ResponseReader, Android_getSalePageCategoryListWithCMSQuery.ShopCategory> {
  override operator fun invoke(reader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.ShopCategory = Android_getSalePageCategoryListWithCMSQuery.ShopCategory(reader)
}
