/*
 * Writes the query's variables into an Apollo input field writer, turning the screenType enum into
 * its raw string first.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class Android_getCustomUIQueryVariablesMarshaller(
  private val query: Android_getCustomUIQuery
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", query.shopId)
    writer.writeString("appVersion", query.appVersion)
    writer.writeString("screenType", query.screenType.rawValue)
    // An undefined pageType is left out of the variables entirely rather than written as null.
    if (query.pageType.defined) {
      writer.writeString("pageType", query.pageType.value)
    }
  }
}
