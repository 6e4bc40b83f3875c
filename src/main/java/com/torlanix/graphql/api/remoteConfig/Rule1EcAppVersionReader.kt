/*
 * Reads one list element as a String. It serves as the callback for each item when a list of
 * strings is read.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.ResponseReader as NodeSetter

internal object Rule1EcAppVersionReader : Function1<NodeSetter.ListItemReader, String> {

    override fun invoke(listItemReader: NodeSetter.ListItemReader): String =
        listItemReader.readString()
}
