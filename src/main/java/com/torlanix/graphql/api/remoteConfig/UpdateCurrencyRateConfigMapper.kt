package com.torlanix.graphql.api.remoteConfig

import util.optional.CouponOfflineUseViewModel
import util.optional.NodeSetter

/**
 * Builds one UpdateCurrencyRateConfig from the current response node by delegating to its invoke
 * factory.
 */
class UpdateCurrencyRateConfigMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig =
        Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig.invoke(responseReader)
}
