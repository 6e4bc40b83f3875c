package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.ChildCategory3
import response.NodeSetter

internal object ChildCategory3ListReader : (NodeSetter.RegionCodeCompanion) -> ChildCategory3 {
  /**
   * Each list item is read as a nested object via ChildCategory3Reader.
   */
  override fun invoke(reader: NodeSetter.RegionCodeCompanion): ChildCategory3 =
    reader.readObject(ChildCategory3Reader)
}
