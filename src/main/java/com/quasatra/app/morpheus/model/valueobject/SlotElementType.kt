/*
 * Names five slot element kinds, with a string lookup.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class SlotElementType {
    Dropdown, Carousel, ScrollBox, Accordion, TabLayout;

    companion object {
        fun from(value: String): SlotElementType? {
            // The match ignores case, so "carousel" gives Carousel, and an unknown string returns
            // null.
            return entries.find { it.name.equals(value, true) }
        }
    }
}
