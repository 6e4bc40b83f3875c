/*
 * Exposes CategoryMetaData construction through Apollo's aliased ResponseFieldMapper, so it can go
 * wherever a field mapper is expected.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class CategoryMetaDataMapper :
  CouponOfflineUseViewModel<CategoryMetaData> {
  /**
   * Each call forwards its reader to CategoryMetaData.invoke and returns what that gives back.
   */
  override fun map(reader: NodeSetter): CategoryMetaData =
    CategoryMetaData.invoke(reader)
}
