package com.torlanix.graphql.api.sidebar

import serialization.InputFieldMarshaller
import serialization.InputFieldWriter
import java.io.IOException

class Android_getSidebarQuery_variables_1_marshaller_inlined_invoke_1(
  private val query: Android_getSidebarQuery,
) : InputFieldMarshaller {
  // Writes the query variables; the value comes before the field name except for strings
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // Every variable is written on each call, including load flags that are false, so the server
    // receives the full set.
    writer.writeInt(query.shopId, "shopId")
    writer.writeInt(query.locationId, "locationId")
    // writeString takes the field name first, unlike the int and boolean writers, which take the
    // value first.
    writer.writeString("serviceType", query.serviceType)
    writer.writeBoolean(query.isMultiLayer, "isMultiLayer")
    writer.writeBoolean(query.loadCyteroList, "loadCyteroList")
    writer.writeBoolean(query.loadActivityList, "loadActivityList")
    writer.writeBoolean(query.loadShopIntroduction, "loadShopIntroduction")
    writer.writeBoolean(query.loadCmsSidebarInfo, "loadCmsSidebarInfo")
    writer.writeBoolean(query.loadCategoryList, "loadCategoryList")
    writer.writeBoolean(query.loadCouponList, "loadCouponList")
    // The name "loadRewardPoingList" is sent exactly as spelled; the server matches it by that
    // text.
    writer.writeBoolean(query.loadRewardPoingList, "loadRewardPoingList")
  }
}
