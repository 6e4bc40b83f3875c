/*
 * Serializable leaf variant of DCNode, carrying an element type and an optional interaction state.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DCLeafNode(
    val elementType: LeafElementType,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    val state: DCNodeState? = null,
) : DCNode()
