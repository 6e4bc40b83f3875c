package com.torlanix.graphql.api.remoteConfig

import util.optional.NodeSetter

/**
 * Reads each list item as a plain string, one per call.
 */
internal object RuleEcAppVersionReader : Function1<NodeSetter.RegionCodeCompanion, String> {

    override fun invoke(listItemReader: NodeSetter.RegionCodeCompanion): String =
        listItemReader.readString()
}
