/*
 * Lets code that expects a plain function build the AsAndroidRemoteConfig fragment. Calling it
 * hands the Apollo response reader straight to that type's factory.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object AsAndroidRemoteConfigReader : Function1<NodeSetter, Android_getRemoteConfig_welcomePageQuery.AsAndroidRemoteConfig> {

    override fun invoke(reader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.AsAndroidRemoteConfig =
        Android_getRemoteConfig_welcomePageQuery.AsAndroidRemoteConfig.invoke(reader)
}
