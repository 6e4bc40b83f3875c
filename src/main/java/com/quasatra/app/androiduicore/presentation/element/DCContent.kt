/*
 * Renders one element of the current component by id. It reads the component UI state from the
 * composition and parses that element's config in a coroutine. It then dispatches on the kind of
 * child content: a nested component, a single or repeated string element, a leaf, distinct
 * contents or a slot. Nothing is drawn until parsing finishes, and an invalid id draws an empty
 * Box after a warning.
 */
package com.quasatra.app.androiduicore.presentation.element

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.element.distinctContent.DistinctContentElement
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.DuplicateContentElement
import com.quasatra.app.androiduicore.presentation.element.leaf.LeafElement
import com.quasatra.app.androiduicore.presentation.element.singleContent.SingleContentElement
import com.quasatra.app.androiduicore.presentation.element.slot.SlotContentElement
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.DCConfigUtils
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun DCContent(elementId: String?) {

  if (elementId.isNullOrBlank()) {
    DCLogger.log(LogLevel.Warn) {
      "[UICORE] DCContent elementId is invalid value!"
    }
    Box(modifier = Modifier)
    return
  }
  val uiState = LocalComponentUIState.current

  DCLogger.log(LogLevel.Verbose) {
    "[UICORE] DCContent elementId = ${elementId} and " +
    "component id = ${uiState.componentId}"
  }

  // The key joins the component id and the element id, so "c1" and "title" give "c1.title", and
  // the config is parsed again only when either changes.
  val elementConfigState = produceState<ElementConfig?>(
    initialValue = null,
    uiState.id +"." + elementId
  ) {
    value = DCConfigUtils.parseElementConfig(
      elementId,
      uiState
    )
  }
  // Until the producer sets a value, or if parsing returns null, nothing is emitted for this
  // element.
  val elementConfig = elementConfigState.value ?: return
  val componentContent = elementConfig.childElementContent
  when (componentContent) {
    is ChildElementContent.ComponentContent -> {
      if (componentContent.visible) {
        // Child machines are looked up with the same dotted key, the owner id plus the child
        // component id; a missing context or entry draws nothing.
        val ownerComponentId =
          uiState.id + "." + componentContent.componentId
        val machine = uiState.context?.childComponentRefs
          ?.get(ownerComponentId)
        if (machine != null) {
          val componentUIState =
            produceComponentUIState(machine)
          DCComponent(componentUIState)
        }
      }
    }
    is ChildElementContent.StringContent -> {
      // With no item list there is one string element; a non-null list, even an empty one, goes to
      // the repeated-content element.
      if (elementConfig.childElementItems == null) {
        SingleContentElement(
          elementConfig = elementConfig,
          elementId = elementId,
          content = componentContent.value
        )
      } else {
        DuplicateContentElement(
          elementConfig = elementConfig,
          elementId = elementId,
          content = componentContent.value
        )
      }
    }
    is ChildElementContent.LeafContent -> {
      LeafElement(
        elementConfig,
        elementId
      )
    }
    is ChildElementContent.DistinctContent -> {
      DistinctContentElement(
        elementConfig = elementConfig,
        elementId = elementId,
        contents = componentContent.value
      )
    }
    is ChildElementContent.Slot -> {
      SlotContentElement(
        elementConfig,
        elementId,
        componentContent
      )
    }
    else -> {
      // This branch runs only for content kinds not matched above, so it logs a warning and draws
      // nothing.
      DCLogger.log(LogLevel.Warn) {
        "[UICORE] DCContent missing"
      }
    }
  }
}
