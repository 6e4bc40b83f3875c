/*
 * Maps a query response into Android_getSidebarQuery.Data by handing the whole ResponseReader to
 * Data.invoke, keeping no state between calls.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Android_getSidebarQuery_responseFieldMapper_inlined_invoke_1 : ResponseFieldMapper<Android_getSidebarQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Data = Android_getSidebarQuery.Data.invoke(responseReader)
}
