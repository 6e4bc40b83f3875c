/*
 * Serializable dropdown slot node carrying DropdownContent through DCNode and Parental; its
 * element type is fixed to Dropdown in the class body, so no constructor argument sets it.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DropDownSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: DropdownContent,
    val state: DCNodeState? = null,
): DCNode(), Parental<DropdownContent> {
    // Serialized, but kept out of copy/equals/hashCode/toString
    val elementType: SlotElementType = SlotElementType.Dropdown
}
