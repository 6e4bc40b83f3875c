/*
 * Turns one element of a component's state into an ElementConfig for the UI layer. getElementType
 * looks the element id up in the state's content map and returns the node's element type name, or
 * an empty string if it finds none. parseElementConfig runs on the Default dispatcher and combines
 * four things: that type, the element's data source from the data map, a ChildElementContent
 * chosen by node kind, and repeated items, which come only from a DuplicateNode. For a tab layout,
 * it calls getElementType a second time to classify the section element.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutSectionType
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.TabLayoutSlotNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object DCConfigUtils {

    /**
     * Returns the type name for every node kind except ComponentNode. A ComponentNode ends at the
     * empty-string return, as do a null state, a missing content map or an unknown id.
     */
    fun getElementType(elementId: String, componentState: ComponentState?): String {
        componentState?.content?.get(elementId)?.let { elementRef ->
            when (elementRef) {
                is ComponentNode -> {
                    // There is no return in this branch, so control leaves the let block and
                    // reaches the fallback below.
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCConfigUIParserUtils elementRef is ComponentNode = ${elementRef.componentId}" }
                }
                is DCLeafNode -> {
                    return elementRef.elementType.name
                }
                is SingleNode -> {
                    return elementRef.elementType.name
                }
                is DuplicateNode -> {
                    return elementRef.elementType.name
                }
                is DistinctNode -> {
                    return elementRef.elementType.name
                }

                is CarouselSlotNode -> {
                    return elementRef.elementType.name
                }
                is DropDownSlotNode -> {
                    return elementRef.elementType.name
                }
                is ScrollBoxSlotNode -> {
                    return elementRef.elementType.name
                }
                is AccordionSlotNode -> {
                    return elementRef.elementType.name
                }
                is TabLayoutSlotNode -> {
                    return elementRef.elementType.name
                }
            }
        }
        return ""
    }

    /**
     * The returned config never sets elementCond or elementKey, so both keep their empty-string
     * defaults.
     */
    suspend fun parseElementConfig(
        elementId: String,
        componentState: ComponentState?
    ): ElementConfig = withContext(Dispatchers.Default) {

        val elementType = getElementType(elementId, componentState)

        // This is empty when the state, its data map or this id's entry is missing, or when the
        // entry's data source is null.
        val elementDataSource = componentState?.data?.get(elementId)?.dataSource ?: ""
        val elementDataMapping = componentState?.data?.get(elementId)?.dataMapping

        // The subject is a map lookup, not a bound value, so the branches cannot smart-cast it;
        // each branch reads the entry again and casts it. The when is used as a value without an
        // else branch, so its branches must cover every kind the entry can be, including null.
        val childElementContent: ChildElementContent = when (componentState?.content?.get(elementId)) {
            is ComponentNode -> {
                val componentContent = componentState.content?.get(elementId) as ComponentNode
                ChildElementContent.ComponentContent(componentContent.componentId, componentContent.visible)
            }
            is DCLeafNode -> {
                ChildElementContent.LeafContent
            }
            is SingleNode -> {
                val singleContent = componentState.content?.get(elementId) as SingleNode
                ChildElementContent.StringContent(singleContent.content)
            }
            is DuplicateNode -> {
                val duplicateContent = componentState.content?.get(elementId) as DuplicateNode
                // Single and duplicate nodes both become StringContent; a DuplicateNode also
                // supplies its items further down.
                ChildElementContent.StringContent(duplicateContent.content)
            }
            is DistinctNode -> {
                val distinctContent = componentState.content?.get(elementId) as DistinctNode
                ChildElementContent.DistinctContent(distinctContent.content)
            }
            is CarouselSlotNode -> {
                val carouselSlotContent = componentState.content?.get(elementId) as CarouselSlotNode
                ChildElementContent.Slot.CarouselSlotContent(carouselSlotContent.content)
            }
            is DropDownSlotNode -> {
                val dropdownSlotContent = componentState.content?.get(elementId) as DropDownSlotNode
                ChildElementContent.Slot.DropdownSlotContent(dropdownSlotContent.content)
            }
            is ScrollBoxSlotNode -> {
                val scrollboxSlotContent = componentState.content?.get(elementId) as ScrollBoxSlotNode
                ChildElementContent.Slot.ScrollBoxSlotContent(scrollboxSlotContent.content)
            }
            is AccordionSlotNode -> {
                val accordionSlotContent = componentState.content?.get(elementId) as AccordionSlotNode
                ChildElementContent.Slot.AccordionSlotContent(accordionSlotContent.content)
            }
            is TabLayoutSlotNode -> {
                val tabLayoutNode = componentState.content?.get(elementId) as TabLayoutSlotNode
                val section = tabLayoutNode.content.tabSection
                // The tab section id names another element in the same content map, so its type
                // comes from the same lookup.
                val sectionType = section?.let { getElementType(it, componentState) }
                // A null tabSection gives Unknown. A section id that resolves to nothing passes an
                // empty string to fromElementType.
                val contentSectionType = sectionType?.let { DCTabLayoutSectionType.fromElementType(it) } ?: DCTabLayoutSectionType.Unknown
                ChildElementContent.Slot.TabLayoutSlotContent(tabLayoutNode.content, contentSectionType)
            }
            // This covers a null state, a null content map or an id that is not in it.
            null -> {
                ChildElementContent.NoContent
            }
        }

        // Only duplicate nodes carry items; every other kind, and a missing entry, gives null.
        val childElementItems: Items? = when (componentState?.content?.get(elementId)) {
            is DuplicateNode -> {
                val duplicateNode = componentState.content?.get(elementId) as DuplicateNode
                duplicateNode.items
            }
            else -> null
        }

        // Example: a DuplicateNode whose items are Items.Dynamic gives true. Items of any other
        // kind, or any node that is not a duplicate, gives false.
        val isDynamicDataSourceRoot: Boolean = when (childElementItems) {
            is Items.Dynamic -> true // dataMapping (root)
            else -> false
        }

        return@withContext ElementConfig(
            elementId = elementId,
            elementType = elementType,
            childElementContent = childElementContent,
            childElementItems = childElementItems,
            isDynamicDataSourceRoot = isDynamicDataSourceRoot,
            elementDataSource = elementDataSource
        )
    }
}
