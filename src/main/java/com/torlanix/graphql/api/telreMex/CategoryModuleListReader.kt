package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryModule
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

// Reads one list item as a nested category module object.
internal object CategoryModuleListReader : (NodeSetter.ListItemReader) -> CategoryModule {
  /**
   * Each list item is read as a nested object, so the module's own fields come from
   * CategoryModuleReader.
   */
  override fun invoke(reader: NodeSetter.ListItemReader): CategoryModule =
    reader.readObject(CategoryModuleReader)
}
