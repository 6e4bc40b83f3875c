package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory1
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

// Reads one list item as a nested child category object.
internal object ChildCategory1ListReader : (NodeSetter.ListItemReader) -> ChildCategory1 {
  /**
   * Each list item is read as a nested object whose fields come from ChildCategory1Reader.
   */
  override fun invoke(reader: NodeSetter.ListItemReader): ChildCategory1 =
    reader.readObject(ChildCategory1Reader)
}
