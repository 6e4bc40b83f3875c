/*
 * Options for a channel subscription: the targeted event names, defaulting to "*", and an optional
 * source.
 */
package com.quasatra.app.morpheus.core.eventbus

data class SubscribeOption(
    // 关心的事件列表
    val targetEvents: List<String> = listOf("*"),
    val from: String? = null,
    ) {
        companion object {
            /**
             * Keeps the default target list and sets only the source, which may be null.
             */
            fun createDefault(from: String?): SubscribeOption {
                return SubscribeOption(
                    from = from
                )
            }
        }
    }
