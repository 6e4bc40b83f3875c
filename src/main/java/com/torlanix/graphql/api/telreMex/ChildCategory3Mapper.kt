package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory3
import response.CouponOfflineUseViewModel
import response.NodeSetter

/**
 * Builds a ChildCategory3 by delegating to ChildCategory3.invoke; same result as
 * ChildCategory3Reader.
 */
class ChildCategory3Mapper :
  CouponOfflineUseViewModel<ChildCategory3> {
  override fun map(reader: NodeSetter): ChildCategory3 =
    ChildCategory3.invoke(reader)
}
