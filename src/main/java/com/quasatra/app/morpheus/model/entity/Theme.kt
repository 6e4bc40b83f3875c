/*
 * Serializable theme description that holds global variables, nested style maps keyed twice by
 * string, page and preload lists, and an optional localization source.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.model.valueobject.I18nSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Theme(
    val _id: String? = "",
    val schema: String? = "",
    val globalVar: Map<String, JsonElement>,
    val globalStyle: Map<String, Map<String, ThemeStyle>>? = null,
    val pages: List<String>? = null,
    val preload: List<String>? = null,
    val i18nSource: I18nSource? = null
)
