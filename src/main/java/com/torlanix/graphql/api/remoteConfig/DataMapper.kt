package com.torlanix.graphql.api.remoteConfig

import util.optional.CouponOfflineUseViewModel
import util.optional.NodeSetter

/**
 * Builds the top-level Data result from the response root by delegating to its invoke factory.
 */
class DataMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.Data> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.Data =
        Android_getRemoteConfig_welcomePageQuery.Data.invoke(responseReader)
}
