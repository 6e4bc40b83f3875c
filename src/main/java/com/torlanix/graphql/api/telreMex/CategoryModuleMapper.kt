package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryModule
import response.CouponOfflineUseViewModel
import response.NodeSetter

/**
 * Builds a CategoryModule by delegating to CategoryModule.invoke; same result as
 * CategoryModuleReader.
 */
class CategoryModuleMapper :
  CouponOfflineUseViewModel<CategoryModule> {
  override fun map(reader: NodeSetter): CategoryModule =
    CategoryModule.invoke(reader)
}
