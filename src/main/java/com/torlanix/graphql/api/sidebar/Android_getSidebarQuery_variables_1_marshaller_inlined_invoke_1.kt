/*
 * Writes the sidebar query's variables into an InputFieldWriter under fixed names: two ints, one
 * string, then eight boolean flags, each read from the matching property of the held query.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Holds the query only to read its current variable values each time marshal runs.
 */
class Android_getSidebarQuery_variables_1_marshaller_inlined_invoke_1(
  private val query: Android_getSidebarQuery,
) : InputFieldMarshaller {
  // Writes the query variables; the value comes before the field name except for strings
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // An IOException from the writer propagates out of marshal, leaving the variables partly
    // written.
    writer.writeInt("shopId", query.shopId)
    writer.writeInt("locationId", query.locationId)
    writer.writeString("serviceType", query.serviceType)
    writer.writeBoolean("isMultiLayer", query.isMultiLayer)
    writer.writeBoolean("loadCyteroList", query.loadCyteroList)
    writer.writeBoolean("loadActivityList", query.loadActivityList)
    writer.writeBoolean("loadShopIntroduction", query.loadShopIntroduction)
    writer.writeBoolean("loadCmsSidebarInfo", query.loadCmsSidebarInfo)
    writer.writeBoolean("loadCategoryList", query.loadCategoryList)
    writer.writeBoolean("loadCouponList", query.loadCouponList)
    writer.writeBoolean("loadRewardPoingList", query.loadRewardPoingList)
  }
}
