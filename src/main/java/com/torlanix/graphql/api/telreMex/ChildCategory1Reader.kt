/*
 * Stores ChildCategory1.invoke as a function object, which ChildCategory1ListReader passes to
 * readObject for each list item.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory1
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object ChildCategory1Reader : (NodeSetter) -> ChildCategory1 {
  override fun invoke(reader: NodeSetter): ChildCategory1 =
    ChildCategory1.invoke(reader)
}
