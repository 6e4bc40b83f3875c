/*
 * Adapts ChildCategory3.invoke to Apollo's aliased ResponseFieldMapper, so ChildCategory3 can be
 * built wherever a field mapper is accepted.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory3
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class ChildCategory3Mapper :
  CouponOfflineUseViewModel<ChildCategory3> {
  /**
   * Keeps no state and passes the reader through to ChildCategory3's invoke.
   */
  override fun map(reader: NodeSetter): ChildCategory3 =
    ChildCategory3.invoke(reader)
}
