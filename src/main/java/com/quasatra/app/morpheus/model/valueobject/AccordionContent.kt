/*
 * Serializable accordion payload holding a title and its children as plain strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class AccordionContent(
    val title: String,
    val children: String
)
