/*
 * Field mapper for the SearchConfig object. It gets a reader over that object's fields, and
 * SearchConfig.invoke turns them into the model.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class SearchConfigMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.SearchConfig> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.SearchConfig =
        Android_getRemoteConfig_welcomePageQuery.SearchConfig.invoke(responseReader)
}
