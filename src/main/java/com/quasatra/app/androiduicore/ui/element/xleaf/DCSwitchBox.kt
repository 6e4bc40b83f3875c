/*
 * Renders a switch box that shows at most one of its child composables, picked by the model's
 * current index. The chosen child sits inside a style container and an element wrapper, and the
 * wrapper's event carries the model's action payload and click events. When the model or its index
 * is null, only the styled wrapper is drawn.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
fun RenderDCSwitchBoxElement (
    info: DCSwitchBoxInfo,
    contentList: List<@Composable () -> Unit> = listOf(),
) {
    val model = info.model
    val style = info.style

    // A null model still renders; only a model marked invisible skips everything.
    if (model != null && !model.visible) return

    DCStyleContainer(
        style = style
    ) {
        ElementWrapper(
            context = ElementWrapperContext.from(info.model,
                event = ElementWrapperContext.Event(
                    actionPayload = info.model?.actionPayload,
                    clickEvents = info.model?.clickEvents
                )
            )
        ) {
            // Only the content at the model's current index is shown
            if (contentList.isNotEmpty()) {
                val currentIndex = info.model?.currentIndex
                if (currentIndex != null) {
                    // An index outside the list, such as 3 with two children or any negative
                    // index, shows no child instead of throwing.
                    val content = contentList.getOrNull(currentIndex) ?: return@ElementWrapper
                    content.invoke()
                }
            }
        }
    }
}
