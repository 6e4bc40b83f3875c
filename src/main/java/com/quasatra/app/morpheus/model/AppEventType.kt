/*
 * Lists app event names. from looks them up case-insensitively, so "refetch" gives REFETCH, while
 * null or unmatched input gives null.
 */
package com.quasatra.app.morpheus.model

enum class AppEventType {
    /**
     * 刷新
     */
    REFETCH,

    /**
     * 就绪
     */
    ALL_RESOURCE_READY,
    ;

    companion object {
        fun from(event: String?): AppEventType? {
            enumValues<AppEventType>().forEach {
                if (it.name.equals(event, true)) return it
            }
            return null
        }
    }
}
