/*
 * Builds a CheckItem from one element of a list: the element is read as a nested object, with
 * CheckItemReader parsing its fields.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object CheckItemListItemReader : Function1<NodeSetter.ListItemReader, Android_getRemoteConfig_welcomePageQuery.CheckItem> {

    override fun invoke(listItemReader: NodeSetter.ListItemReader): Android_getRemoteConfig_welcomePageQuery.CheckItem =
        listItemReader.readObject(CheckItemReader)
}
