package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory1
import response.CouponOfflineUseViewModel
import response.NodeSetter

/**
 * Builds a ChildCategory1 by delegating to ChildCategory1.invoke; same result as
 * ChildCategory1Reader.
 */
class ChildCategory1Mapper :
  CouponOfflineUseViewModel<ChildCategory1> {
  override fun map(reader: NodeSetter): ChildCategory1 =
    ChildCategory1.invoke(reader)
}
