/*
 * Turns the CheckItem factory into a function object, so readObject calls, such as the one for
 * list items, can build CheckItems.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object CheckItemReader : Function1<NodeSetter, Android_getRemoteConfig_welcomePageQuery.CheckItem> {

    override fun invoke(reader: NodeSetter): Android_getRemoteConfig_welcomePageQuery.CheckItem =
        Android_getRemoteConfig_welcomePageQuery.CheckItem.invoke(reader)
}
