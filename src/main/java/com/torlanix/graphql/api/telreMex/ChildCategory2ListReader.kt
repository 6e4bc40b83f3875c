/*
 * Reads every list item as a nested object by way of ChildCategory2Reader, so a ChildCategory2
 * list is built item by item.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory2
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object ChildCategory2ListReader : (NodeSetter.ListItemReader) -> ChildCategory2 {
  /**
   * The item reader opens the nested object and hands it to ChildCategory2Reader.
   */
  override fun invoke(reader: NodeSetter.ListItemReader): ChildCategory2 =
    reader.readObject(ChildCategory2Reader)
}
