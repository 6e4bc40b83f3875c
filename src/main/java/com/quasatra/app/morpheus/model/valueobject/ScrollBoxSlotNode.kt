/*
 * Serializable scroll-box slot node that carries a ScrollBoxContent payload and optional state,
 * fulfilling the DCNode and Parental contracts.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Since elementType lives in the class body, two nodes with equal constructor values compare equal
 * regardless of it, and a missing state decodes as null.
 */
@Serializable
data class ScrollBoxSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: ScrollBoxContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<ScrollBoxContent> {
    // Serialized, but not part of copy/equals/hashCode/toString
    val elementType: SlotElementType = SlotElementType.ScrollBox
}
