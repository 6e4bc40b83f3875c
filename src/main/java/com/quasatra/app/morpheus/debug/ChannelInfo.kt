/*
 * Groups the recorded actions of one named channel for debugging.
 */
package com.quasatra.app.morpheus.debug

data class ChannelInfo(
    val channelName: String,
    val actions: List<ChannelAction>
)
