/*
 * Looks up typed entries in the deps of parsed config objects and holds the shared Json settings
 * for that config. Each lookup takes an id and one of four read containers (component, page, tag
 * or route). It fetches the deps entry under that id and returns it only if it has the wanted raw
 * type: template, processor or component. A miss gives null, never an error, and the object keeps
 * no state between calls.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import kotlinx.serialization.json.Json

object DCConfigParserUtils {

    /**
     * ignoreUnknownKeys lets input carry fields the models lack without failing. explicitNulls =
     * false leaves null properties out of encoded output and lets missing nullable fields decode
     * as null. encodeDefaults = true writes properties even when they equal their defaults.
     */
    val jsonConfig = Json {
        this.ignoreUnknownKeys = true
        this.explicitNulls = false
        this.encodeDefaults = true
    }


    /**
     * Returns null when there is no container, no deps, no entry under id, or an entry of another
     * Dep subtype. For example, an id that maps to a DCProcessorRaw gives null here but is
     * returned by getProcessorByComponentConfig.
     */
    fun getTemplateByComponentConfig(
        id: String,
        readComponentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?
    ): DCTemplateRaw? {
        return readComponentRelatedTypeRaw?.let { component ->
            val dep: Dep? = component.deps?.get(id)
            // The is check also smart-casts dep, so it can be returned as DCTemplateRaw.
            if (dep != null && dep is DCTemplateRaw) {
                dep
            } else {
                null
            }
        }
    }

    fun getProcessorByComponentConfig(
        id: String,
        componentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?
    ): DCProcessorRaw? {
        return componentRelatedTypeRaw?.let { component ->
            val dep: Dep? = component.deps?.get(id)
            if (dep != null && dep is DCProcessorRaw) {
                dep
            } else {
                null
            }
        }
    }

    /**
     * Overloaded for page, tag and route containers. The overload is picked by the argument's
     * static type, so a bare null literal will not compile because it matches all three.
     */
    fun getComponentByPageConfig(
        id: String,
        dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?
    ): DCComponentRaw? {
        return dcReadPageRelatedTypeRaw?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCComponentRaw) {
                dep
            } else {
                null
            }
        }
    }

    fun getProcessorByPageConfig(
        id: String,
        dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?
    ): DCProcessorRaw? {
        return dcReadPageRelatedTypeRaw?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCProcessorRaw) {
                dep
            } else {
                null
            }
        }
    }

    fun getTemplateByPageConfig(
        id: String,
        dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?
    ): DCTemplateRaw? {
        return dcReadPageRelatedTypeRaw?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCTemplateRaw) {
                dep
            } else {
                null
            }
        }
    }

    /**
     * This overload takes a tag container and follows the same null rules as the page one.
     */
    fun getComponentByPageConfig(
        id: String,
        dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?
    ): DCComponentRaw? {
        return dcReadTagRelatedTypeRawData?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCComponentRaw) {
                dep
            } else {
                null
            }
        }
    }

    /**
     * Tag-container counterparts of the processor and template page lookups, with the same null
     * rules.
     */
    fun getProcessorByTagPageConfig(
        id: String,
        dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?
    ): DCProcessorRaw? {
        return dcReadTagRelatedTypeRawData?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCProcessorRaw) {
                dep
            } else {
                null
            }
        }
    }

    fun getTemplateByTagPageConfig(
        id: String,
        dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?
    ): DCTemplateRaw? {
        return dcReadTagRelatedTypeRawData?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCTemplateRaw) {
                dep
            } else {
                null
            }
        }
    }

    fun getComponentByPageConfig(
        id: String,
        dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?
    ): DCComponentRaw? {
        return dcReadRouteRelatedTypeRaw?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCComponentRaw) {
                dep
            } else {
                null
            }
        }
    }

    /**
     * Route-container overloads of the component-config processor and template lookups.
     */
    fun getProcessorByComponentConfig(
        id: String,
        dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?
    ): DCProcessorRaw? {
        return dcReadRouteRelatedTypeRaw?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCProcessorRaw) {
                dep
            } else {
                null
            }
        }
    }

    fun getTemplateByComponentConfig(
        id: String,
        dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?
    ): DCTemplateRaw? {
        return dcReadRouteRelatedTypeRaw?.let { page ->
            val dep: Dep? = page.deps?.get(id)
            if (dep != null && dep is DCTemplateRaw) {
                dep
            } else {
                null
            }
        }
    }


    /**
     * Serializes the component container through its own toJsonString, or returns null when none
     * is given.
     */
    fun getComponentRelatedConfigRawJson(readComponentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?): String? {
        return readComponentRelatedTypeRaw?.toJsonString()
    }
}
