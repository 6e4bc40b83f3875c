package com.torlanix.graphql.api.remoteConfig

import util.optional.CouponOfflineUseViewModel
import util.optional.NodeSetter

/**
 * Builds one Rule1 from the current response node by delegating to its invoke factory.
 */
class Rule1Mapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.Rule1> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.Rule1 =
        Android_getRemoteConfig_welcomePageQuery.Rule1.invoke(responseReader)
}
