/*
 * Produces a Translate result by handing the response reader directly to Translate's reader-taking
 * factory, so no fields are read here.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Android_getCustomUIQueryTranslateMapper : ResponseFieldMapper<Android_getCustomUIQuery.Translate> {
  public override fun map(responseReader: ResponseReader): Android_getCustomUIQuery.Translate =
      Android_getCustomUIQuery.Translate(responseReader)
}
