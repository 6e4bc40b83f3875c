/*
 * Field mapper that builds a Rule model. It passes the Apollo response reader directly to
 * Rule.invoke, which reads the object's fields.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseFieldMapper as CouponOfflineUseViewModel
import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

class RuleMapper : CouponOfflineUseViewModel<Android_getRemoteConfig_welcomePageQuery.Rule> {

    override fun map(responseReader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.Rule =
        Android_getRemoteConfig_welcomePageQuery.Rule.invoke(responseReader)
}
