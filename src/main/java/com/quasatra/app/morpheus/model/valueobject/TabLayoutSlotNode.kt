/*
 * Serializable tab-layout slot node that fills DCNode's overridden fields, holds TabLayoutContent
 * as its Parental content, and may carry a state.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TabLayoutSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: TabLayoutContent,
    val state: DCNodeState? = null
) : DCNode(), Parental<TabLayoutContent> {
    /**
     * Set in the body, not the constructor, so every instance reports TabLayout.
     */
    val elementType = SlotElementType.TabLayout
}
