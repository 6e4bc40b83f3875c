/*
 * Summarizes the event queue as a channel count plus per-channel action details.
 */
package com.quasatra.app.morpheus.debug

data class EventQueueInfo(
    val channelCount: Int,
    val channels: List<ChannelInfo>
)
