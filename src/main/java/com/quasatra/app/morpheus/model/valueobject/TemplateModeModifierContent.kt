package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Content for a Template Mode Modifier
 *
 */
@Serializable
data class TemplateModeModifierContent(val style: List<String>)
