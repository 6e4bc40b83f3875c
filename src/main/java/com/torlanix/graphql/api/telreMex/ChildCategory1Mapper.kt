/*
 * Presents ChildCategory1.invoke as Apollo's aliased ResponseFieldMapper, so callers that take a
 * field mapper can build ChildCategory1 values.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory1
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class ChildCategory1Mapper :
  CouponOfflineUseViewModel<ChildCategory1> {
  /**
   * Keeps no state and forwards the reader to ChildCategory1's invoke on every call.
   */
  override fun map(reader: NodeSetter): ChildCategory1 =
    ChildCategory1.invoke(reader)
}
