/*
 * Draws a draggable vertical scrollbar thumb beside a lazy list and keeps the thumb and the list
 * position in step, in both directions, through one shared ScrollbarLayoutState.
 * ScrollingBarAnchor records the column height in that state, shows an IndicatorBubble with the
 * current letter while a drag is active, and turns drag deltas into moveBar calls.
 * ScrollingInteraction picks the direction from ScrollMode. In ScrollingBar mode, each new thumb
 * offset is mapped to an entry index and the list scrolls to it. Otherwise, each change of the
 * first visible item moves the thumb.
 */
package indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.scrollbar.ScrollMode
import app.ui.scrollbar.ScrollbarLayoutState

@Composable
fun ScrollBar(
    modifier: Modifier = Modifier,
    height: Dp,
    barOffset: State<Float>,
    barWidth: Dp = 5.dp,
    onDragEnd: () -> Unit,
    onDragChange: (dragAmount: Float, new: Offset) -> Unit,
) {
    // onDraw works in pixels, so the dp width is converted once here; the same value also serves
    // as the corner radius.
    val barWidthPx: Float = with(LocalDensity.current) { barWidth.toPx() }
    // The 15dp canvas is the touch area, and the thumb is drawn flush against its right edge.
    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(15.dp)
            .background(Color.Transparent)
            .pointerInput(Unit) {
                // Cancel is routed to onDragEnd as well, so the dragging flag is cleared however
                // the gesture stops; only the vertical delta and the pointer position inside the
                // canvas are forwarded.
                detectDragGestures(
                    onDragEnd = { onDragEnd() },
                    onDragCancel = { onDragEnd() },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        onDragChange(dragAmount.y, change.position)
                    }
                )
            },
        onDraw = {
            val xOffset = size.width - barWidthPx
            drawRoundRect(
                Color.Gray,
                topLeft = Offset(xOffset, barOffset.value),
                size = Size(barWidthPx, height.toPx()),
                cornerRadius = CornerRadius(barWidthPx, barWidthPx)
            )
        }
    )
}

@Composable
fun ScrollingBarAnchor(
    scrollBy: State<ScrollMode>,
    scrollBarController: ScrollbarLayoutState,
    lazyListState: () -> LazyListState,
    drivenByScrollbar: () -> Unit,
) {
    // derivedStateOf lets readers recompose only when the combined boolean flips, not on every
    // change of dragging or currentLetter.
    val showIndicator = remember {
        derivedStateOf {
            scrollBarController.dragging.value && scrollBarController.currentLetter.value.isNotBlank()
        }
    }

    // "y" scrollbar
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .onGloballyPositioned { coordinates: LayoutCoordinates ->
                // Store the column height and resize the bars when it changes
                val h = coordinates.size.height.toFloat()
                // The comparison keeps resizeBars from running on layout passes where the height
                // did not change.
                if (scrollBarController.scrollOffset != h) {
                    scrollBarController.scrollOffset = h
                    scrollBarController.resizeBars()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (showIndicator.value) {
            IndicatorBubble(hint = {
                scrollBarController.currentLetter.value
            }, offsetY = {
                // top of the thumb + half of its height
                scrollBarController.barHeight.value + (scrollBarController.indicatorHeight.value / 2)
            })
        }

        ScrollBar(
            height = with(LocalDensity.current) { scrollBarController.indicatorHeight.value.toDp() },
            barOffset = scrollBarController.barHeight,
            onDragEnd = { scrollBarController.dragging.value = false },
            onDragChange = { dragAmount: Float, newPosition: Offset ->
                if (newPosition.y >= scrollBarController.barHeight.value && scrollBarController.barHeight.value >= (newPosition.y - scrollBarController.indicatorHeight.value)) {
                    // A drag only starts when the pointer is inside the thumb, between barHeight
                    // and barHeight + indicatorHeight; with barHeight 100 and indicatorHeight 60,
                    // y = 130 starts it and y = 200 does not.
                    scrollBarController.dragging.value = true
                    drivenByScrollbar()
                    scrollBarController.moveBar(scrollBarController.barHeight.value + dragAmount)
                } else if (scrollBarController.dragging.value) {
                    // Once dragging is set, the thumb keeps following deltas even after the
                    // pointer leaves it.
                    drivenByScrollbar()
                    scrollBarController.moveBar(scrollBarController.barHeight.value + dragAmount)
                }
            }
        )
    }
    ScrollingInteraction(scrollBy, scrollBarController, scrollBarController.barHeight, lazyListState)
}

@Composable
fun ScrollingInteraction(
    scrollBy: State<ScrollMode>,
    controller: ScrollbarLayoutState,
    barOffset: State<Float>,
    lazyListState: () -> LazyListState
) {
    if (scrollBy.value == ScrollMode.ScrollingBar) {
        // Keying on the offset value restarts the effect, cancelling any scroll still running,
        // each time the thumb moves.
        LaunchedEffect(barOffset.value) {
            val state = lazyListState()
            val maxStart =
                controller.maxOffsetProvider() - controller.indicatorHeight.value
            // 20f is the top inset of the track
            val newBarStart = controller.barHeight.value - 20f
            // For example, maxOffsetProvider 500 and indicatorHeight 100 give maxStart 400;
            // barHeight 220 gives 200 / 400 = 0.5, which with 30 entries is index 15.
            val scrollProgress: Float = newBarStart / maxStart
            // coerceIn keeps the index valid when progress falls below 0 or above 1 near the ends
            // of the track.
            val index =
                (scrollProgress * controller.entries.size).toInt().coerceIn(0, controller.entries.lastIndex)
            controller.currentLetter.value = controller.entries[index].index
            state.scrollToItem(index)
        }
    } else {
        // This branch runs again each time the list's first visible item changes.
        LaunchedEffect(lazyListState().firstVisibleItemIndex) {
            val state = lazyListState()
            controller.pinnedCount = state.layoutInfo.visibleItemsInfo.size
            val entries = controller.entries
            // Nothing moves until the column height has been measured and there are entries to
            // map.
            if (controller.scrollOffset != 0f && entries.isNotEmpty()) {
                if (controller.indicatorHeight.value != 0f) {
                    // With 30 entries, 10 visible and first index 10, the share is 10 / 20 = 0.5;
                    // maxOffsetProvider 500 then gives a step of 250, so the thumb moves to 270.
                    val barPercent = state.firstVisibleItemIndex.toFloat()
                        .coerceIn(0f, controller.entries.lastIndex.toFloat()) / (controller.entries.size - controller.pinnedCount).coerceAtLeast(1)
                    val stepSize = controller.maxOffsetProvider() * barPercent
                    controller.moveBar(20f + stepSize)
                }
            }
        }
    }
}
