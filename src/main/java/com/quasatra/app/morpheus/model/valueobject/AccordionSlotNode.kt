/*
 * Serializable accordion slot: a DCNode whose Parental content is an AccordionContent, plus an
 * optional state.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Because elementType sits in the body rather than the constructor, it cannot be passed when
 * building the node and starts as Accordion.
 */
@Serializable
data class AccordionSlotNode (
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: AccordionContent,
    val state: DCNodeState? = null,
) : DCNode(
), Parental<AccordionContent> {
    // Serialized, but not part of copy/equals/hashCode/toString
    val elementType: SlotElementType = SlotElementType.Accordion
}
