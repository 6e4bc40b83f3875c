/*
 * Holds CategoryModule.invoke as a function object, which CategoryModuleListReader hands to
 * readObject for every nested list item.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery.CategoryModule
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object CategoryModuleReader : (NodeSetter) -> CategoryModule {
  override fun invoke(reader: NodeSetter): CategoryModule =
    CategoryModule.invoke(reader)
}
