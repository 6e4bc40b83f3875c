/*
 * Renders the given children in a horizontally scrollable row inside the styled container, or
 * renders nothing when a model exists and is hidden. Each child sits in a Box that records its
 * horizontal center in root coordinates whenever it is laid out. Clicking a child first runs the
 * inherited default click behavior and then animates the shared scroll state so that this center
 * moves toward the middle of the screen. All children share one scroll state and an identical
 * model-derived click context.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.LocalDefaultClickBehavior
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.dpToPx

@Composable
fun RenderTabScrollBoxElement(
    info: DCTabScrollBoxInfo,
    list: List<@Composable () -> Unit>? = emptyList<@Composable () -> Unit>()
) {
    val model = info.model
    val style = info.style


    // 可见性检查
    if (model != null && !model.visible) return

    // Read once outside the loop; each child's click calls it before scrolling, so the inherited
    // action happens first.
    val defaultClickBehavior = LocalDefaultClickBehavior.current


    val scrollState = rememberScrollState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Screen width is taken in pixels so it can be compared with the pixel positions that
    // positionInRoot reports.
    val screenWidthPx = dpToPx(screenWidth)

    DCStyleContainer(
        style = style,
        content = {
            // 应用 style 并创建容器
            Row(modifier = Modifier.horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null list renders an empty row.
                list?.forEach { child ->
                    val offset = remember { mutableFloatStateOf(0f) }
                    Box(
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            offset.floatValue =
                                coordinates.positionInRoot().x + coordinates.size.width / 2
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The context comes only from the shared model, so every child gets the
                        // same click events and payload.
                        val context = ElementWrapperContext.from(
                            model = model,
                            event = ElementWrapperContext.Event(
                                clickEvents = model?.clickEvents,
                                actionPayload = model?.actionPayload
                            )
                        )
                        // Offset is not a key; the state object is read when clicked, so the
                        // latest laid-out center is used.
                        val clickBehavior: suspend () -> Unit = remember(defaultClickBehavior,scrollState, screenWidthPx) {
                            suspend {
                                defaultClickBehavior?.invoke()
                                // Screen 1080px, center 900 gives 900-540=360, scrolling right by
                                // 360; a center left of the midpoint gives a negative value and
                                // scrolls left.
                                val centerOffset = offset.floatValue - (screenWidthPx / 2)
                                scrollState.animateScrollBy(centerOffset)
                                // animateScrollBy returns a Float; the trailing Unit makes the
                                // lambda match suspend () -> Unit.
                                Unit
                            }
                        }
                        ElementWrapper(context = context, defaultClickBehavior = clickBehavior) { child() }
                    }
                }
            }
        }
    )
}
