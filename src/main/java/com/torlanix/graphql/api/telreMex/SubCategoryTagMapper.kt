/*
 * Maps a response reader to a SubCategoryTag through the SubCategoryTag constructor, the same call
 * ShopCategorySubCategoryTagReader makes as a function object.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SubCategoryTagMapper : ResponseFieldMapper<Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag> {
  override fun map(responseReader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag = Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag(responseReader)
}
