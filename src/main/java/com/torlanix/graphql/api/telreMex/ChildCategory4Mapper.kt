/*
 * Maps a response reader to a ChildCategory4 by handing the reader straight to the ChildCategory4
 * constructor; no parsing happens here.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildCategory4Mapper : ResponseFieldMapper<Android_getSalePageCategoryListWithCMSQuery.ChildCategory4> {
  override fun map(responseReader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.ChildCategory4 = Android_getSalePageCategoryListWithCMSQuery.ChildCategory4(responseReader)
}
