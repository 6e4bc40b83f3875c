package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/**
 * One area of a component template: [content] names the content node drawn in the cells of
 * this area. A missing key decodes as null and draws nothing.
 */
@Serializable
data class TemplateArea(
    val content: String? = null,
)
