/*
 * Turns a generic EventPayload, a type string plus a key map, into typed events of five families:
 * app, component, page, scaffold and scaffold item. Each method resolves event.type through that
 * family's from lookup, then returns a constant event for types without arguments or reads fields
 * from the payload with safe casts. The object holds no state, and each method stands alone, so
 * the caller picks which family to try. A null result means the type is not handled in that family
 * or a required field is missing or has the wrong type.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemType

object DCEventUtils {
    /**
     * Only REFETCH and ALL_RESOURCE_READY produce events; any other lookup result falls to else
     * and yields null.
     */
    fun createAppEvent(event: EventPayload): AppEvent? {
        return when (AppEventType.from(event.type)) {
            AppEventType.REFETCH -> AppEvent.Refetch
            AppEventType.ALL_RESOURCE_READY -> AppEvent.AllResourceReady
            else -> null
        }
    }

    fun createComponentEvent(event: EventPayload): ComponentEvent? {
        return when (ComponentEventType.from(event.type)) {
            ComponentEventType.RETRY -> ComponentEvent.Retry
            else -> null
        }
    }

    fun createPageEvent(event: EventPayload): PageEvent? {
        return when (PageEventType.from(event.type)) {
            PageEventType.REFETCH -> PageEvent.Refetch
            PageEventType.ADD_COMPONENT -> {
                // The as? cast turns a missing key and a non-String path alike into null, so
                // either one drops the event.
                val path = event.payload["path"] as? String
                val value = event.payload["value"]
                // Both keys are required, and value may be of any type except null, so a payload
                // whose value is explicitly null also yields null.
                if (path != null && value != null) {
                    PageEvent.AddComponent(path, value)
                } else {
                    null
                }
            }

            PageEventType.DELETE_COMPONENT -> {
                val path = event.payload["path"] as? String
                if (path != null) {
                    PageEvent.DeleteComponent(path)
                } else {
                    null
                }
            }

            PageEventType.EDIT_CONFIG -> {
                val path = event.payload["path"] as? String
                val value = event.payload["value"]
                if (path != null && value != null) {
                    PageEvent.EditConfig(path, value)
                } else {
                    null
                }
            }

            PageEventType.DELETE_CONFIG -> {
                val path = event.payload["path"] as? String
                if (path != null) {
                    PageEvent.DeleteConfig(path)
                } else {
                    null
                }
            }

            PageEventType.INSERT_CONFIG -> {
                val path = event.payload["path"] as? String
                val value = event.payload["value"]
                // as? Int accepts only a boxed Int: an index stored as a Long or Double, e.g. 2L,
                // fails the cast and the whole insert yields null.
                val index = event.payload["index"] as? Int
                if (path != null && value != null && index != null) {
                    PageEvent.InsertConfig(path, value, index)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    fun createScaffoldEvent(event: EventPayload): ScaffoldEvent? {
        return when (ScaffoldEventType.from(event.type)) {
            ScaffoldEventType.INIT -> ScaffoldEvent.Init
            ScaffoldEventType.READY -> ScaffoldEvent.Ready
            ScaffoldEventType.END_INIT -> ScaffoldEvent.EndInit
            ScaffoldEventType.CREATE_VIEW -> {
                val id = event.payload["id"] as? String
                val contentId = event.payload["contentId"] as? String
                val path = event.payload["path"] as? String
                // Unlike the page branches, no field is required here: a missing or non-String id,
                // contentId or path reaches CreateView as null.
                ScaffoldEvent.CreateView(id, contentId, path)
            }

            ScaffoldEventType.DESTROY_VIEW -> {
                val id = event.payload["id"] as? String
                ScaffoldEvent.DestroyView(id)
            }

            ScaffoldEventType.CREATE_BODY_DIALOGS -> {
                val id = event.payload["id"] as? String
                val dialogTags = event.payload["dialogTags"] as? List<*>
                // Non-String entries are dropped, and a missing or non-list value becomes an empty
                // list, e.g. ["a", 3, "b"] gives ["a", "b"].
                val tags = dialogTags?.filterIsInstance<String>() ?: emptyList()
                ScaffoldEvent.CreateBodyDialogs(id, tags)
            }

            else -> null
        }
    }

    fun createScaffoldItemEvent(event: EventPayload): ScaffoldItemEvent? {
        return when (ScaffoldItemEventType.from(event.type)) {
            ScaffoldItemEventType.APPLY_CONTENT -> {
                // A missing or non-String contentId or contentType returns null, like the other
                // branches.
                val contentId = event.payload["contentId"] as? String
                val contentType = event.payload["contentType"] as? String
                if (contentId != null && contentType != null) {
                    val type = ScaffoldItemType(contentId, contentType)
                    ScaffoldItemEvent.ApplyContent(type)
                } else {
                    null
                }
            }

            ScaffoldItemEventType.APPLY_ROUTE_CONTENT -> {
                val path = event.payload["path"] as? String
                if (path != null) {
                    // Only path is required; lang stays null when it is absent or not a String.
                    val lang = event.payload["lang"] as? String
                    ScaffoldItemEvent.ApplyRouteContent(path, lang)
                } else {
                    null
                }
            }

            ScaffoldItemEventType.SHOW -> ScaffoldItemEvent.Show
            ScaffoldItemEventType.HIDE -> ScaffoldItemEvent.Hide
            else -> null
        }
    }
}
