/*
 * Turns each list item into a ChildCategory3 by reading it as a nested object through
 * ChildCategory3Reader.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory3
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object ChildCategory3ListReader : (NodeSetter.ListItemReader) -> ChildCategory3 {
  /**
   * The item reader opens the nested object and hands it to ChildCategory3Reader.
   */
  override fun invoke(reader: NodeSetter.ListItemReader): ChildCategory3 =
    reader.readObject(ChildCategory3Reader)
}
