/*
 * Models the possible kinds of child content an element can hold as a closed set of cases. These
 * are no content, a leaf, one string, a list of strings, a component reference with a visibility
 * flag, or one of several slot containers. Because the hierarchy is sealed, a `when` over it must
 * handle every case, and adding a case forces each exhaustive match to be updated.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutSectionType
import com.quasatra.app.morpheus.model.valueobject.AccordionContent
import com.quasatra.app.morpheus.model.valueobject.CarouselContent
import com.quasatra.app.morpheus.model.valueobject.DropdownContent
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxContent
import com.quasatra.app.morpheus.model.valueobject.TabLayoutContent

sealed class ChildElementContent {
    data object NoContent : ChildElementContent()

    data object LeafContent : ChildElementContent()

    data class StringContent(val value: String) : ChildElementContent()

    /**
     * Holds several strings, unlike StringContent, which holds a single one.
     */
    data class DistinctContent(val value: List<String>) : ChildElementContent()

    data class ComponentContent(
        val componentId: String,
        val visible: Boolean,
    ) : ChildElementContent()

    /**
     * Groups the container kinds, each wrapping its model value object, so code can match on Slot
     * to handle all of them together.
     */
    sealed class Slot : ChildElementContent() {
        data class AccordionSlotContent(
            val value: AccordionContent,
        ) : Slot()

        data class CarouselSlotContent(
            val value: CarouselContent,
        ) : Slot()

        data class DropdownSlotContent(
            val value: DropdownContent,
        ) : Slot()

        data class ScrollBoxSlotContent(
            val value: ScrollBoxContent,
        ) : Slot()

        /**
         * The only slot that carries a second field, the section type, next to its content.
         */
        data class TabLayoutSlotContent(
            val value: TabLayoutContent,
            val sectionType: DCTabLayoutSectionType,
        ) : Slot()
    }
}
