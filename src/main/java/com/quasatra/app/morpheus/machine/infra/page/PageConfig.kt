/*
 * Wraps three raw page config shapes, for route, page and tag, behind one sealed type. That type
 * exposes the channel name, deps, page body and target id the same way for every shape. transform
 * lets callers edit any variant as JSON, and it always returns the page shape, so an edited route
 * or tag config becomes a page config. A null value gives null from every accessor, and transform
 * turns it into PageRelatedType(null) without encoding anything.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

sealed class PageConfig {

    abstract val channelName: String?

    abstract val deps: Map<String, Dep>?

    abstract val pageRaw: DCPageRaw?

    abstract val targetId: String?

    // Encodes the value to JSON, lets action rewrite it and decodes the result as a PageRelatedType
    abstract fun transform(action: (JsonElement) -> JsonElement): PageConfig

    /**
     * The only variant whose target id comes from the route rather than the page.
     */
    data class RouteRelatedType(val value: DCReadRouteRelatedTypeRaw?) : PageConfig() {

        override val channelName: String? get() = value?.page?.channelName

        override val deps: Map<String, Dep>? get() = value?.deps

        override val pageRaw: DCPageRaw? get() = value?.page

        override val targetId: String? get() = value?.route?.id

        /**
         * Encodes with the route serializer but decodes with the page serializer, so the rewritten
         * JSON has to fit the page shape. A null value skips both steps.
         */
        override fun transform(action: (JsonElement) -> JsonElement): PageConfig =
            PageRelatedType(
                value?.let {
                    Json.decodeFromJsonElement(
                        DCReadPageRelatedTypeRaw.serializer().nullable,
                        action(
                            Json.encodeToJsonElement(
                                DCReadRouteRelatedTypeRaw.serializer(),
                                value
                            )
                        )
                    )
                }
            )
    }

    data class PageRelatedType(val value: DCReadPageRelatedTypeRaw?) : PageConfig() {

        override val channelName: String? get() = value?.page?.channelName

        override val deps: Map<String, Dep>? get() = value?.deps

        override val pageRaw: DCPageRaw? get() = value?.page

        /**
         * The target is page.id, the same as in the tag variant.
         */
        override val targetId: String? get() = value?.page?.id

        override fun transform(action: (JsonElement) -> JsonElement): PageConfig =
            PageRelatedType(
                value?.let {
                    Json.decodeFromJsonElement(
                        DCReadPageRelatedTypeRaw.serializer().nullable,
                        action(
                            Json.encodeToJsonElement(
                                DCReadPageRelatedTypeRaw.serializer(),
                                value
                            )
                        )
                    )
                }
            )
    }

    data class PageTagRelatedType(val value: DCReadTagRelatedTypeRawData?) : PageConfig() {

        override val channelName: String? get() = value?.page?.channelName

        override val deps: Map<String, Dep>? get() = value?.deps

        override val pageRaw: DCPageRaw? get() = value?.page

        override val targetId: String? get() = value?.page?.id

        /**
         * Encodes with the tag serializer and decodes with the page serializer. This is why a
         * transformed tag config comes back as PageRelatedType.
         */
        override fun transform(action: (JsonElement) -> JsonElement): PageConfig =
            PageRelatedType(
                value?.let {
                    Json.decodeFromJsonElement(
                        DCReadPageRelatedTypeRaw.serializer().nullable,
                        action(
                            Json.encodeToJsonElement(
                                DCReadTagRelatedTypeRawData.serializer(),
                                value
                            )
                        )
                    )
                }
            )
    }
}
