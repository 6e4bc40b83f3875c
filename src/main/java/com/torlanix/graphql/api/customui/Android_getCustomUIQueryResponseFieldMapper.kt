/*
 * Builds the query's Data result by passing the response reader straight to Data's reader-taking
 * factory, reading nothing itself.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Android_getCustomUIQueryResponseFieldMapper : ResponseFieldMapper<Android_getCustomUIQuery.Data> {
  public override fun map(responseReader: ResponseReader): Android_getCustomUIQuery.Data =
      Android_getCustomUIQuery.Data(responseReader)
}
