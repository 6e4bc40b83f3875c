/*
 * Serializable node value pairing a distinct element type with a list of string content, typed
 * through DCNode and Parental.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DistinctNode(
    val elementType: DistinctElementType,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: List<String>,
    val state: DCNodeState? = null,
): DCNode(), Parental<List<String>>
