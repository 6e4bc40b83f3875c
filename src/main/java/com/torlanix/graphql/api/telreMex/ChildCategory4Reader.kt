/*
 * Exposes ChildCategory4.invoke as a function object from reader to value, in the same shape the
 * other readers here pass to readObject.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory4
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object ChildCategory4Reader : (NodeSetter) -> ChildCategory4 {
  override fun invoke(reader: NodeSetter): ChildCategory4 =
    ChildCategory4.invoke(reader)
}
