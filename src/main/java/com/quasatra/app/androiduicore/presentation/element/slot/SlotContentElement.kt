package com.quasatra.app.androiduicore.presentation.element.slot

import androidx.compose.runtime.Composable

import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getMergeDataState
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.renderElement
import com.quasatra.app.androiduicore.ui.element.slot.DCDropdownInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.Items

/**
 * Draws a slot element (carousel, scroll box, dropdown, tab layout): the element's own model comes
 * from its merge data, and each slot named in [content] is filled with the element of that id.
 * Nothing is drawn until the model is there; an accordion slot has no renderer and only logs.
 */
@Composable
internal fun SlotContentElement(
    elementConfig: ElementConfig,
    elementId: String,
    content: ChildElementContent.Slot,
) {
    val model = getMergeDataState(elementId).value?.model ?: return
    val slotModel = when (content) {
        is ChildElementContent.Slot.CarouselSlotContent -> (model as? DCCarouselInfo)?.copy(
            prevItems = slotOf(content.value.prevItems),
            nextItems = slotOf(content.value.nextItems),
            items = slotItems(content.value.items),
            // The items element is also the container: it draws the carousel handed to it
            // through the slot context.
            itemContainer = slotOf(content.value.items),
        )
        is ChildElementContent.Slot.ScrollBoxSlotContent -> (model as? DCScrollBoxInfo)?.copy(
            prevItems = slotOf(content.value.prevItems),
            nextItems = slotOf(content.value.nextItems),
            items = slotItems(content.value.items),
        )
        is ChildElementContent.Slot.DropdownSlotContent -> (model as? DCDropdownInfo)?.copy(
            valueContent = slotOf(content.value.value),
            optionContent = slotOf(content.value.option),
        )
        is ChildElementContent.Slot.TabLayoutSlotContent -> (model as? DCTabLayoutInfo)?.copy(
            sectionType = content.sectionType,
            tabBar = slotOf(content.value.tabBar),
            tabSections = slotOf(content.value.tabSection),
        )
        is ChildElementContent.Slot.AccordionSlotContent -> null
    }
    if (slotModel == null) {
        DCLogger.log(LogLevel.Warn) {
            "[UICORE] SlotContentElement has no renderer for $elementId (${elementConfig.elementType})"
        }
        return
    }
    renderElement(slotModel)
}

/** One slot filled with the element of [childId]; a null or blank id gives an empty slot. */
private fun slotOf(childId: String?): @Composable () -> Unit =
    if (childId.isNullOrBlank()) ({}) else ({ DCContent(childId) })

/**
 * The pages of a slot list: the children of the element [itemsId] - one per mapped data row when
 * its items are dynamic, one per static item ("content:item") or per distinct child otherwise.
 */
@Composable
private fun slotItems(itemsId: String): List<@Composable () -> Unit> {
    val componentState = LocalComponentUIState.current
    return when (val node = componentState.content[itemsId]) {
        is DuplicateNode -> when (val items = node.items) {
            is Items.Dynamic -> {
                val elementModel = componentState.data[itemsId]
                SlotDuplicateDynamicContentItems(
                    elementId = itemsId,
                    dataSourceName = elementModel?.dataSource.orEmpty(),
                    dataMapping = elementModel?.dataMapping.orEmpty(),
                    childElementContent = node.content,
                )
            }
            is Items.Static -> items.value.map { item -> slotOf("${node.content}:$item") }
            else -> emptyList()
        }
        is DistinctNode -> node.content.map { slotOf(it) }
        else -> emptyList()
    }
}
