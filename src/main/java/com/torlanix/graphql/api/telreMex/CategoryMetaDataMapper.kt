package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData
import response.CouponOfflineUseViewModel
import response.NodeSetter

/**
 * Builds a CategoryMetaData from the reader by delegating to CategoryMetaData.invoke; holds no
 * state.
 */
class CategoryMetaDataMapper :
  CouponOfflineUseViewModel<CategoryMetaData> {
  override fun map(reader: NodeSetter): CategoryMetaData =
    CategoryMetaData.invoke(reader)
}
