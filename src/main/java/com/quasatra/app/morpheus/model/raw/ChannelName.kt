/*
 * Serializable holder for one nullable ChannelType, which kotlinx decodes by constant name.
 */
package com.quasatra.app.morpheus.model.raw

import kotlinx.serialization.Serializable

@Serializable
data class ChannelName(
    val channelName: ChannelType?
)
