/*
 * Adapts Breadcrumb to Apollo's ResponseFieldMapper interface, which is imported under an alias,
 * and keeps no state between calls.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.Breadcrumb
import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class BreadcrumbMapper :
  CouponOfflineUseViewModel<Breadcrumb> {
  /**
   * Passes the reader straight to Breadcrumb's invoke and returns its result unchanged.
   */
  override fun map(reader: NodeSetter): Breadcrumb =
    Breadcrumb.invoke(reader)
}
