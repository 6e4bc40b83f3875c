/*
 * Implements the Apollo field mapper for the query's Data type. It passes the reader straight to
 * Data.invoke, which builds the whole response model.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class DataMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.Data> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.Data =
        Android_getRemoteConfig_welcomePageQuery.Data.invoke(responseReader)
}
