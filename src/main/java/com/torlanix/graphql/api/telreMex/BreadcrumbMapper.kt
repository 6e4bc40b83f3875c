package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.Breadcrumb
import response.CouponOfflineUseViewModel
import response.NodeSetter

/**
 * Builds a Breadcrumb from the reader by delegating to Breadcrumb.invoke; holds no state.
 */
class BreadcrumbMapper :
  CouponOfflineUseViewModel<Breadcrumb> {
  override fun map(reader: NodeSetter): Breadcrumb =
    Breadcrumb.invoke(reader)
}
