/*
 * Declares a kotlinx-serializable record holding an id, schema, domain list, i18n source, a nested
 * string dictionary and an optional extension.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.raw.Extension
import com.quasatra.app.morpheus.model.valueobject.I18nSource
import kotlinx.serialization.Serializable

/**
 * i18nSource and i18nDictionary have no defaults, so constructors and decoded input must supply
 * them, even as null; domain is encoded through StringUnionSerializer instead of the default list
 * serializer.
 */
@Serializable
data class Workspace(
    val _id: String? = "",
    val schema: String? = "",
    @Serializable(with = StringUnionSerializer::class)
    val domain: List<String>? = null,
    val i18nSource: I18nSource?,
    val i18nDictionary: Map<String, Map<String,String>>?,
    val extension : Extension? = null
)
