/*
 * Wraps CategoryModule.invoke in Apollo's aliased ResponseFieldMapper interface, so places that
 * need a mapper object can use it.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryModule
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class CategoryModuleMapper :
  CouponOfflineUseViewModel<CategoryModule> {
  /**
   * Holds no state, and each call passes its reader through unchanged.
   */
  override fun map(reader: NodeSetter): CategoryModule =
    CategoryModule.invoke(reader)
}
