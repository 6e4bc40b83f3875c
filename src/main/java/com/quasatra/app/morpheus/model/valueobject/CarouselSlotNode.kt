package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * state defaults to null so serialized nodes without it still decode; elementType is a body
 * property, so it is never read from input.
 */
@Serializable
data class CarouselSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: CarouselContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<CarouselContent> {
    // Always Carousel; kept out of the constructor, equals, hashCode and toString
    val elementType: SlotElementType = SlotElementType.Carousel
}
