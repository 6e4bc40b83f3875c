/*
 * Adapts ChildCategory to Apollo's aliased ResponseFieldMapper interface, a stateless mapper that
 * delegates all of its work.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class ChildCategoryMapper :
  CouponOfflineUseViewModel<ChildCategory> {
  /**
   * Returns whatever ChildCategory.invoke builds from the given reader.
   */
  override fun map(reader: NodeSetter): ChildCategory =
    ChildCategory.invoke(reader)
}
