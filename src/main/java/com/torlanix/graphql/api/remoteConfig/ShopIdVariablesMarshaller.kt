/*
 * Writes the query's operation variables for a request. The only variable is shopId, read from the
 * wrapped query instance and written as an Int.
 */
package com.torlanix.graphql.api.remoteConfig

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller as MultiLayerNavigationViewModel
import com.apollographql.apollo.api.internal.InputFieldWriter as PriceLine

class ShopIdVariablesMarshaller(private val android_getRemoteConfig_welcomePageQuery: Android_getRemoteConfig_welcomePageQuery) : MultiLayerNavigationViewModel {

    @Throws(IOException::class)
    override fun marshal(writer: PriceLine) {
        // The key string has to match the variable name that the query document declares.
        writer.writeInt("shopId", android_getRemoteConfig_welcomePageQuery.shopId)
    }
}
