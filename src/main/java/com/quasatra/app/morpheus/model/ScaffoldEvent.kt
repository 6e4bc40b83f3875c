/*
 * Defines the scaffold lifecycle events as a closed set of DCEvent subtypes. Each one reports its
 * type as the name of the matching ScaffoldEventType constant, so ScaffoldEventType.from can map
 * that string back to the constant. Init, EndInit and Ready are singletons that carry no data.
 */
package com.quasatra.app.morpheus.model

sealed class ScaffoldEvent : DCEvent() {
    object Init : ScaffoldEvent() {
        override val type: String get() = ScaffoldEventType.INIT.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }

    object EndInit : ScaffoldEvent() {
        override val type: String get() = ScaffoldEventType.END_INIT.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }

    object Ready : ScaffoldEvent() {
        override val type: String get() = ScaffoldEventType.READY.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }

    data class CreateBodyDialogs(val id: String?, val dialogTags: List<String>) : ScaffoldEvent() {
        override val type: String get() = ScaffoldEventType.CREATE_BODY_DIALOGS.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }

    data class CreateView(val id: String?, val contentId: String?, val path: String?) : ScaffoldEvent() {
        override val type: String get() = ScaffoldEventType.CREATE_VIEW.name
        /**
         * Only CreateView puts its fields into the payload. The keys match the property names, and
         * the values may be null, which the Map<String, Any?> type allows.
         */
        override val payload: Map<String, Any?> get() = mapOf("id" to id, "contentId" to contentId, "path" to path)
    }

    data class DestroyView(val bodyId: String?) : ScaffoldEvent() {
        override val type: String get() = ScaffoldEventType.DESTROY_VIEW.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }
}
