/*
 * Maps a response reader to a ShopCategory through the ShopCategory constructor, the same call
 * DataShopCategoryReader makes as a function object.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCategoryMapper : ResponseFieldMapper<Android_getSalePageCategoryListWithCMSQuery.ShopCategory> {
  override fun map(responseReader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.ShopCategory = Android_getSalePageCategoryListWithCMSQuery.ShopCategory(responseReader)
}
