/*
 * Builds the query's Data result by passing the whole response reader to the Data constructor,
 * with no reading of its own.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_getSalePageCategoryListWithCMSQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.Data = Android_getSalePageCategoryListWithCMSQuery.Data(responseReader)
}
