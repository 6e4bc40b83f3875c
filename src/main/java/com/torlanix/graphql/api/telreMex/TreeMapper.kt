/*
 * Maps a response reader to a Tree through the Tree constructor, the same call
 * ShopCategoryTreeReader makes as a function object.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TreeMapper : ResponseFieldMapper<Android_getSalePageCategoryListWithCMSQuery.Tree> {
  override fun map(responseReader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.Tree = Android_getSalePageCategoryListWithCMSQuery.Tree(responseReader)
}
