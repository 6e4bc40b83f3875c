/*
 * Field mapper that builds a Rule1 model. It passes the Apollo response reader directly to
 * Rule1.invoke, which reads the object's fields.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class Rule1Mapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.Rule1> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.Rule1 =
        Android_getRemoteConfig_welcomePageQuery.Rule1.invoke(responseReader)
}
