/*
 * Describes a cookie-handler processor unit as a serializable data class extending ProcessorUnit.
 * Instances get value equality and copy, and kotlinx.serialization decodes them. Only type has to
 * be supplied.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Every property except type has a default, so input lacking those keys still decodes. The two
 * mapping lists go through StringUnionSerializer instead of the default list serializer, and they
 * stay null when absent.
 */
@Serializable
data class CookieHandlerProcessorUnit(override val type:String,
                                      val description: String = "",
                                      val dataStorePath: String = "",
                                      @Serializable(with = StringUnionSerializer::class)
                                      val optionMapping: List<String>? = null,
                                      @Serializable(with = StringUnionSerializer::class)
                                      val dataMapping: List<String>? = null,
                                      val bindGetCookieEvent: String? = null,
                                      val bindGetCookieAfterEvent: String? = null,
                                      val bindSetCookieEvent: String? = null,
                                      val bindSetCookieAfterEvent: String? = null,) :
    ProcessorUnit()
