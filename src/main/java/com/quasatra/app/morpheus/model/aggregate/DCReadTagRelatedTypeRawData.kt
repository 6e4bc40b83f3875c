/*
 * Serializable entry that pairs an optional schema and page with a map of named Dep values, each
 * handled by DepSerializer. The schema defaults to an empty string and the tag list defaults to
 * empty.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DCReadTagRelatedTypeRawData(
    val schema:String? = "" ,
    val page:DCPageRaw?,
    val deps:Map<String, @Serializable(with = DepSerializer::class) Dep>,
    val tags:List<String> = emptyList(),
){
    fun toJsonString():String{
        // Encodes the whole entry, deps included, with the shared jsonConfig from
        // DCConfigParserUtils, so the output follows that configuration.
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
