/*
 * Field mapper for the RemoteConfig object. It gets a reader over that object's fields, and
 * RemoteConfig.invoke turns them into the model.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class RemoteConfigMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.RemoteConfig> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.RemoteConfig =
        Android_getRemoteConfig_welcomePageQuery.RemoteConfig.invoke(responseReader)
}
