/*
 * Holds serializable settings for a ProcessorUnit subtype: a data store path, event names for a
 * request and its follow-up, optional event names for specific HTTP status codes, two mapping
 * lists read through StringUnionSerializer, and optional client options.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Only type must appear in serialized input, since every other property has a default, and each
 * status-code event stays null when absent.
 */
@Serializable
data class HttpClientProcessorUnit(
    override val type: String,
    val dataStorePath: String = "",
    val bindRequestEvent: String = "FETCH",
    val bindRequestAfterEvent: String = "FETCH_AFTER",
    val bindRequest304ErrorEvent: String? = null,
    val bindRequest400ErrorEvent: String? = null,
    val bindRequest401ErrorEvent: String? = null,
    val bindRequest402ErrorEvent: String? = null,
    val bindRequest403ErrorEvent: String? = null,
    val bindRequest404ErrorEvent: String? = null,
    val bindRequest409ErrorEvent: String? = null,
    val bindRequest429ErrorEvent: String? = null,
    val bindRequest500ErrorEvent: String? = null,
    val bindRequest501ErrorEvent: String? = null,
    @Serializable(with = StringUnionSerializer::class) val dataMapping: List<String>? = null,
    @Serializable(with = StringUnionSerializer::class) val optionMapping: List<String>? = null,
    val options: HttpClientOptions? =  null,
): ProcessorUnit()
