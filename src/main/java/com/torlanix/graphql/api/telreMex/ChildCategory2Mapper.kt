/*
 * Presents ChildCategory2.invoke through Apollo's aliased ResponseFieldMapper interface, giving a
 * stateless mapper for code that expects one.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class ChildCategory2Mapper :
  CouponOfflineUseViewModel<ChildCategory2> {
  /**
   * Every call delegates to ChildCategory2.invoke with the reader it was given.
   */
  override fun map(reader: NodeSetter): ChildCategory2 =
    ChildCategory2.invoke(reader)
}
