/*
 * Helpers for finding deps by id, either as one typed entry or as all processor entries.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw

import java.util.LinkedHashMap

inline fun <reified T: Dep> Map<String, Dep>.getDep(id:String):T? = (this[id] as? T)

/**
 * A null receiver gives an empty map; LinkedHashMap keeps the source's iteration order.
 */
fun Map<String, Dep>?.getProcessorMap():Map<String, DCProcessorRaw> = LinkedHashMap<String, DCProcessorRaw>().apply {
    this@getProcessorMap?.forEach {
        val v = it.value as? DCProcessorRaw
        if(v != null) put(it.key, v)
    }
}
