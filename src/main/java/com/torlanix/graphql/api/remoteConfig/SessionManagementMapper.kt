/*
 * Field mapper for the SessionManagement object. It gets a reader over that object's fields, and
 * SessionManagement.invoke turns them into the model.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class SessionManagementMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.SessionManagement> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.SessionManagement =
        Android_getRemoteConfig_welcomePageQuery.SessionManagement.invoke(responseReader)
}
