/*
 * Keeps ChildCategory2.invoke as a function object, and ChildCategory2ListReader passes it to
 * readObject for each list item.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory2
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object ChildCategory2Reader : (NodeSetter) -> ChildCategory2 {
  override fun invoke(reader: NodeSetter): ChildCategory2 =
    ChildCategory2.invoke(reader)
}
