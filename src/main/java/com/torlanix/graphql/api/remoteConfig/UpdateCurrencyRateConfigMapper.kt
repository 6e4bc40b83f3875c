/*
 * Field mapper for the UpdateCurrencyRateConfig object. It gives the Apollo reader over that
 * object's fields straight to UpdateCurrencyRateConfig.invoke, which builds the model.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class UpdateCurrencyRateConfigMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig =
        Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig.invoke(responseReader)
}
