/*
 * Lists the slot element kinds and maps a type string to one of them.
 */
package com.quasatra.app.androiduicore.ui.element.slot

enum class SlotElementBook {
    Dropdown,
    Carousel,
    ScrollBox,
    TabLayout;

    companion object {
        fun from(type: String?): SlotElementBook? {
            // Matching ignores case; null or unmatched input returns null.
            return entries.find { it.name.equals(type, ignoreCase = true) }
        }
    }
}
