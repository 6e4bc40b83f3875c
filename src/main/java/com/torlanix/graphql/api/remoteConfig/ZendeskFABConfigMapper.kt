/*
 * Field mapper for the ZendeskFABConfig object. It gives the Apollo reader over that object's
 * fields straight to ZendeskFABConfig.invoke, which builds the model.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class ZendeskFABConfigMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig =
        Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig.invoke(responseReader)
}
