package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * url 解析器
 */

@Serializable
data class UrlParserProcessorUnit(
    override val type: String,
    val description: String = "",
    val dataStorePath: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
    val bindEncodeURIComponentEvent: String? = null,
    val bindEncodeURIComponentAfterEvent: String? = null,
    val bindReplaceLinkEvent: String? = null,
    val bindReplaceLinkAfterEvent: String? = null,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null
) : ProcessorUnit()
