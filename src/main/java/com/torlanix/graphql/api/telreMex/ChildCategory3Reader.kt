/*
 * Holds ChildCategory3.invoke as a function object, which ChildCategory3ListReader gives to
 * readObject for each nested item.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory3
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object ChildCategory3Reader : (NodeSetter) -> ChildCategory3 {
  override fun invoke(reader: NodeSetter): ChildCategory3 =
    ChildCategory3.invoke(reader)
}
