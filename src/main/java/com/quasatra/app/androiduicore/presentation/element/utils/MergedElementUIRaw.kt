/*
 * Holds an optional element UI info, an optional style and an optional raw JSON mapping result as
 * one value.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.json.JsonElement

data class MergedElementUIRaw(
    val model: DCElementUIInfo?,
    val style: Style?,
    val rawDataMappingResult: JsonElement?
)
