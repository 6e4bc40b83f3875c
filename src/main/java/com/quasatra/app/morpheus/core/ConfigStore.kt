/*
 * Keeps component and page configs in memory, keyed by id, along with the init config. Adding with
 * an existing id replaces the previous entry, and a null config can be stored.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

class ConfigStore {
    // key to config

    private val componentConfigMap = mutableMapOf<String, DCReadComponentRelatedTypeRaw?>()

    private val pageConfigMap = mutableMapOf<String, PageConfig?>()

    var initConfig: DCReadInitConfigTypeRaw? = null

    fun addComponentConfig(id: String, config: DCReadComponentRelatedTypeRaw?){
        componentConfigMap[id] = config
    }

    /**
     * Returns null both for an unknown id and for an id stored with a null config.
     */
    fun getComponentConfig(id: String): DCReadComponentRelatedTypeRaw? {
        return componentConfigMap[id]
    }

    fun addPageConfig(id: String, config: PageConfig?){
        pageConfigMap[id] = config
    }

    fun getPageConfig(id: String): PageConfig? {
        return pageConfigMap[id]
    }

    fun addWaitingItem(id: String){
    }

    fun removeWaitingItem(id: String){
    }
}
