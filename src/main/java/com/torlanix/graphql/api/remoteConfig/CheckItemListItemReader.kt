package com.torlanix.graphql.api.remoteConfig

import util.optional.NodeSetter

/**
 * Reads a list item as a nested object and hands it to CheckItemReader to build the CheckItem.
 */
internal object CheckItemListItemReader : Function1<NodeSetter.RegionCodeCompanion, Android_getRemoteConfig_welcomePageQuery.CheckItem> {

    override fun invoke(listItemReader: NodeSetter.RegionCodeCompanion): Android_getRemoteConfig_welcomePageQuery.CheckItem =
        listItemReader.readObject(CheckItemReader)
}
